/*
 * Robolectric tests of AudioPlayerService, started by a view intent for a WAV file that StubServer
 * serves. The service exposes its player through a static field, and the tests read that field
 * directly. The field is set while audio plays and becomes null once a local "Stop" broadcast
 * makes the service stop itself. The second test destroys the service first and checks that the
 * broadcast then has no effect.
 */
package app.welvevio.welvevio.Player.AudioPlayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.media.base.player.PlaylistParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest {

    @Test
    public void playsTheUriWithItsNotificationUntilStop() throws Exception {
        Uri uri = Uri.parse(StubServer.start() + "files/media/70d00000-0000-4000-8000-000000000001.wav");
        Intent intent = new Intent(PlaylistParser.ACTION_VIEW, uri).putExtra("title", "The Solar System");
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class, intent)
                .create().startCommand(0, 1).get();

        assertNotNull(AudioPlayerService.player);
        assertEquals(uri, AudioPlayerService.player.getCurrentMediaItem().playbackProperties.uri);
        // The duration stays negative until the player has read the media header over the network
        // on its own threads. Up to 200 rounds of 50 ms give about ten seconds, and idling the
        // main looper each round lets the player's main-thread callbacks run.
        for (int i = 0; i < 200 && AudioPlayerService.player.getDuration() < 0; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // one second of tone, read from the server
        assertEquals(1000, AudioPlayerService.player.getDuration());
        assertTrue(AudioPlayerService.player.getPlayWhenReady());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // The service puts itself in the foreground with notification id 3, and the intent's
        // "title" extra becomes the content title.
        assertEquals(3, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("The Solar System", shadowOf(notification).getContentTitle());

        // A local broadcast reaches its receivers only once the main looper is idled, so the
        // checks come after idle().
        LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("Stop"));
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(AudioPlayerService.player);
    }

    @Test
    public void aDestroyedServiceNoLongerHearsStop() {
        Uri uri = Uri.parse(StubServer.start() + "files/media/70d00000-0000-4000-8000-000000000001.wav");
        ServiceController<AudioPlayerService> controller = Robolectric.buildService(AudioPlayerService.class,
                new Intent(PlaylistParser.ACTION_VIEW, uri)).create().startCommand(0, 1).startCommand(0, 2);
        AudioPlayerService service = controller.destroy().get();
        LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("Stop"));
        shadowOf(getMainLooper()).idle();
        assertFalse(shadowOf(service).isStoppedBySelf());
    }
}
