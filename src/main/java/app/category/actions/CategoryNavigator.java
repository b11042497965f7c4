package app.category.actions;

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
        // The loader is told o0 and dropped before loadCategories runs, so the reload starts from
        // a fresh loader.
        c.a.b.c.b.a.a();
        activity.categoryLoader.o0();
        activity.categoryLoader = null;
        activity.loadCategories();

    }
}
