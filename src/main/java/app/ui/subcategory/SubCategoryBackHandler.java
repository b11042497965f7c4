package app.ui.subcategory;

import app.welvevio.welvevio.ui.SubCategory.ActivitySubCategory;

import app.welvevio.welvevio.ui.error.ErrorActionListener;

public class SubCategoryBackHandler implements ErrorActionListener {

    public final ActivitySubCategory activity;

    public SubCategoryBackHandler(ActivitySubCategory instance) {
        this.activity = instance;
    }

    @Override
    public void onSecondaryAction() {
        c.a.b.c_2.b.a.a();
        activity.errorDialog.o0();
        activity.errorDialog = null;
        activity.loadPage();
    }

    @Override
    public void onPrimaryAction() {
        //do nothing
    }
}
