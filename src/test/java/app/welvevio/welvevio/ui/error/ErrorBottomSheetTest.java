/*
 * Robolectric tests of ErrorBottomSheet on its own. Each sheet is shown in a bare
 * FragmentActivity, and the looper is idled so the fragment creates its view; then the test reads
 * the title and buttons and clicks them. RecordingListener appends one word per callback, so a
 * single string shows which ErrorActionListener methods ran and in what order. One test covers the
 * constructor that takes texts; the other covers the listener-only constructor, which takes its
 * texts from string resources.
 */
package app.welvevio.welvevio.ui.error;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.welvevio.welvevio.R;

@RunWith(RobolectricTestRunner.class)
public class ErrorBottomSheetTest {

    private static class RecordingListener implements ErrorActionListener {
        /**
         * Starts empty, so the final string holds exactly the calls that were made.
         */
        String clicked = "";

        @Override
        public void onPrimaryAction() {
            clicked += "primary";
        }

        @Override
        public void onSecondaryAction() {
            clicked += "secondary";
        }
    }

    private View show(ErrorBottomSheet sheet) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        sheet.show(activity.getSupportFragmentManager(), "error");
        // DialogFragment.show() commits its transaction asynchronously. Idling runs that
        // transaction, so getView() is no longer null.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet.getView();
    }

    @Test
    public void twoButtonSheetShowsItsTextsAndCallsTheListener() {
        RecordingListener listener = new RecordingListener();
        // The arguments, in order: first button text, second button text, title, a number given as
        // 0, and the listener.
        View view = show(new ErrorBottomSheet("Update", "Later", "A new version is out", 0, listener));
        assertEquals("A new version is out", ((TextView) view.findViewById(R.id.fragment_error_tv_title)).getText().toString());
        Button first = view.findViewById(R.id.fragment_error_btn_one);
        Button second = view.findViewById(R.id.fragment_error_btn_two);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("Update", first.getText().toString());
        assertEquals("Later", second.getText().toString());
        first.performClick();
        second.performClick();
        // The first button called onPrimaryAction and the second called onSecondaryAction, once
        // each and in that order.
        assertEquals("primarysecondary", listener.clicked);
    }

    @Test
    public void retrySheetTakesItsTextsFromResourcesAndHidesTheFirstButton() {
        RecordingListener listener = new RecordingListener();
        ErrorBottomSheet sheet = new ErrorBottomSheet(listener);
        View view = show(sheet);
        assertEquals(view.getContext().getString(R.string.error_message_server),
                ((TextView) view.findViewById(R.id.fragment_error_tv_title)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.fragment_error_btn_one).getVisibility());
        Button retry = view.findViewById(R.id.fragment_error_btn_two);
        assertEquals(view.getContext().getString(R.string.error_message_button_retry), retry.getText().toString());
        retry.performClick();
        assertEquals("secondary", listener.clicked);
        // dismissSheet() followed by an idle lets the dismissal finish, after which getDialog()
        // returns null.
        sheet.dismissSheet();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, sheet.getDialog());
    }
}
