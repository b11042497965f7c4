/*
 * Handles the interstitial requested from an intro page. A loaded ad takes the loading dialog's
 * place, and each move also calls ActivityMBTI.animateBackground with the old position.
 */
package app.mbti.flow;

import app.welvevio.welvevio.ui.MBTI.ActivityMBTI;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad callback for an intro page: when the ad fails or closes, the pager moves to the page after
 * position.
 */
public class MbtiIntroAdListener extends AdListener {

    public final MbtiHostHolder host;
    public final int position;

    public MbtiIntroAdListener(MbtiHostHolder host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onAdLoaded() {
        // Dismissed as soon as the ad is ready, so onAdClosed does not touch the dialog.
        host.activity.loadingDialog.dialog.dismiss();
        host.activity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        host.activity.loadingDialog.dialog.dismiss();
        // Among the adapter's intro pages, only position 1 reaches this listener, so the pager
        // lands on page 2, the first question.
        host.activity.viewPager.setCurrentItem(position + 1);
        ActivityMBTI.animateBackground(host.activity, position);
    }

    @Override
    public void onAdClosed() {
        host.activity.viewPager.setCurrentItem(position + 1);
        ActivityMBTI.animateBackground(host.activity, position);
    }
}
