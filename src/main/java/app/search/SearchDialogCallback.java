/*
 * Handles an interstitial ad shown before a search result opens. On load it dismisses the loading
 * dialog and shows the ad, then opens the item once the ad closes. If loading fails, it dismisses
 * the dialog and opens the item directly.
 */
package app.search;

import app.welvevio.welvevio.ui.Search.ActivitySearch;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.related.model.ContentItem;

public class SearchDialogCallback extends AdListener {
    public final ActivitySearch activity;
    public final ContentItem item;
    public SearchDialogCallback(ActivitySearch activity, ContentItem item){
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onAdClosed() {
        activity.openContent(item);
    }

    @Override
    public void onAdLoaded() {
        activity.loadingDialog.dialog.dismiss();
        activity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.loadingDialog.dialog.dismiss();
        activity.openContent(item);
    }
}
