/*
 * Click handler for the agree button that records answer 1 in the shared QuestionFragment, marks
 * only that button selected and enables the fragment's next button.
 */
package app.mbti.quiz;

import android.view.View;

public class AgreeClickListener implements View.OnClickListener{

    public final QuestionFragment fragment;

    public AgreeClickListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.answer = 1;
        this.fragment.disagreeButton.setSelected(false);
        this.fragment.noCommentButton.setSelected(false);
        this.fragment.agreeButton.setSelected(true);
        QuestionFragment.enableNextButton(fragment);
    }
}
