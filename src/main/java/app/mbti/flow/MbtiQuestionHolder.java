package app.mbti.flow;

import app.mbti.quiz.QuizCallback;

/**
 * Holds the question index, its category and its page position for a quiz page.
 */
public class MbtiQuestionHolder implements QuizCallback {

    public final MbtiPagerAdapter adapter;
    public final int questionIndex;
    public final int category;
    public final int position;

    public MbtiQuestionHolder(MbtiPagerAdapter adapter, int questionIndex, int category, int position) {
        this.adapter = adapter;
        this.questionIndex = questionIndex;
        this.category = category;
        this.position = position;
    }
}
