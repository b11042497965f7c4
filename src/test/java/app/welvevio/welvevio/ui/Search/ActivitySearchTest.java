/*
 * Robolectric tests of the search screen against StubServer. A query is typed, the IME search
 * action is fired, and the main looper is pumped until the loading shimmer hides; then the
 * RecyclerView rows are read. The server is started once for the whole class. Taps on results are
 * checked through the next started intent, and the ad counter decides whether a tap first waits
 * for an interstitial.
 */
package app.welvevio.welvevio.ui.Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.welvevio.welvevio.R;
import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;
import app.welvevio.welvevio.ui.PostContent.ActivityPostContent;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {

    @BeforeClass
    public static void startServer() {
        // @BeforeClass runs once before any test, so all three tests share one running server.
        StubServer.start();
    }

    /** Presses the IME search action on the query and waits until the answer has been shown. */
    private static ActivitySearch search(String query) throws InterruptedException {
        ActivitySearch activity = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        // Robolectric's Activity.getCurrentFocus() gives only what the test sets.
        shadowOf(activity).setCurrentFocus(activity.searchInput);
        activity.searchInput.setText(query);
        // onEditorAction calls the field's action listener the way the keyboard's search key
        // would.
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The shimmer must already be visible here, which shows the loading state is set
        // synchronously on the main thread.
        assertEquals(View.VISIBLE, activity.loadingShimmer.getVisibility());
        // Up to 500 rounds of 20 ms, about ten seconds. Unlike waitFor in the other tests, a
        // timeout here fails nothing by itself; the caller's asserts catch it.
        for (int i = 0; i < 500 && activity.loadingShimmer.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle lets work posted together with hiding the shimmer, such as laying out the
        // rows, run before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Scans only the rows attached to the RecyclerView at this moment, so a result scrolled off
     * screen is not found and null is returned.
     */
    private static View row(ActivitySearch activity, String title) {
        for (int i = 0; i < activity.recycler.getChildCount(); i++) {
            View child = activity.recycler.getChildAt(i);
            TextView text = child.findViewById(R.id.adapter_related_content_item_tv_title);
            if (text.getText().toString().equals(title)) return child;
        }
        return null;
    }

    @Test
    public void searchListsTheMatchingTitlesAndATapOpensTheContentAfterTheAd() throws Exception {
        ActivitySearch activity = search("colour");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.recycler.getChildCount(); i++) {
            titles.add(((TextView) activity.recycler.getChildAt(i)
                    .findViewById(R.id.adapter_related_content_item_tv_title)).getText().toString());
        }
        // Sorting makes the check independent of the order in which the server lists media and
        // posts.
        Collections.sort(titles);
        assertEquals("[Colour Theory, Watercolour Basics]", titles.toString());

        // AdCounter is 0: the tap waits for the interstitial, which the stand-in fails.
        row(activity, "Watercolour Basics").performClick();
        // Nothing has started yet, because the ad failure is delivered through the main looper.
        // The intent only appears after the idle below.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent media = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMediaContent.class.getName(), media.getComponent().getClassName());
        assertEquals("3ed1a000-0000-4000-8000-000000000019", media.getStringExtra("Id"));

        // AdCounter is 1: the next tap opens at once.
        row(activity, "Colour Theory").performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPostContent.class.getName(), post.getComponent().getClassName());
        assertEquals("90570000-0000-4000-8000-000000000008", post.getStringExtra("Id"));
    }

    @Test
    public void aQueryWithoutMatchShowsTheNoResultMessageAndTheEndIconClearsIt() throws Exception {
        ActivitySearch activity = search("zzqx");
        // An empty results list means the server matched nothing for the query.
        assertEquals(0, activity.results.size());
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertEquals(activity.getString(R.string.search_no_result), activity.errorText.getText().toString());

        // This is the Material TextInputLayout's end icon. The asserts below show that it both
        // empties the field and hides the error.
        activity.searchLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals(View.INVISIBLE, activity.errorLayout.getVisibility());
        assertEquals("", activity.searchInput.getText().toString());
    }

    @Test
    public void anEmptyQuerySendsNothing() throws Exception {
        ActivitySearch activity = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        // releaseAnswers sits in finally, so a failing assert cannot leave the shared server
        // holding requests for later tests. A false result after 300 ms is what shows that no
        // request was sent.
        StubServer.holdAnswers();
        try {
            activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertFalse(StubServer.awaitHeldRequest(300));
        } finally {
            StubServer.releaseAnswers();
        }
        // The shimmer never showed, so an empty query skips the loading state too.
        assertEquals(View.INVISIBLE, activity.loadingShimmer.getVisibility());
    }
}
