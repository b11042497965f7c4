/*
 * Ad listener that opens the clicked item however the interstitial ends. A failed load dismisses
 * the loading dialog and opens the item at once. A successful load dismisses the dialog and shows
 * the ad. Closing the ad then opens the item.
 */
package app.ui.subcategory;

import app.welvevio.welvevio.ui.SubCategory.ActivitySubCategory;

import app.ui.subcategory.adapter.model.CategoryItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class SubCategoryDialogCallback extends AdListener {
    public final ActivitySubCategory activity;
    public final CategoryItem categoryItem;

    public SubCategoryDialogCallback(ActivitySubCategory activity, CategoryItem categoryItem) {
        this.activity = activity;
        this.categoryItem = categoryItem;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.loadingDialog.dialog.dismiss();
        activity.openContent(categoryItem);
    }

    @Override
    public void onAdClosed() {
        activity.openContent(categoryItem);
    }

    @Override
    public void onAdLoaded() {
        activity.loadingDialog.dialog.dismiss();
        // The item is not opened here; onAdClosed opens it after the user dismisses the ad.
        activity.interstitialAd.show();
    }
}
