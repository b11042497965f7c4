package app.welvevio.welvevio.ui.home;

import android.util.Log;

import app.welvevio.welvevio.ui.Home.ActivityHome;

import com.google.android.material.tabs.TabLayout;

/**
 * Loads each home tab's content when the tab is first selected and recolors the tabs.
 */
public class HomeTabSelectedListener implements TabLayout.d_2 {


    public final ActivityHome home;

    public HomeTabSelectedListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        ActivityHome.updateTabColor(home, tab, true);
        if (tab.d == 0) {
            home.hideShimmer();
            // Content is loaded only while the tab's list is empty, so returning to a tab reuses
            // its items.
            if (home.mediaSections.get(tab.d).items.size() == 0)
                home.loadForYouPage();
            home.refreshAdapters(tab.d);
        } else if (tab.d == 1) {
            try {
                home.hideShimmer();
                if (home.mediaSections.get(tab.d).items.size() == 0)
                    home.loadLatestPage();
                home.refreshAdapters(tab.d);
            } catch (Exception e) {
                home.refreshAdapters(tab.d);
            }
        } else if (tab.d == 2) {
            try {
                home.hideShimmer();
                if (home.mediaSections.get(tab.d).items.size() == 0)
                    home.loadFeaturedPage();
                home.refreshAdapters(tab.d);
            } catch (Exception e) {
                home.refreshAdapters(tab.d);
            }
        }
    }

    @Override
    public void b(TabLayout.g_2 tab) {
        Log.v("onTabUnselected", String.valueOf(tab.d));
        ActivityHome.updateTabColor(home, tab, false);
    }

    @Override
    public void a(TabLayout.g_2 tab) {
        Log.v("onTabReselected", String.valueOf(tab.d));
    }

}
