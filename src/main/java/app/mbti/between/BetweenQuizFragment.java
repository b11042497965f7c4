/*
 * Shows a break page between blocks of questions: a title with the given text and a Next button
 * whose click handler reads this fragment's listener. Both text sizes are derived from the app's
 * default text size setting.
 */
package app.mbti.between;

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

public class BetweenQuizFragment extends Fragment {

    public TextView titleView;
    public Button nextButton;

    public BetweenQuizListener listener;

    /**
     * The setting is read when the fragment is constructed, not when its view is made, so a later
     * change to the setting reaches only new fragments.
     */
    public float textSize = AppSettings.SettingsHolder.instance.getDefaultTextSize() + 2f;
    public String text;

    public BetweenQuizFragment(String text, BetweenQuizListener listener) {
        this.text = text;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mbti_between_quiz, container, false);
        titleView = view.findViewById(R.id.fragment_mbti_between_quiz_tv_title);
        nextButton = view.findViewById(R.id.fragment_mbti_between_quiz_btn_next);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        titleView.setText(text);

        // Two below the title, which puts the button back at the plain default: with a default of
        // 14, the title is 16 and the button 14.
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize - 2f);
        nextButton.setOnClickListener(new BetweenNextClickListener(this));

        return view;
    }
}
