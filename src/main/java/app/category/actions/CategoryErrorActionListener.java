package app.category.actions;

import app.network.ApiClient;
import app.welvevio.welvevio.ui.error.ErrorActionListener;
import app.welvevio.welvevio.ui.Category.ActivityCategory;

/**
 * Error sheet actions for the category screen; only the secondary action does anything, and it
 * reloads the categories.
 */
public class CategoryErrorActionListener implements ErrorActionListener {
    public final ActivityCategory activity;

    public CategoryErrorActionListener(ActivityCategory activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so the primary action has no effect.
     */
    @Override
    public void onPrimaryAction() {

    }

    @Override
    public void onSecondaryAction() {
        // The sheet is dismissed and dropped before loadCategories runs, so a later failure shows
        // a fresh sheet.
        ApiClient.ApiClientHolder.instance.cancelAll();
        activity.errorSheet.dismissSheet();
        activity.errorSheet = null;
        activity.loadCategories();

    }
}
