/*
 * Retry for the see-all screen's error sheet. The secondary action closes the sheet, drops the
 * activity's reference to it and loads the page again; the primary action does nothing.
 */
package ui.seeall.category;

import app.welvevio.welvevio.ui.SeeAllCategory.ActivitySeeAllCategory;

import app.welvevio.welvevio.ui.error.ErrorActionListener;

public class SeeAllCategoryErrorActionListener implements ErrorActionListener {

    public final ActivitySeeAllCategory activity;

    public SeeAllCategoryErrorActionListener(ActivitySeeAllCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondaryAction() {
        activity.retryDialog.dismissSheet();
        // Nulled after the sheet is dismissed, so the activity keeps no reference to a closed
        // sheet while the reload runs.
        activity.retryDialog = null;
        activity.loadPage();
    }

    @Override
    public void onPrimaryAction() {
        //do nothing
    }
}
