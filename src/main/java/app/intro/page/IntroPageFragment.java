/*
 * Builds one of the four middle intro pages from a shared layout. It sizes the title and next
 * button from textSize, and next moves the pager one page on. For pages 3 and 4 with the country
 * code CA, part of the title is enlarged by half.
 */
package app.intro.page;

import androidx.fragment.app.Fragment;

import app.intro.IntroCallback;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import app.welvevio.welvevio.R;

/**
 * Plain intro page holding its text size, index, country code and callback.
 * Shows one intro page; the constructor's page number (1 to 4) picks the title string and icon,
 * and any other value leaves the layout's defaults.
 */
public class IntroPageFragment extends Fragment {

    /**
     * Size in dip for the title and the next button.
     */
    public float textSize;
    public TextView titleView;
    public ImageView iconView;
    /**
     * Pager position, 1 to 4 as given by IntroPagerAdapter.
     */
    public int page;
    /**
     * Compared with CA to decide the title styling on pages 3 and 4.
     */
    public String countryCode;

    public IntroCallback listener;

    public IntroPageFragment(float textSize, int page, String countryCode, IntroCallback listener) {
        this.textSize = textSize;
        this.page = page;
        this.countryCode = countryCode;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_intro_page_two, container, false);
        Button nextButton = view.findViewById(R.id.fragment_intro_page_two_tv_btn_next);
        titleView = view.findViewById(R.id.fragment_intro_page_two_tv_title);
        iconView = view.findViewById(R.id.fragment_intro_page_two_iv_icon);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        // Next moves the pager to page + 1, so page 4 leads to the selection page at position 5.
        nextButton.setOnClickListener(new PageTwoNextListener(this));

        switch (page) {
            case 1:
                titleView.setText(getString(R.string.intro_page_two));
                iconView.setImageResource(R.drawable.ic_cat_video);
                break;
            case 2:
                titleView.setText(getString(R.string.intro_page_three));
                iconView.setImageResource(R.drawable.ic_cat_post);
                break;
            case 3:
                String title = getString(R.string.intro_page_four);
                titleView.setText(title);
                if(countryCode.equals("CA")){
                    SpannableString spannableString = new SpannableString(title);
                    // Enlarges the 20 characters at indexes 23 to 42 (end 43 is exclusive) to 1.5
                    // times the text size; the title must be at least 43 characters long or
                    // setSpan throws IndexOutOfBoundsException.
                    spannableString.setSpan(new RelativeSizeSpan(1.5f), 23, 43, 0);
                    titleView.setText(spannableString);
                }
                iconView.setImageResource(R.drawable.ic_intro_free);
                break;
            case 4:
                String t = getString(R.string.intro_page_five);
                titleView.setText(t);
                if(countryCode.equals("CA")){
                    SpannableString spannableString = new SpannableString(t);
                    // Here the first 10 characters, indexes 0 to 9, are drawn 1.5 times larger, so
                    // the string needs at least 10 characters.
                    spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, 10, 0);
                    titleView.setText(spannableString);
                }
                iconView.setImageResource(R.drawable.ic_intro_smile);
                break;
        }

        return view;
    }
}
