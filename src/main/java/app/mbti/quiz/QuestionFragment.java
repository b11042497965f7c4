/*
 * Shows one quiz question with disagree, no-comment and agree buttons and a next button.
 * onCreateView inflates the layout, binds the view fields, sizes all text from the default text
 * size in AppSettings and attaches one listener per button. The three answer listeners write -1, 0
 * or 1 into answer and call enableNextButton, and the next listener reads answer through
 * quizCallback. Because the listeners and enableNextButton use the button fields, they work only
 * after onCreateView has run.
 */
package app.mbti.quiz;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.prefs.AppSettings;
import app.welvevio.welvevio.R;

public class QuestionFragment extends Fragment {
    /**
     * questionNumber holds the 1-based number shown to the user; answer starts at 0, the same
     * value the no-comment button writes, and each answer click overwrites it.
     */
    public int questionNumber, answer = 0;
    public String questionString;
    public float baseTextSize;
    /**
     * NextClickListener casts this to MbtiQuestionHolder, so it must be one by the time the next
     * button is clicked.
     */
    public QuizCallback quizCallback;
    public TextView questionText,
            questionNumberView;
    public Button nextButton,
            disagreeButton,
            noCommentButton,
            agreeButton;

    /**
     * category is accepted but not used here.
     */
    public QuestionFragment(int category,
                            int questionNumber,
                            String question,
                            QuizCallback quizCallback) {
        // Stored 1-based, so question index 0 becomes 1 and is later shown as 1/60.
        this.questionNumber = questionNumber + 1;
        this.questionString = question;
        this.quizCallback = quizCallback;

        // Read once at construction, so a later settings change only affects fragments created
        // afterwards.
        this.baseTextSize = AppSettings.SettingsHolder.instance.getDefaultTextSize();
    }

    /**
     * Called by each answer listener after a choice; it does not look at which answer was picked,
     * so any of the three makes next usable.
     */
    public static void enableNextButton(QuestionFragment fragment) {
        fragment.nextButton.setAlpha(1f); // 100%
        fragment.nextButton.setEnabled(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_mbti_quiz, container, false);

        // init some of view components
        this.questionText = root.findViewById(R.id.fragment_mbti_quiz_tv_question_one);
        this.nextButton = root.findViewById(R.id.fragment_mbti_quiz_btn_next);
        this.disagreeButton = root.findViewById(R.id.fragment_mbti_quiz_btn_disagree);
        this.noCommentButton = root.findViewById(R.id.fragment_mbti_quiz_btn_no_comment);
        this.agreeButton = root.findViewById(R.id.fragment_mbti_quiz_btn_agree);
        this.questionNumberView = root.findViewById(R.id.fragment_mbti_question_number);

        this.questionText.setText(questionString);
        // With a default size of 16, the question text becomes 20 dip and the counter 12 dip,
        // while the buttons stay at 16.
        this.questionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize+ 4.0f);
        this.questionNumberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize - 4.0f);
        this.nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize);
        this.disagreeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize);
        this.noCommentButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize);
        this.agreeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize);

        // set click events
        this.disagreeButton.setOnClickListener(new DisagreeClickListener(this));
        this.noCommentButton.setOnClickListener(new NoCommentClickListener(this));
        this.agreeButton.setOnClickListener(new AgreeClickListener(this));
        this.nextButton.setOnClickListener(new NextClickListener(this));

        // The total is a fixed 60; for example the third question (index 2) shows 3/60.
        this.questionNumberView.setText(String.valueOf(this.questionNumber) + "/" + 60);

        return root;
    }
}
