package app.welvevio.welvevio.ui.SeeAllCategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Data.Model.WebModel.WebEnum.CategoryPageContentType;
import Data.Model.WebModel.WebEnum.ContentType;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.prefs.AdPrefs;
import app.welvevio.welvevio.R;
import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;
import app.welvevio.welvevio.ui.PostContent.ActivityPostContent;

import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivitySeeAllCategoryTest {

    /**
     * MUSIC holds ten media. COOKING holds a single post.
     */
    private static final String MUSIC = "ca7e0000-0000-4000-8000-000000000005";
    private static final String COOKING = "ca7e0000-0000-4000-8000-000000000006";

    @Before
    public void startServer() {
        StubServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Up to 400 tries of 25 ms, about 10 s. ActivitySubCategoryTest imports this helper.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * contentType picks whether media or posts are listed. CategoryType is always Category here.
     */
    private static ActivitySeeAllCategory open(String id, ContentType contentType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySeeAllCategory.class)
                .putExtra("Id", id).putExtra("Title", "See all").putExtra("ContentType", contentType)
                .putExtra("CategoryType", CategoryPageContentType.Category);
        return Robolectric.buildActivity(ActivitySeeAllCategory.class, intent).setup().get();
    }

    /** Runs the step on the main thread and checks that no request reaches the server meanwhile. */
    private static void asksNothing(Runnable step) throws InterruptedException {
        // While answers are held, any request sent by the step is caught by awaitHeldRequest().
        StubServer.holdAnswers();
        try {
            step.run();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(StubServer.awaitHeldRequest(500));
        } finally {
            StubServer.releaseAnswers();
        }
    }

    @Test
    public void pagesComeInAsTheListIsScrolledUntilTheEnd() throws Exception {
        // The counter starts at 0, so the first tap below waits for the interstitial.
        AdPrefs.AdPrefsHolder.instance.setAdCounter(0);
        ActivitySeeAllCategory activity = open(MUSIC, ContentType.Media);
        // Music has ten media, four a page. The first page leaves its last row on screen, so the
        // second follows at once; the third waits until the list is scrolled to its end.
        waitFor(() -> activity.endCursor == 8);
        // An empty step checks that no third page is asked for without scrolling.
        asksNothing(() -> { });
        // Scrolling to row 7, the last loaded, asks for the third page of two: 8 + 2 = 10.
        activity.recycler.scrollToPosition(7);
        waitFor(() -> activity.hasEnd && activity.items.size() == 10);
        assertEquals(View.INVISIBLE, activity.loadingBar.getVisibility());

        // After the page with hasEnd, scrolling to the end asks for nothing more.
        asksNothing(() -> activity.recycler.scrollToPosition(9));
        assertEquals(View.INVISIBLE, activity.loadingBar.getVisibility());

        // The oldest, promoted lesson is last. The first tap waits for the interstitial, which the
        // stand-in fails, then opens the media.
        assertEquals(1, activity.items.get(9).viewType());
        activity.recycler.findViewHolderForAdapterPosition(9).itemView.performClick();
        // The loading dialog shows while the interstitial is awaited.
        assertTrue(activity.loadingDialog.dialog.isShowing());
        waitFor(() -> !activity.loadingDialog.dialog.isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMediaContent.class.getName(), opened.getComponent().getClassName());
        assertEquals("3ed1a000-0000-4000-8000-000000000007", opened.getStringExtra("Id"));
    }

    @Test
    public void anErrorStatusForTheFirstPageShowsTheRetrySheet() throws Exception {
        // Only the first request gets an error status.
        StubServer.failNextRequests(1);
        ActivitySeeAllCategory activity = open(COOKING, ContentType.Post);
        waitFor(() -> activity.retryDialog != null && activity.retryDialog.getView() != null);
    }

    @Test
    public void failedFirstPageShowsTheRetrySheetAndRetryLoadsIt() throws Exception {
        // Held before the screen opens, so its first page request is the one held.
        StubServer.holdAnswers();
        ActivitySeeAllCategory activity = open(COOKING, ContentType.Post);
        try {
            // The server drops each held request's connection without an answer (OkHttp may send
            // the request once more), so the call fails.
            for (int i = 0; i < 200 && activity.retryDialog == null; i++) {
                if (StubServer.awaitHeldRequest(25)) {
                    for (Thread thread : Thread.getAllStackTraces().keySet()) {
                        if (thread.getName().equals("stub-server")) thread.interrupt();
                    }
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Released in finally, so later requests, including the retry, get answers.
            StubServer.releaseAnswers();
        }
        waitFor(() -> activity.retryDialog != null && activity.retryDialog.getView() != null);

        activity.retryDialog.getView().findViewById(R.id.fragment_error_btn_two).performClick();
        // The retry click clears the field at once.
        assertEquals(null, activity.retryDialog);
        // Cooking's single post arrives in one page, with hasEnd set.
        waitFor(() -> activity.hasEnd && activity.items.size() == 1);

        // With an odd counter the tap opens the post at once.
        AdPrefs.AdPrefsHolder.instance.setAdCounter(1);
        activity.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPostContent.class.getName(), opened.getComponent().getClassName());
        assertEquals("90570000-0000-4000-8000-000000000004", opened.getStringExtra("Id"));
    }
}
