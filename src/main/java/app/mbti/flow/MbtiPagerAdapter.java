/*
 * Builds the 67 pages of the MBTI quiz pager: two intro pages, break pages at 20, 39 and 58, sixty
 * question pages, a result page at 65 and an empty page at 66. The constructor reads the questions
 * once from two parallel resource arrays, one of text and one of categories. Each question page
 * gets an MbtiQuestionHolder with its index, category and position. Intro and break pages get
 * holders that move the pager forward after an interstitial ad, reaching the activity through the
 * controller.
 */
package app.mbti.flow;

import Data.Model.My.MBTIQuestionModel;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.welvevio.welvevio.R;
import app.mbti.between.BetweenQuizFragment;
import app.mbti.intro.IntroOneFragment;
import app.mbti.intro.IntroTwoFragment;
import app.mbti.quiz.QuestionFragment;
import app.mbti.result.ResultFragment;

import java.util.ArrayList;
import java.util.List;

public class MbtiPagerAdapter extends FragmentStateAdapter {

    public MbtiController controller;
    public int introPageCount = 2;
    public List<MBTIQuestionModel> questions = new ArrayList<>();
    public FragmentActivity host;
    public ResultFragment resultFragment;

    public MbtiPagerAdapter(FragmentActivity activity, MbtiController controller) {
        super(activity);

        this.controller = controller;
        this.host = activity;

        String[] questionArray = host.getResources().getStringArray(R.array.mbti_question);
        int[] qCategories = host.getResources().getIntArray(R.array.mbti_question_category);
        // Both arrays must hold at least 60 entries, and each index in one must match the same
        // index in the other.
        for (int i = 0; i < 60; i++) {
            MBTIQuestionModel mbtiQuestionModel = new MBTIQuestionModel(questionArray[i], qCategories[i]);
            questions.add(mbtiQuestionModel);
        }
        // The result page is made here because the pager may build a page before it is shown; the
        // last answer sets its code (ActivityMBTI.animateBackground) before its view is made.
        this.resultFragment = new ResultFragment(activity, 0);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any other controller gets an IntroOneFragment for every position, from the fallback
        // return at the end.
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
                // The index subtracts the two intro pages and the break pages before the position
                // (one more every 19 pages), so the 60 questions fill pages 2 to 64.
                int questionIndex = position - 2 - (position - 1) / 19;
                // Position 65 lands exactly on the list size, so it gets the one result fragment
                // built in the constructor, not a new one.
                if (questionIndex == questions.size())
                    return resultFragment;
                if (questionIndex > questions.size())
                    return new Fragment(); // page 66 is never shown, though the pager may build it ahead
                int category = questions.get(questionIndex).getQuestionCategory();
                return new QuestionFragment(category, questionIndex, questions.get(questionIndex).getQuestion(), new MbtiQuestionHolder(this, questionIndex, category, position));
            }
        }
        return new IntroOneFragment(new MbtiAdvanceAction(this, position));
    }

    @Override
    public int getItemCount() {
        // Positions run from 0 to 66. If this count or the break positions change, the index
        // formula must still place the questions on pages without gaps.
        return 67;
    }
}
