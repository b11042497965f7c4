package app.mbti.flow;

import app.mbti.quiz.QuizCallback;

/**
 * Holds the question index, which is position minus 2, and its category for a quiz page.
 */
public class MbtiQuestionHolder implements QuizCallback {

    public final MbtiPagerAdapter adapter;
    public final int questionIndex;
    public final int category;

    public MbtiQuestionHolder(MbtiPagerAdapter adapter, int questionIndex, int category) {
        this.adapter = adapter;
        this.questionIndex = questionIndex;
        this.category = category;
    }
}
