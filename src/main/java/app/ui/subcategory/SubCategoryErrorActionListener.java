/*
 * Retries the page load when the error sheet's secondary action is chosen; the primary action does
 * nothing.
 */
package app.ui.subcategory;

import app.welvevio.welvevio.ui.SubCategory.ActivitySubCategory;

import app.network.ApiClient;
import app.welvevio.welvevio.ui.error.ErrorActionListener;

public class SubCategoryErrorActionListener implements ErrorActionListener {

    public final ActivitySubCategory activity;

    public SubCategoryErrorActionListener(ActivitySubCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondaryAction() {
        // Pending requests are cancelled first, and the page callbacks skip the error dialog for
        // failures whose message is "Canceled".
        ApiClient.ApiClientHolder.instance.cancelAll();
        activity.errorDialog.dismissSheet();
        activity.errorDialog = null;
        activity.loadPage();
    }

    @Override
    public void onPrimaryAction() {
        //do nothing
    }
}
