/*
 * Handles pull-to-refresh on the home screen. It empties the current tab's media and post
 * sections, then replays tab selection so the emptied tab loads again.
 */
package app.welvevio.welvevio.ui.Home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {


    public final ActivityHome home;


    public RefreshListener(ActivityHome home) {
        this.home = home;
    }

    /**
     * Empties the selected tab's lists so it loads again, then stops the spinner.
     */
    @Override
    public void onRefresh() {
        int position = home.tabLayout.getSelectedTabPosition();
        home.mediaSections.get(position).items.clear();
        home.postSections.get(position).items.clear();
        new HomeTabSelectedListener(home).onTabSelected(home.tabLayout.getTabAt(position));
        // Posting defers stopping the spinner to a later pass of the view's message queue instead
        // of stopping it inside this callback.
        home.swipeRefresh.post(new RefreshStopRunnable(this));
    }


}
