/*
 * Shows the first intro page: a title, a description and a start button, wired to
 * IntroNextClickListener. All sizes are offsets from the default text size setting.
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

public class IntroOneFragment extends Fragment {

    /**
     * Read from settings when the fragment is constructed, two above the default size.
     */
    public float textSize = AppSettings.SettingsHolder.instance.getDefaultTextSize() + 2f;

    public IntroContinueListener listener;

    public IntroOneFragment(IntroContinueListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mbti_introduction_one, container, false);
        TextView title = view.findViewById(R.id.fragment_mbti_introduction_one_title);
        TextView description = view.findViewById(R.id.fragment_mbti_introduction_one_tv_description);
        Button startButton = view.findViewById(R.id.fragment_mbti_introduction_one_btn_start);

        // With a default of 14, textSize is 16, the title 19, and the description and button 14.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 3f);
        description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize - 2f);
        startButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize - 2f);

        startButton.setOnClickListener(new IntroNextClickListener(this));

        return view;
    }
}
