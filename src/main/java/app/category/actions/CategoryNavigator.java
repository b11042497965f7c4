package app.category.actions;

import app.network.ApiClient;
import app.welvevio.welvevio.ui.error.ErrorActionListener;
import app.welvevio.welvevio.ui.Category.ActivityCategory;

public class CategoryNavigator implements ErrorActionListener {
    public final ActivityCategory activity;

    public CategoryNavigator(ActivityCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryAction() {

    }

    @Override
    public void onSecondaryAction() {
        // The loader is told dismissSheet and dropped before loadCategories runs, so the reload starts from
        // a fresh loader.
        ApiClient.ApiClientHolder.instance.cancelAll();
        activity.categoryLoader.dismissSheet();
        activity.categoryLoader = null;
        activity.loadCategories();

    }
}
