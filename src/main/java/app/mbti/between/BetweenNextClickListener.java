/*
 * Handles Next on a break page. It reaches the activity through the holder and adapter, requests
 * an interstitial ad and shows the loading dialog. It then gives an MbtiBetweenAdListener the
 * break page's position, so the ad callbacks move the pager forward.
 */
package app.mbti.between;

import android.view.View;

import app.mbti.flow.MbtiBetweenHolder;
import app.mbti.flow.MbtiBetweenAdListener;
import app.mbti.flow.MbtiHostHolder;

import com.google.android.gms.ads.AdRequest;

public class BetweenNextClickListener implements View.OnClickListener {

    public final BetweenQuizFragment quizFragment;

    public BetweenNextClickListener(BetweenQuizFragment quizFragment) {
        this.quizFragment = quizFragment;
    }

    @Override
    public void onClick(View view) {
        // Both casts throw ClassCastException if the fragment was given another listener or the
        // adapter holds another controller.
        MbtiBetweenHolder holder = (MbtiBetweenHolder) quizFragment.listener;
        MbtiHostHolder host = (MbtiHostHolder) holder.adapter.controller;
        // The ad is requested first, and the dialog covers the wait until MbtiBetweenAdListener
        // dismisses it.
        host.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        host.activity.loadingDialog.showIfActive();
        host.activity.interstitialAd.setAdListener(new MbtiBetweenAdListener(host, holder.page));
    }
}
