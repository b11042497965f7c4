/*
 * Handles the interstitial that SeeAllCategoryClickHandler starts loading for a tapped item. When
 * the ad loads, this callback hides the loading dialog and shows the ad, and the item opens once
 * the ad is closed. When the ad fails to load, it hides the dialog and opens the item at once.
 */
package ui.seeall.category;

import app.welvevio.welvevio.ui.SeeAllCategory.ActivitySeeAllCategory;

import app.ui.category.item.PromotedItemType;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class SeeAllCategoryDialogCallback extends AdListener {
    public final ActivitySeeAllCategory activity;
    public final PromotedItemType promotedItem;

    public SeeAllCategoryDialogCallback(ActivitySeeAllCategory activity, PromotedItemType promotedItem) {
        this.activity = activity;
        this.promotedItem = promotedItem;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.loadingDialog.dialog.dismiss();
        activity.openContent(promotedItem);
    }

    @Override
    public void onAdClosed() {
        // No dismiss is needed here, because onAdLoaded already closed the loading dialog before
        // the ad was shown.
        activity.openContent(promotedItem);
    }

    @Override
    public void onAdLoaded() {
        activity.loadingDialog.dialog.dismiss();
        activity.interstitialAd.show();
    }
}
