package app.welvevio.welvevio.trackselection.audioplayer;

import app.welvevio.welvevio.Player.AudioPlayer.AudioPlayerService;

import g.d.b.d.n1.h_2;

/**
 * Keeps the AudioPlayerService it was built with and declares no methods of its own.
 */
public class AudioServiceEventListener implements h_2.d_2 {

    public final AudioPlayerService service;

    public AudioServiceEventListener(AudioPlayerService service){
        this.service = service;
    }
}
