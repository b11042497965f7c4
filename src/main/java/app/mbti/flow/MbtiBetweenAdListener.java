/*
 * Handles the interstitial requested from a break page. A loaded ad takes the loading dialog's
 * place on screen, and each move of the pager also calls ActivityMBTI.animateBackground with the
 * break page's position, not the new one.
 */
package app.mbti.flow;

import app.welvevio.welvevio.ui.MBTI.ActivityMBTI;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Same flow as the intro pages' ad listener, used after a between page: dismiss the dialog, then
 * advance to position + 1.
 */
public class MbtiBetweenAdListener extends AdListener {

    public final MbtiHostHolder host;
    public final int position;

    public MbtiBetweenAdListener(MbtiHostHolder host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onAdLoaded() {
        // The dialog closes here, before the ad appears, so onAdClosed has no dialog left to
        // dismiss.
        host.activity.loadingDialog.dialog.dismiss();
        host.activity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        host.activity.loadingDialog.dialog.dismiss();
        // With position 20, the pager goes to page 21, which holds question 18, the first one
        // after the break.
        host.activity.viewPager.setCurrentItem(position + 1);
        ActivityMBTI.animateBackground(host.activity, position);
    }

    @Override
    public void onAdClosed() {
        host.activity.viewPager.setCurrentItem(position + 1);
        ActivityMBTI.animateBackground(host.activity, position);
    }
}
