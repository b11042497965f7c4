/*
 * Ties the given service's foreground state to the player notification. Each posted notification
 * calls startForeground with its id, even when it is not ongoing. A cancelled one, whether or not
 * the user dismissed it, calls stopForeground with true, which also removes the notification.
 */
package app.welvevio.welvevio.trackselection.audioplayer;

import android.app.Notification;

import app.welvevio.welvevio.Player.AudioPlayer.AudioPlayerService;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

/**
 * Keeps the AudioPlayerService it was built with in the foreground while its notification is up.
 */
public class AudioServiceEventListener implements PlayerNotificationManager.NotificationListener {

    public final AudioPlayerService service;

    public AudioServiceEventListener(AudioPlayerService service){
        this.service = service;
    }

    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        service.startForeground(notificationId, notification);
    }

    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        service.stopForeground(true);
    }
}
