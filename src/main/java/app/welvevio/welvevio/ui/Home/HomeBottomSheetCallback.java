package app.welvevio.welvevio.ui.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.welvevio.welvevio.ui.Home.ActivityHome;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import e.n.a.a.b;
import e.t.b.o_2;

/**
 * Fades the media pager and toggles pull-to-refresh as the bottom sheet moves.
 */
public class HomeBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final ActivityHome home;

    public HomeBottomSheetCallback(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            home.mediaPager.animate().alpha(0f).setDuration(100).setInterpolator(new b()).start();
            // Refresh is turned off while the sheet is expanded so the swipe gesture does not
            // conflict with it.
            home.swipeRefresh.setEnabled(false);
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            home.mediaPager.animate().alpha(1f).setDuration(250).setInterpolator(new b()).start();
            home.swipeRefresh.setEnabled(true);
        } else {
            home.mediaPager.animate().alpha(1f).setDuration(250).setInterpolator(new b()).start();
            // Refresh stays off during dragging and settling, and is turned back on only when the
            // sheet is collapsed.
            home.swipeRefresh.setEnabled(false);
            if (home.postPager.getLayoutManager() instanceof LinearLayoutManager) {
                // Scroll the post list back to its first item
                o_2 smoothScroller = new o_2(home.context) {
                    @Override
                    public int i() {
                        // Returns the snap preference used by the smooth scroller.
                        return 1;
                    }
                };
                // Sets the target position to 0, the first item.
                smoothScroller.a_4 = 0;
                ((LinearLayoutManager) home.postPager.getLayoutManager()).Y0(smoothScroller);
            }
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
