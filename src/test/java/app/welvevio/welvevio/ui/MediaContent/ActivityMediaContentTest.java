/*
 * Opens the media detail screen against the StubServer for a series and for a region-blocked item.
 * It checks the episode list and in-place episode loading, and that play launches the player on
 * the server's stream. It also checks that each player stop is counted, with the review flow
 * appearing only on the second, and that a blocked item shows an error sheet instead. Screens load
 * asynchronously, so each open waits for the title, and tests pump the main looper until their
 * condition holds. Each test destroys its activity at the end.
 */
package app.welvevio.welvevio.ui.MediaContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.prefs.AdPrefs;
import app.welvevio.welvevio.Player.PlayerActivity;
import app.welvevio.welvevio.R;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityMediaContentTest {
    private static final String SERIES = "3ed1a000-0000-4000-8000-000000000001";
    private static final String REGION_BLOCKED = "3ed1a000-0000-4000-8000-000000000005";

    private String baseUrl;

    @Before
    public void startServer() {
        // Android creates the app's providers at start; Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The returned base URL is kept to build the expected stream address.
        baseUrl = StubServer.start();
    }

    private static ActivityController<ActivityMediaContent> open(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMediaContent.class).putExtra("Id", id);
        ActivityController<ActivityMediaContent> controller = Robolectric.buildActivity(ActivityMediaContent.class, intent).setup();
        // A non-empty title is taken as the sign that the details have arrived.
        waitUntil(() -> controller.get().titleView.getText().length() > 0);
        return controller;
    }

    /** Answers come on the main looper, which is idled until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about ten seconds, after which the condition is asserted so a
        // timeout fails the test.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void seriesShowsItsEpisodesAndATappedEpisodeLoadsInTheSameScreen() throws Exception {
        ActivityController<ActivityMediaContent> controller = open(SERIES);
        ActivityMediaContent activity = controller.get();
        assertEquals("The Solar System", activity.titleView.getText().toString());
        assertEquals("Episodes", activity.relatedTitleView.getText().toString());
        assertEquals(2, activity.adapter.getItemCount());

        // Expanding the sheet lets the list lay out its rows; a row that is not laid out has no
        // view holder to click.
        activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> activity.titleView.getText().toString().equals("The Solar System: Episode 1"));
        // Loading an episode also collapses the sheet.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheetBehavior.getState());
        controller.destroy();
    }

    @Test
    public void playStartsThePlayerOnTheServersStreamWhoseStopsAreCounted() throws Exception {
        ActivityController<ActivityMediaContent> controller = open(SERIES);
        ActivityMediaContent activity = controller.get();
        activity.playIconView.performClick();
        // The player starts only after the stream address arrives, so the test waits for the
        // started intent.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The stream address is the server's base URL plus the file path the server sent.
        assertEquals(baseUrl + "files/media/70d00000-0000-4000-8000-000000000001.wav", intent.getDataString());
        assertFalse(activity.loadingDialog.dialog.isShowing());

        ComponentName reviewDialog = new ComponentName(activity, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
        for (int stop = 1; stop <= 2; stop++) {
            // Each round builds a new player activity from the same intent, as a second press of
            // play would.
            ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
            SimpleExoPlayer exoPlayer = player.get().player;
            assertEquals(intent.getData(), exoPlayer.getCurrentMediaItem().playbackProperties.uri);
            // A state other than idle shows the player was prepared with the media item.
            assertNotEquals(Player.STATE_IDLE, exoPlayer.getPlaybackState());
            // Only the second stop builds the review manager, which enables Play Core's dialog.
            assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    activity.getPackageManager().getComponentEnabledSetting(reviewDialog));
            // The counter is read after the full pause, stop and destroy sequence, and it rises by
            // one each round.
            player.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(stop, AdPrefs.AdPrefsHolder.instance.prefs.getInt("VideoViewCounter", 0));
        }
        // After the second round the review dialog component is enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                activity.getPackageManager().getComponentEnabledSetting(reviewDialog));
        controller.destroy();
    }

    @Test
    public void playOnARegionBlockedMediaShowsTheRegionSheetInsteadOfThePlayer() throws Exception {
        ActivityController<ActivityMediaContent> controller = open(REGION_BLOCKED);
        ActivityMediaContent activity = controller.get();
        activity.playIconView.performClick();
        // The sheet is a dialog fragment, so the check waits until it has been added.
        waitUntil(() -> activity.errorDialog != null && activity.errorDialog.isAdded());
        assertEquals(R.drawable.ic_region, activity.errorDialog.imageResId);
        assertFalse(activity.loadingDialog.dialog.isShowing());
        // No player activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.destroy();
    }
}
