/*
 * Handles the actions of an error sheet raised for one home tab. The primary action does nothing.
 * The secondary action cancels every pending API call, reloads the page of the tab this listener
 * was built with, then dismisses the home screen's update dialog and clears that field.
 */
package app.welvevio.welvevio.ui.Home;

import app.network.ApiClient;
import app.welvevio.welvevio.ui.error.ErrorActionListener;

public class HomeErrorActionListener implements ErrorActionListener {

    public final ActivityHome home;
    public final ActivityHome.HomeTab tab;

    public HomeErrorActionListener(ActivityHome home, ActivityHome.HomeTab tab) {
        this.home = home;
        this.tab = tab;
    }

    @Override
    public void onPrimaryAction() {

    }

    @Override
    public void onSecondaryAction() {
        ApiClient.ApiClientHolder.instance.cancelAll();
        // Retry loading the page of the tab that failed
        switch (tab.ordinal()) {
            case 0:
                home.loadForYouPage();
                break;
            case 1:
                home.loadLatestPage();
                break;
            case 2:
                home.loadFeaturedPage();
                break;
        }
        home.updateDialog.dismissSheet();
        home.updateDialog = null;
    }
}
