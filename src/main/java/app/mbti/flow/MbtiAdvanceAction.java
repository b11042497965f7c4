/*
 * Moves the pager past an intro page when its button is pressed, reaching the activity through the
 * adapter's controller.
 */
package app.mbti.flow;

import app.mbti.intro.IntroContinueListener;

import com.google.android.gms.ads.AdRequest;

public class MbtiAdvanceAction implements IntroContinueListener {

    public final MbtiPagerAdapter adapter;
    public final int page;

    public MbtiAdvanceAction(MbtiPagerAdapter adapter, int page) {
        this.adapter = adapter;
        this.page = page;
    }

    public void onContinue() {
        MbtiHostHolder host = (MbtiHostHolder) adapter.controller;
        // Page 0 goes straight to page 1 with no ad. Any other page goes through an interstitial,
        // and MbtiIntroAdListener then opens page + 1, so page 1 leads to page 2.
        if (page == 0) {
            host.activity.viewPager.setCurrentItem(page + 1);
        } else {
            // Load an interstitial ad behind the loading dialog; the ad callback moves to the next page
            host.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
            host.activity.loadingDialog.showIfActive();
            host.activity.interstitialAd.setAdListener(new MbtiIntroAdListener(host, page));
        }
    }
}
