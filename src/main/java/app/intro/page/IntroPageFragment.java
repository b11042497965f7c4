package app.intro.page;

import androidx.fragment.app.Fragment;

import app.intro.IntroCallback;

/**
 * Plain intro page holding its text size, index, country code and callback.
 */
public class IntroPageFragment extends Fragment {

    public float textSize;
    public int page;
    public String countryCode;

    /**
     * Must be an IntroActivityRef for the Next listener.
     */
    public IntroCallback listener;

    public IntroPageFragment(float textSize, int page, String countryCode, IntroCallback listener) {
        this.textSize = textSize;
        this.page = page;
        this.countryCode = countryCode;
        this.listener = listener;
    }

}
