package app.ui.subcategory;

import app.welvevio.welvevio.ui.SubCategory.ActivitySubCategory;

import app.ui.subcategory.adapter.model.CategoryItem;

import g.d.b.f.a.c_2;
import g.d.b.f.a.m_2;

/**
 * Ad callbacks for a pending click. Every path that opens content uses the item captured here.
 */
public class SubCategoryDialogCallback extends c_2 {
    public final ActivitySubCategory activity;
    public final CategoryItem categoryItem;

    public SubCategoryDialogCallback(ActivitySubCategory instance, CategoryItem categoryItem) {
        this.activity = instance;
        this.categoryItem = categoryItem;
    }

    @Override
    public void u(m_2 loadAdError) {
        activity.adManager.j0.dismiss();
        activity.openContent(categoryItem);
    }

    @Override
    public void p() {
        activity.openContent(categoryItem);
    }

    @Override
    public void C() {
        activity.adManager.j0.dismiss();
        activity.interstitialAd.e();
    }
}
