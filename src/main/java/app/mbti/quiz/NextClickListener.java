package app.mbti.quiz;

import android.view.View;

import app.welvevio.welvevio.ui.MBTI.ActivityMBTI;

import app.mbti.flow.MbtiHostHolder;
import app.mbti.flow.MbtiQuestionHolder;

public class NextClickListener implements View.OnClickListener {

    public final QuestionFragment fragment;

    public NextClickListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // store the answer, then move the pager on to the next question
        MbtiQuestionHolder questionHolder = (MbtiQuestionHolder) fragment.quizCallback;
        // The callback must be an MbtiQuestionHolder and the controller an MbtiHostHolder,
        // otherwise these casts throw ClassCastException.
        questionHolder.adapter.questions.get(questionHolder.questionIndex).setResult(fragment.answer);
        int position = questionHolder.position;
        MbtiHostHolder hostHolder = (MbtiHostHolder) questionHolder.adapter.controller;
        // The pager moves before the activity is told, so animateBackground runs after the
        // current item is already position + 1.
        hostHolder.activity.viewPager.setCurrentItem(position + 1);
        ActivityMBTI.animateBackground(hostHolder.activity, position);
    }
}
