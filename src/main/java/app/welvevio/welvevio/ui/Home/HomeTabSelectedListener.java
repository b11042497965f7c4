/*
 * Reacts to home tab changes. For the newly selected tab, its text is restyled and the shimmer
 * placeholder hidden. Its page is loaded only when its media section has no items, and then the
 * adapters are switched to that tab's data. Positions 0, 1 and 2 map to the for-you, latest and
 * featured pages, and any other position does nothing. RefreshListener also calls onTabSelected
 * directly after emptying the lists, which forces a reload.
 */
package app.welvevio.welvevio.ui.Home;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;

public class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {


    public final ActivityHome home;

    public HomeTabSelectedListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ActivityHome.updateTabTextColor(home, tab, true);
        if (tab.getPosition() == 0) {
            home.hideShimmer();
            // An empty list means the tab has not loaded yet or was just cleared by a refresh; a
            // filled list is reused without any request.
            if (home.mediaSections.get(tab.getPosition()).items.size() == 0)
                home.loadForYouPage();
            home.refreshAdapters(tab.getPosition());
        } else if (tab.getPosition() == 1) {
            try {
                home.hideShimmer();
                if (home.mediaSections.get(tab.getPosition()).items.size() == 0)
                    home.loadLatestPage();
                home.refreshAdapters(tab.getPosition());
            } catch (Exception e) {
                // For tabs 1 and 2, any exception, such as a missing section at that index, is
                // swallowed and the adapters are still refreshed.
                home.refreshAdapters(tab.getPosition());
            }
        } else if (tab.getPosition() == 2) {
            try {
                home.hideShimmer();
                if (home.mediaSections.get(tab.getPosition()).items.size() == 0)
                    home.loadFeaturedPage();
                home.refreshAdapters(tab.getPosition());
            } catch (Exception e) {
                home.refreshAdapters(tab.getPosition());
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Log.v("onTabUnselected", String.valueOf(tab.getPosition()));
        // Only the text color is reset here; the data and adapters stay as they are until another
        // tab is selected.
        ActivityHome.updateTabTextColor(home, tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.v("onTabReselected", String.valueOf(tab.getPosition()));
    }

}
