/*
 * Handles item clicks on the sub-category screen. A click counter stored in the activity's ad
 * preferences decides each time whether to load an interstitial ad and show the loading dialog
 * first, or to open the item directly.
 */
package app.ui.subcategory;

import app.welvevio.welvevio.ui.SubCategory.ActivitySubCategory;

import app.ui.subcategory.adapter.model.CategoryItem;
import app.ui.subcategory.adapter.model.ItemClickListener;

import com.google.android.gms.ads.AdRequest;

public class SubCategoryClickHandler implements ItemClickListener {
    public final ActivitySubCategory activity;

    public SubCategoryClickHandler(ActivitySubCategory activity) {
        this.activity = activity;
    }

    public void onItemClick(CategoryItem item) {
        // every other click loads an ad before the content is opened
        if (activity.adPrefs.getAdCounter() % 2 == 0) {
            activity.interstitialAd.loadAd(new AdRequest.Builder().build());
            activity.loadingDialog.showIfActive();
            // This listener opens the item once the ad fails to load or is closed.
            activity.interstitialAd.setAdListener(new SubCategoryDialogCallback(activity, item));
        } else {
            activity.openContent(item);
        }
        // The counter rises on every click, so counts 0, 2 and 4 take the ad path and counts 1 and
        // 3 open at once.
        activity.adPrefs.setAdCounter(activity.adPrefs.getAdCounter() + 1);
    }
}
