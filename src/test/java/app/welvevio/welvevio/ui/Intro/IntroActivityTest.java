/*
 * Drives the intro activity under Robolectric against the StubServer started before each test. It
 * checks that category chips come from the server, that three picks are saved and open the home
 * screen, and that a fifth pick is refused. It also checks that the pager survives recreation and
 * that a failed load offers a retry. Helpers pump the main looper until background answers land,
 * step through the first five pages, and wait out the database executor before reading tables
 * directly. The database singleton is closed and cleared after each test.
 */
package app.welvevio.welvevio.ui.Intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Data.Access.DB.DataBaseHelper;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.intro.page.IntroPageThreeFragment;
import app.prefs.AppSettings;
import app.welvevio.welvevio.R;
import app.welvevio.welvevio.ui.Home.ActivityHome;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void closeDatabase() {
        // The instance is closed and nulled together, so no later test gets this test's closed
        // instance through the static field.
        if (DataBaseHelper.instance != null) {
            DataBaseHelper.instance.close();
            DataBaseHelper.instance = null;
        }
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about ten seconds. It idles the main looper each
     * round so results posted from background threads get delivered. The final assert turns a
     * timeout into a test failure instead of letting the test go on.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Clicks Next on the five pages before the categories and waits for their chips. */
    private static IntroPageThreeFragment toCategoriesPage(IntroActivity activity) throws InterruptedException {
        // Page 0 has its own Next button id, while pages 1 to 4 are all reached through the
        // page-two button id. Idling after each click lets the pager settle before the next index
        // check.
        for (int item = 0; item < 5; item++) {
            assertEquals(item, activity.viewPager.getCurrentItem());
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
            // this finds the page attached at the current position.
            Fragment page = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.activity_intro_view_pager + ":" + item);
            page.getView().findViewById(item == 0 ? R.id.fragment_intro_page_one_tv_btn_next
                    : R.id.fragment_intro_page_two_tv_btn_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, activity.viewPager.getCurrentItem());
        // The categories page is read from the adapter's field rather than by tag. Its chips
        // appear only after the server answers, hence the wait.
        IntroPageThreeFragment page = activity.pagerAdapter.threePage;
        waitFor(() -> page.chipGroup.getChildCount() > 0);
        return page;
    }

    private static Chip chip(IntroPageThreeFragment page, int index) {
        return (Chip) page.chipGroup.getChildAt(index);
    }

    /** Waits until every DB executor thread is free, so the intro's save has run. */
    private static void awaitDatabaseExecutor() throws Exception {
        // The barrier needs four parties, so it trips only when four executor threads run these
        // tasks at once, which means each of them has left earlier work. With fewer than four
        // threads it would never trip, and get() rethrows anything a task threw.
        CyclicBarrier allFree = new CyclicBarrier(4);
        List<Future<?>> waits = new ArrayList<>();
        for (int i = 0; i < 4; i++) waits.add(DataBaseHelper.executor.submit(() -> allFree.await()));
        for (Future<?> wait : waits) wait.get();
    }

    private static List<String> column(String sql) {
        List<String> values = new ArrayList<>();
        // try-with-resources closes the cursor even if a read fails. Only the first column of each
        // row is collected, as a string.
        try (Cursor cursor = DataBaseHelper.instance.getOpenHelper().getReadableDatabase().query(sql)) {
            while (cursor.moveToNext()) values.add(cursor.getString(0));
        }
        return values;
    }

    @Test
    public void threePicksAreSavedWithAllSpecialCategoriesAndNextOpensHome() throws Exception {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        IntroPageThreeFragment page = toCategoriesPage(activity);

        // One chip per non-special category the server sends; the 16 MBTI ones get none.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < page.chipGroup.getChildCount(); i++) titles.add(chip(page, i).getText().toString());
        // The chips follow the server's order, so the indexes below map to these titles: 0
        // Science, 2 Music, 4 Art.
        assertEquals("[Science, History, Music, Cooking, Art]", titles.toString());

        chip(page, 0).performClick();
        chip(page, 2).performClick();
        chip(page, 4).performClick();
        // Three picks enable Next; the last test shows that two keep it disabled and that a fifth
        // pick is refused.
        assertTrue(page.nextButton.isEnabled());
        page.nextButton.performClick();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The default passed is true, so the assert fails unless the flag was actually written as
        // false.
        assertFalse(AppSettings.SettingsHolder.instance.prefs.getBoolean("FirstOpen", true));

        // The save runs on the database executor, so the tables are read only after it drains.
        awaitDatabaseExecutor();
        // ORDER BY makes the comparison independent of insertion order; the three ids are those of
        // the three picked chips.
        assertEquals("[ca7e0000-0000-4000-8000-000000000001, ca7e0000-0000-4000-8000-000000000005, "
                + "ca7e0000-0000-4000-8000-000000000009]",
                column("SELECT CategoryId FROM FavoriteCategory ORDER BY CategoryId").toString());
        // All 16 special categories are stored even though none of them was shown as a chip.
        List<String> specials = column("SELECT Name FROM SpecialCategory");
        assertEquals(16, specials.size());
        assertTrue(specials.contains("INTJ") && specials.contains("ESFP"));
    }

    @Test
    public void aRecreatedIntroBuildsItsPagesAgainAndNextStillWorks() {
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        controller.get().findViewById(R.id.fragment_intro_page_one_tv_btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // As on rotation: the state is saved and a new activity is made from it.
        IntroActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager position is restored from saved state, and the page at position 1 in the new
        // activity must still respond to Next.
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_intro_view_pager + ":1")
                .getView().findViewById(R.id.fragment_intro_page_two_tv_btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    @Test
    public void aFifthPickIsRefusedAndTheCountStaysRight() throws Exception {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        IntroPageThreeFragment page = toCategoriesPage(activity);

        chip(page, 0).performClick();
        chip(page, 1).performClick();
        // Two picks keep Next disabled.
        assertFalse(page.nextButton.isEnabled());
        chip(page, 2).performClick();
        chip(page, 3).performClick();

        // Refused twice: the chip stays unchecked and the four picks stay counted.
        chip(page, 4).performClick();
        chip(page, 4).performClick();
        assertFalse(chip(page, 4).isChecked());
        // Both the counter and the id set are checked, so a refused click must change neither.
        assertEquals(4, page.selectedCount);
        assertEquals(4, page.selectedIds.size());

        // Two unpicked: Next is disabled again.
        chip(page, 0).performClick();
        // Going from four picks to three keeps Next enabled; going to two disables it again.
        assertTrue(page.nextButton.isEnabled());
        chip(page, 1).performClick();
        assertFalse(page.nextButton.isEnabled());
        assertEquals(2, page.selectedIds.size());
    }

    @Test
    public void aFailedLoadShowsTheRetrySheetAndRetryLoadsTheChips() throws Exception {
        // Only the first request fails, so the initial category load errors and the retry gets an
        // answer.
        StubServer.failNextRequests(1);
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        waitFor(() -> activity.dialog != null && activity.dialog.getView() != null);
        // Depending on timing, the categories page may not exist yet or may hold no categories;
        // either way nothing was loaded.
        assertTrue(activity.pagerAdapter.threePage == null || activity.pagerAdapter.threePage.categories.isEmpty());

        activity.dialog.getView().findViewById(R.id.fragment_error_btn_two).performClick();
        // The retry clears the activity's dialog field before loading again.
        assertNull(activity.dialog);
        IntroPageThreeFragment page = toCategoriesPage(activity);
        // The retry yields five chips, the same count as a first load that succeeds.
        assertEquals(5, page.chipGroup.getChildCount());
    }
}
