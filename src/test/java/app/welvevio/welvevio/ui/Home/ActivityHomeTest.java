/*
 * Robolectric tests of ActivityHome against the stub server. The tabs load media and posts for the
 * stored favourites, and a late answer for one tab is stored for that tab without changing the tab
 * on screen. Taps open media, posts and the MBTI screens, and back collapses the bottom sheet and
 * then ends the process on a second press within two seconds. Old version codes get the update
 * sheets, and a failed load gets a retry sheet. Favourites are written through the DAO's insertion
 * adapter before the activity opens, and waitFor idles the main looper while background loads
 * finish.
 */
package app.welvevio.welvevio.ui.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Data.Access.DB.DataBaseHelper;
import Data.Model.DB.FavoriteCategory;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.database.FavoriteCategoryDaoImpl;
import app.home.adapter.item.HomeItem;
import app.home.adapter.item.PostItem;
import app.home.adapter.item.VideoItem;
import app.welvevio.welvevio.R;
import app.welvevio.welvevio.ui.MBTI.ActivityMBTI;
import app.welvevio.welvevio.ui.MBTIResult.ActivityMBTIResult;
import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;
import app.welvevio.welvevio.ui.PostContent.ActivityPostContent;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    /**
     * Category ids the stub server knows. COOKING is always stored as a plain favourite, while
     * INTJ is stored as special or plain depending on the test.
     */
    private static final String COOKING = "ca7e0000-0000-4000-8000-000000000006";
    private static final String INTJ = "ca7e0000-0000-4000-8000-000000000101";

    @Before
    public void setUp() {
        StubServer.start();
        // Robolectric does not create the manifest's providers as Android does at start.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // This is the same preferences file the settings singleton uses, and commit() writes it
        // before any activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("welvevio_BaseData", 0).edit()
                .putFloat("DefaultTextSize", 14f).commit();
    }

    @After
    public void closeDatabase() {
        // A test may end with no database opened, so the instance can be null.
        if (DataBaseHelper.instance != null) {
            DataBaseHelper.instance.close();
            DataBaseHelper.instance = null;
        }
    }

    // As the intro and the MBTI result save them.
    private static void saveFavorites(FavoriteCategory... favorites) throws Exception {
        DataBaseHelper db = DataBaseHelper.getDatabase(RuntimeEnvironment.getApplication());
        FavoriteCategoryDaoImpl dao = (FavoriteCategoryDaoImpl) db.favoriteCategoryDao();
        // One transaction inserts all favourites, and get() blocks until it commits, so the
        // activity sees them when it queries.
        DataBaseHelper.executor.submit(() ->
                db.runInTransaction(() -> dao.__insertionAdapterOfFavoriteCategory.insert(Arrays.asList(favorites)))).get();
    }

    private static FavoriteCategory favorite(String id, boolean special) {
        FavoriteCategory category = new FavoriteCategory();
        category.CategoryId = id;
        category.IsSpecial = special;
        return category;
    }

    private static void setVersionCode(int versionCode) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The shadow's mutable package info is what the package manager reports for this package,
        // so the activity's version check sees the version code set here.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = versionCode;
    }

    private static ActivityHome open() {
        // setup() runs create, start and resume before any waiting begins.
        return Robolectric.buildActivity(ActivityHome.class).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the selected tab's answer and gives the titles shown, media then posts. */
    private static String shownTitles(ActivityHome home) throws InterruptedException {
        // An invisible shimmer is the only signal that the selected tab's answer is shown. A "|"
        // then separates media titles from post titles, so "|, Persian Rice" means no media and
        // one post.
        waitFor(() -> home.shimmerMedia.getVisibility() == View.INVISIBLE);
        List<String> titles = new ArrayList<>();
        for (HomeItem item : home.mediaItems) titles.add(((VideoItem) item).media.getTitle());
        titles.add("|");
        for (HomeItem item : home.postItems) titles.add(((PostItem) item).post.getTitle());
        return String.join(", ", titles);
    }

    private static View errorButton(ActivityHome home, int id) throws InterruptedException {
        // updateDialog holds the update, server-error and retry sheets alike, and its view exists
        // only once the fragment has been shown.
        waitFor(() -> home.updateDialog != null && home.updateDialog.getView() != null);
        return home.updateDialog.getView().findViewById(id);
    }

    private static String errorTitle(ActivityHome home) throws InterruptedException {
        return ((TextView) errorButton(home, R.id.fragment_error_tv_title)).getText().toString();
    }

    @Test
    public void tabsListTheServersItemsForTheFavoritesAndTheMbtiButtonOpensTheResult() throws Exception {
        saveFavorites(favorite(COOKING, false), favorite(INTJ, true));
        ActivityHome home = open();
        assertEquals("English Conversation, |, Persian Rice, Understanding Your Personality Type", shownTitles(home));
        assertNull(home.updateDialog);

        home.tabLayout.getTabAt(1).select();
        String latest = shownTitles(home);
        // Only the start of Latest is checked, and the message argument prints the whole list if
        // the check fails.
        assertTrue(latest, latest.startsWith("The Solar System, English Conversation, Mars Live Talk, "));
        // Latest holds 26 items across both lists.
        assertEquals(19 + 7, home.mediaItems.size() + home.postItems.size());
        home.tabLayout.getTabAt(2).select();
        assertEquals("The Solar System, Mars Live Talk, The Pyramids, |, How Stars Are Born, Persian Rice", shownTitles(home));
        // Back on For You: what it has is shown again, without a new load.
        home.tabLayout.getTabAt(0).select();
        // Read before the looper is idled, so this reflects the tab selection alone.
        assertEquals(View.INVISIBLE, home.shimmerMedia.getVisibility());
        assertEquals("English Conversation, |, Persian Rice, Understanding Your Personality Type", shownTitles(home));

        // INTJ is stored as the special favourite, so the button opens that result instead of the
        // test.
        home.accountImage.performClick();
        Intent result = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityMBTIResult.class.getName(), result.getComponent().getClassName());
        assertEquals(INTJ, result.getStringExtra("Id"));
    }

    @Test
    public void aLateAnswerForAnotherTabIsKeptForItAndLeavesTheShownTabAlone() throws Exception {
        saveFavorites(favorite(COOKING, false));
        ActivityHome home = open();
        assertEquals("|, Persian Rice", shownTitles(home));
        home.tabLayout.getTabAt(1).select();
        String latest = shownTitles(home);
        home.tabLayout.getTabAt(0).select();

        // For You reloads, and the user goes to Latest before its answer comes.
        StubServer.holdAnswers();
        try {
            // Calls SwipeRefreshLayout's private refresh listener directly, as a pull gesture
            // would.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(home.swipeRefresh, "mListener").onRefresh();
            // The held request has reached the server, so the tab switch below happens while the
            // For You answer is still pending.
            assertTrue(StubServer.awaitHeldRequest(5000));
            home.tabLayout.getTabAt(1).select();
        } finally {
            // Releasing in finally keeps a failed assertion from leaving the server holding
            // answers.
            StubServer.releaseAnswers();
        }
        // The wait is on the For You section's own list, because the lists on screen stay on
        // Latest.
        waitFor(() -> !home.postSections.get(0).items.isEmpty());
        assertEquals(latest, shownTitles(home));
        home.tabLayout.getTabAt(0).select();
        // For You now shows the items from the late answer.
        assertEquals("|, Persian Rice", shownTitles(home));
    }

    @Test
    public void tapsOpenMediaAndPostAlsoAfterTheAdAndTheMbtiButtonOpensTheTest() throws Exception {
        saveFavorites(favorite(COOKING, false), favorite(INTJ, false));
        ActivityHome home = open();
        assertEquals("English Conversation, |, Persian Rice, Understanding Your Personality Type", shownTitles(home));

        // AdCounter is 0: the tap waits for the interstitial, which the stand-in fails.
        home.mediaPager.getChildAt(0).findViewById(R.id.adapter_home_media_iv_thumbnail).performClick();
        // The tap alone starts nothing; the activity waits for the interstitial's outcome behind a
        // loading dialog.
        assertNull(shadowOf(home).getNextStartedActivity());
        // Idling lets the failed interstitial load be reported, which dismisses the loading dialog
        // and starts the media screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.loadingDialog.dialog.isShowing());
        Intent media = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityMediaContent.class.getName(), media.getComponent().getClassName());
        assertEquals("3ed1a000-0000-4000-8000-000000000018", media.getStringExtra("Id"));
        // AdCounter is 1: the next tap opens at once.
        home.postPager.getChildAt(0).performClick();
        Intent post = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityPostContent.class.getName(), post.getComponent().getClassName());
        assertEquals("90570000-0000-4000-8000-000000000004", post.getStringExtra("Id"));

        // No special favourite: the test, whose result is kept and opened next time.
        home.accountImage.performClick();
        Intent test = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityMBTI.class.getName(), test.getComponent().getClassName());
        // Delivers a result as if ActivityMBTI had returned one, carrying the result's id in
        // "MBTI_ResultId".
        shadowOf(home).receiveResult(test, Activity.RESULT_OK, new Intent().putExtra("MBTI_ResultId", INTJ));
        // The same button now opens the result with the id just received, so the activity kept it.
        home.accountImage.performClick();
        Intent result = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityMBTIResult.class.getName(), result.getComponent().getClassName());
        assertEquals(INTJ, result.getStringExtra("Id"));
    }

    @Test
    public void backCollapsesTheSheetAndTwiceWithinTwoSecondsEndsTheApp() throws Exception {
        ActivityHome home = open();
        // The behavior may settle its state on the main looper, so the test idles before checking.
        home.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, home.bottomSheet.getState());
        // While the sheet is expanded, back only collapses it.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, home.bottomSheet.getState());

        home.onBackPressed();
        // Advancing the looper clock by 2.1 s lets the last press's two-second window run out. The
        // next press then opens a new window, and the press after it ends the process.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        home.onBackPressed();
        // Ending the app kills its own process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void oldVersionsGetTheUpdateSheets() throws Exception {
        // 0 is below the server's minimum (616), 1 below its latest (hasUpdate).
        setVersionCode(0);
        ActivityHome home = open();
        assertEquals(home.getString(R.string.error_message_force_update), errorTitle(home));
        errorButton(home, R.id.fragment_error_btn_two).performClick();
        // The force-update sheet's second button opens the market: URI of this package's store
        // page.
        assertEquals("market://details?id=app.welvevio.welvevio", shadowOf(home).getNextStartedActivity().getDataString());

        // This changes the same package info, so the next activity sees version 1.
        setVersionCode(1);
        // A new activity instance runs the version check again.
        home = open();
        assertEquals(home.getString(R.string.error_message_update), errorTitle(home));
        errorButton(home, R.id.fragment_error_btn_one).performClick();
        assertEquals("market://details?id=app.welvevio.welvevio", shadowOf(home).getNextStartedActivity().getDataString());
        // On the optional update sheet the second button dismisses it and clears the activity's
        // reference.
        errorButton(home, R.id.fragment_error_btn_two).performClick();
        assertNull(home.updateDialog);
    }

    @Test
    public void failedLoadShowsTheRetrySheetRetryAndPullToRefreshLoadTheTab() throws Exception {
        saveFavorites(favorite(COOKING, false));
        // Only the first request fails.
        StubServer.failNextRequests(1);
        ActivityHome home = open();
        assertEquals(home.getString(R.string.error_message_server), errorTitle(home));
        assertTrue(home.postItems.isEmpty());
        errorButton(home, R.id.fragment_error_btn_two).performClick();
        // Retry clears the sheet's reference and loads the tab again.
        assertNull(home.updateDialog);
        assertEquals("|, Persian Rice", shownTitles(home));

        StubServer.holdAnswers();
        try {
            // Turns the spinner on as a pull would, so the test can check later that showing the
            // answer turns it off.
            home.swipeRefresh.setRefreshing(true);
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(home.swipeRefresh, "mListener").onRefresh();
            assertTrue(StubServer.awaitHeldRequest(5000));
            // While the answer is held, the earlier posts are already cleared.
            assertTrue(home.postItems.isEmpty());
        } finally {
            StubServer.releaseAnswers();
        }
        assertEquals("|, Persian Rice", shownTitles(home));
        // Showing the refreshed tab turns the spinner off.
        assertFalse(home.swipeRefresh.isRefreshing());
    }
}
