/*
 * Robolectric test of PlayerActivity's track selection dialog. It opens the activity on a
 * one-track WAV stream and waits until the track selector knows the tracks. It then opens the
 * dialog, picks an option in the dialog's single tab and shows that the choice reaches the
 * activity's selector only when OK is pressed. waitUntil polls while the player works on other
 * threads.
 */
package app.welvevio.welvevio.Player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.player.TrackSelectionDialog;
import app.welvevio.welvevio.R;
import app.welvevio.welvevio.playback.PlaybackItem;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Polls up to 400 times with a 25 ms sleep, about ten seconds, and idles the main looper
     * between checks so the player's main-thread callbacks run. The last assert fails the test if
     * the condition never became true.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void okInTheTrackDialogAppliesTheChoiceMadeInItsTab() throws Exception {
        Uri stream = Uri.parse(StubServer.start() + "files/media/70d00000-0000-4000-8000-000000000004.wav");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        // The PlaybackItem writes the title and stream URI into the intent that the activity reads
        // at start; its other arguments are left null or false.
        new PlaybackItem.UriPlaybackItem("Black Holes", stream, null, false, null, null, null, null).addToIntent(intent);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity activity = controller.get();
        // Until the selector has a supported track the dialog has nothing to show, so the click
        // waits for that.
        waitUntil(() -> TrackSelectionDialog.hasSupportedTrack(activity.trackSelector));

        activity.findViewById(R.id.select_tracks_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isShowingDialog);
        // The dialog is the only fragment the activity has added, so index 0 finds it.
        TrackSelectionDialog dialog = (TrackSelectionDialog) activity.getSupportFragmentManager().getFragments().get(0);
        // One tab, for the audio renderer: the stream is a WAV file.
        assertEquals(1, dialog.fragments.size());
        // keyAt gives the renderer index, which the selector's parameters use for disabling, not
        // the tab's position.
        int audioRenderer = dialog.fragments.keyAt(0);
        assertEquals(C.TRACK_TYPE_AUDIO, (int) dialog.tabTypes.get(0));
        Fragment tab = dialog.fragments.valueAt(0);
        TrackSelectionView view = tab.getView().findViewById(R.id.exo_track_selection_view);
        // Its first row is the "None" option, which disables the renderer.
        ((ViewGroup) view).getChildAt(0).performClick();
        // Clicking None only changes the tab's pending choice, so the selector's parameters are
        // still unchanged here.
        assertFalse(activity.trackSelector.getParameters().getRendererDisabled(audioRenderer));

        dialog.getView().findViewById(R.id.track_selection_dialog_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.trackSelector.getParameters().getRendererDisabled(audioRenderer));
        assertFalse(activity.isShowingDialog);
        // Takes the activity through the rest of its lifecycle so whatever it frees there is freed
        // before the test ends.
        controller.pause().stop().destroy();
    }
}
