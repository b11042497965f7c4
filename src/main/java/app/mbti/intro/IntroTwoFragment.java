/*
 * Shows the second intro page: a title, three description lines and a start button wired to
 * IntroStartClickListener, which begins the quiz.
 */
package app.mbti.intro;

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

public class IntroTwoFragment extends Fragment {

    /**
     * Unlike IntroOneFragment and BetweenQuizFragment, this page uses the default size with no
     * offset, read once when the fragment is constructed.
     */
    public float textSize = AppSettings.SettingsHolder.instance.getDefaultTextSize();

    public IntroContinueListener listener;

    public IntroTwoFragment(IntroContinueListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_introduction_two, container, false);

        TextView title = view.findViewById(R.id.fragment_introduction_two_title);
        TextView one = view.findViewById(R.id.fragment_introduction_two_tv_description_one);
        TextView two = view.findViewById(R.id.fragment_introduction_two_tv_description_two);
        TextView three = view.findViewById(R.id.fragment_introduction_two_tv_description_three);
        Button startBtn = view.findViewById(R.id.fragment_introduction_two_btn_start);

        // With a default of 14, the title is 19, the same as the first intro page's title, and the
        // three lines and the button are 14.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 5f);
        one.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        two.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        three.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        startBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        startBtn.setOnClickListener(new IntroStartClickListener(this));

        return view;
    }
}
