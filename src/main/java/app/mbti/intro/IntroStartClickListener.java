/*
 * Handles the start button on the second intro page. It reports an analytics event first, then
 * calls the page's MbtiAdvanceAction, which shows an interstitial ad before page 2.
 */
package app.mbti.intro;

import android.view.View;

import com.yandex.metrica.YandexMetrica;

import app.mbti.flow.MbtiAdvanceAction;

public class IntroStartClickListener implements View.OnClickListener {

    public final IntroTwoFragment introTwoFragment;

    public IntroStartClickListener(IntroTwoFragment introTwoFragment) {
        this.introTwoFragment = introTwoFragment;
    }

    @Override
    public void onClick(View view) {
        YandexMetrica.reportEvent("MBTI Test");

        MbtiAdvanceAction action = (MbtiAdvanceAction) introTwoFragment.listener;
        action.onContinue();
    }
}
