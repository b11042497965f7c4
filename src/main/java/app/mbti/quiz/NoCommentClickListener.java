/*
 * Click handler for the no-comment button that records the neutral answer 0 in the shared
 * QuestionFragment, marks only that button selected and enables the next button.
 */
package app.mbti.quiz;

import android.view.View;

public class NoCommentClickListener implements View.OnClickListener{

    public final QuestionFragment fragment;

    public NoCommentClickListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.answer = 0;
        this.fragment.disagreeButton.setSelected(false);
        this.fragment.noCommentButton.setSelected(true);
        this.fragment.agreeButton.setSelected(false);
        QuestionFragment.enableNextButton(fragment);
    }
}
