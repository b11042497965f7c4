package app.welvevio.welvevio.trackselection.audioplayer;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import app.welvevio.welvevio.Player.AudioPlayer.AudioPlayerService;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

/**
 * Describes the AudioPlayerService's media in its notification: the title it was started with,
 * no text, no content intent and no large icon.
 */
public class AudioDescriptionAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {

    public final AudioPlayerService service;

    public AudioDescriptionAdapter(AudioPlayerService service){
        this.service = service;
    }

    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        // Shows whatever service.title holds when the notification asks.
        return service.title;
    }

    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        // Null, so tapping the notification opens nothing.
        return null;
    }

    @Override
    public CharSequence getCurrentContentText(Player player) {
        return null;
    }

    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        // Null and the callback is never used, so no large icon is ever loaded.
        return null;
    }
}
