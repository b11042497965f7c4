/*
 * Sends a tap on the first intro page's start button to its MbtiAdvanceAction, which for page 0
 * moves straight to page 1.
 */
package app.mbti.intro;

import android.view.View;

import app.mbti.flow.MbtiAdvanceAction;

public class IntroNextClickListener implements View.OnClickListener {

    public final IntroOneFragment introFragment;

    public IntroNextClickListener(IntroOneFragment introFragment) {
        this.introFragment = introFragment;
    }

    @Override
    public void onClick(View view) {
        MbtiAdvanceAction action = (MbtiAdvanceAction) introFragment.listener;
        action.onContinue();
    }
}
