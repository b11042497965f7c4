package ui.seeall.category;

import app.welvevio.welvevio.ui.SeeAllCategory.ActivitySeeAllCategory;

import app.ui.category.item.PromotedItemType;

import com.google.android.gms.ads.AdRequest;

/**
 * Handles see-all item clicks with the same even/odd ad rule as the search list.
 */
public class SeeAllCategoryClickHandler {
    public final ActivitySeeAllCategory activity;

    public SeeAllCategoryClickHandler(ActivitySeeAllCategory activity) {
        this.activity = activity;
    }

    /**
     * The shared counter alternates the two paths. Even values show an ad first, and odd values
     * open the item directly.
     */
    public void onItemClick(PromotedItemType item) {
        // every other click loads an ad before the content is opened
        if (activity.adPrefs.getAdCounter() % 2 == 0) {
            activity.interstitialAd.loadAd(new AdRequest.Builder().build());
            // The spinner shows while the ad loads; showIfActive skips it when the activity is
            // finishing.
            activity.loadingDialog.showIfActive();
            // The callback opens the item once the ad flow ends or fails.
            activity.interstitialAd.setAdListener(new SeeAllCategoryDialogCallback(activity, item));
        } else {
            activity.openContent(item);
        }
        // The counter is raised on both paths, so the next click takes the other one.
        activity.adPrefs.setAdCounter(activity.adPrefs.getAdCounter() + 1);
    }
}
