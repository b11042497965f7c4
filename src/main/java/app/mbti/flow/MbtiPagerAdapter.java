package app.mbti.flow;

import Data.Model.My.MBTIQuestionModel;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.welvevio.welvevio.R;
import app.mbti.between.BetweenQuizFragment;
import app.mbti.intro.IntroOneFragment;
import app.mbti.intro.IntroTwoFragment;
import app.ui.mbti.quiz.QuizFragment;

import e.m.b.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the 67 pages: intro pages at 0 and 1, break pages at 20, 39 and 58, and questions
 * everywhere else.
 */
public class MbtiPagerAdapter extends FragmentStateAdapter {

    public MbtiController controller;
    public int introPageCount = 2;
    public List<MBTIQuestionModel> questions = new ArrayList<>();
    public e_2 host;

    public MbtiPagerAdapter(e_2 fragment, MbtiController controller) {
        super(fragment);

        this.controller = controller;
        this.host = fragment;

        // Both resource arrays must have at least 60 entries and be in the same order, or the loop
        // throws or pairs them wrongly.
        String[] questionArray = host.getResources().getStringArray(R.array.mbti_question);
        int[] qCategories = host.getResources().getIntArray(R.array.mbti_question_category);
        for (int i = 0; i < 60; i++) {
            MBTIQuestionModel mbtiQuestionModel = new MBTIQuestionModel(questionArray[i], qCategories[i]);
            questions.add(mbtiQuestionModel);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (controller instanceof MbtiHostHolder) {
            MbtiHostHolder host = (MbtiHostHolder) controller;
            if (position == 0) {
                return new IntroOneFragment(new MbtiAdvanceAction(this, position));
            } else if (position == 1) {
                return new IntroTwoFragment(new MbtiAdvanceAction(this, position));
            } else if (position == 20) {
                return new BetweenQuizFragment(host.activity.getString(R.string.Between_sentence), new MbtiBetweenHolder(this, position));
            } else if (position == 39) {
                return new BetweenQuizFragment(host.activity.getString(R.string.Between_sentence), new MbtiBetweenHolder(this, position));
            } else if (position == 58) {
                return new BetweenQuizFragment(host.activity.getString(R.string.Between_sentence), new MbtiBetweenHolder(this, position));
            } else {
                // The index subtracts only the two intro pages, so position 66 gives 64, outside
                // the 60 loaded questions, and get throws.
                int questionIndex = position - 2;
                int category = questions.get(questionIndex).getCategory();
                return new QuizFragment(host.activity, new MbtiQuestionHolder(this, questionIndex, category));
            }
        }
        // Used when the controller is not an MbtiHostHolder, which happens only if another
        // MbtiController is passed in.
        return new IntroOneFragment(new MbtiAdvanceAction(this, position));
    }

    @Override
    public int getItemCount() {
        return 67;
    }
}
