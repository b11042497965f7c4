/*
 * Ties the home bottom sheet's state to the rest of the screen. When the sheet is fully expanded,
 * the media pager fades out and swipe-to-refresh is disabled. When the sheet is collapsed, both
 * come back. Any other state, such as dragging, settling or hidden, fades the media back in, keeps
 * refresh off and smooth-scrolls the post list to its first item.
 */
package app.welvevio.welvevio.ui.Home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class HomeBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final ActivityHome home;

    public HomeBottomSheetCallback(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            home.mediaPager.animate().alpha(0f).setDuration(100).setInterpolator(new FastOutSlowInInterpolator()).start();
            home.swipeRefresh.setEnabled(false);
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            home.mediaPager.animate().alpha(1f).setDuration(250).setInterpolator(new FastOutSlowInInterpolator()).start();
            home.swipeRefresh.setEnabled(true);
        } else {
            home.mediaPager.animate().alpha(1f).setDuration(250).setInterpolator(new FastOutSlowInInterpolator()).start();
            home.swipeRefresh.setEnabled(false);
            // The cast below only holds for a LinearLayoutManager, so any other layout manager
            // skips the scroll.
            if (home.postPager.getLayoutManager() instanceof LinearLayoutManager) {
                // Scroll the post list back to its first item
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(home.context) {
                    @Override
                    public int getVerticalSnapPreference() {
                        // SNAP_TO_END lines the target item's bottom edge up with the list's
                        // bottom edge when the scroll stops.
                        return SNAP_TO_END;
                    }
                };
                smoothScroller.setTargetPosition(0);
                ((LinearLayoutManager) home.postPager.getLayoutManager()).startSmoothScroll(smoothScroller);
            }
        }
    }

    /**
     * Slide offsets are ignored, so only state changes drive the fades and the refresh toggle.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
