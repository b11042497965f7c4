/*
 * Robolectric tests that open the post screen for a post id served by StubServer, pump the main
 * looper until the background load finishes, and then check the views built from the answer. setUp
 * starts the server, creates the Picasso provider and stores a default text size before any
 * activity is built, because open() runs the whole lifecycle at once. The first test checks the
 * text, styles and colours of the body views and the toolbar's back button. The second test makes
 * the first load fail through the ValidCountry setting and then drives the retry sheet.
 */
package app.welvevio.welvevio.ui.PostContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.postcontent.view.AspectImageView;
import app.postcontent.view.StyledTextView;
import app.welvevio.welvevio.R;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityPostContentTest {

    @Before
    public void setUp() {
        StubServer.start();
        // Robolectric does not create the manifest's providers as Android does at start.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // DefaultTextSize is stored as a float of 14, so each test starts from the same text size.
        // commit() writes synchronously, so the value is in place before open() builds the
        // activity.
        settings().putFloat("DefaultTextSize", 14f).commit();
    }

    private static android.content.SharedPreferences.Editor settings() {
        // Mode 0 is Context.MODE_PRIVATE. Each call returns a new editor, so every change needs
        // its own commit().
        return RuntimeEnvironment.getApplication().getSharedPreferences("welvevio_BaseData", 0).edit();
    }

    private static ActivityPostContent open(String postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPostContent.class);
        // setup() takes the activity through create, start, resume and visible before it returns.
        // The post id travels as the "Id" extra.
        return Robolectric.buildActivity(ActivityPostContent.class, intent.putExtra("Id", postId)).setup().get();
    }

    /**
     * Polls up to 500 times at 20 ms each, about ten seconds in all. After each sleep it idles the
     * main looper, so callbacks posted from background threads get to run. The final assert fails
     * the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(ActivityPostContent activity, int index) {
        return ((TextView) activity.contentLayout.getChildAt(index)).getText().toString();
    }

    @Test
    public void postFromTheServerIsShownAsViewsAndBackLeaves() throws Exception {
        ActivityPostContent activity = open("90570000-0000-4000-8000-000000000001");
        // The shimmer turning INVISIBLE is the sign that the content has been laid out.
        waitFor(() -> activity.shimmerLayout.getVisibility() == View.INVISIBLE);

        // title, summary, h1, p, h2, three li, img, spacer
        assertEquals(10, activity.contentLayout.getChildCount());
        assertEquals("How Stars Are Born", text(activity, 0));
        assertEquals("From clouds of gas to shining stars.", text(activity, 1));
        StyledTextView h1 = (StyledTextView) activity.contentLayout.getChildAt(2);
        StyledTextView p = (StyledTextView) activity.contentLayout.getChildAt(3);
        StyledTextView h2 = (StyledTextView) activity.contentLayout.getChildAt(4);
        StyledTextView li = (StyledTextView) activity.contentLayout.getChildAt(5);
        assertEquals("How Stars Are Born", h1.getText().toString());
        assertEquals("Stars form inside cold clouds of gas and dust.", p.getText().toString());
        assertEquals("The steps", h2.getText().toString());
        assertEquals("■ A cloud collapses", li.getText().toString());
        assertEquals("■ Fusion begins", text(activity, 7));
        assertTrue(activity.contentLayout.getChildAt(8) instanceof AspectImageView);

        // Masking with BOLD tests only the bold bit, so a typeface that is bold and also italic
        // still passes.
        assertEquals(Typeface.BOLD, h1.getTypeface().getStyle() & Typeface.BOLD);
        assertEquals(Typeface.BOLD, h2.getTypeface().getStyle() & Typeface.BOLD);
        // A null typeface means the default, which is not bold, so it counts as 0.
        assertEquals(0, p.getTypeface() == null ? 0 : p.getTypeface().getStyle() & Typeface.BOLD);
        assertTrue(h1.getTextSize() > h2.getTextSize());
        assertEquals(Color.BLACK, h1.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.BaseColor_five), li.getCurrentTextColor());

        // The loop keeps the last ImageButton child of the toolbar. If the toolbar has none, back
        // stays null.
        ImageButton back = null;
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) back = (ImageButton) activity.toolbar.getChildAt(i);
        }
        back.performClick();
        // isFinishing() shows that the click ended the activity and did not just hide something.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsTheRetrySheetAndRetryLoadsThePost() throws Exception {
        // This post has no Persian text, so the server refuses it in Persian (the settings' language
        // while ValidCountry is set).
        settings().putBoolean("ValidCountry", true).commit();
        ActivityPostContent activity = open("90570000-0000-4000-8000-000000000003");
        // The sheet's view is checked as well as the field, because errorSheet can be set before
        // the fragment has created its view.
        waitFor(() -> activity.errorSheet != null && activity.errorSheet.getView() != null);
        assertEquals(0, activity.contentLayout.getChildCount());

        // Clearing ValidCountry before the retry changes the language of the retried request, so
        // this time the post is found.
        settings().putBoolean("ValidCountry", false).commit();
        activity.errorSheet.getView().findViewById(R.id.fragment_error_btn_two).performClick();
        // Pressing retry clears errorSheet at once, before the new load has returned.
        assertNull(activity.errorSheet);
        waitFor(() -> activity.contentLayout.getChildCount() > 0);
        assertEquals("Hieroglyphs Explained", text(activity, 0));
        // It has no summary, so the body's h1 follows the title.
        assertTrue(activity.contentLayout.getChildAt(1) instanceof StyledTextView);
        // An empty fragment list shows the sheet was removed, not only hidden.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
