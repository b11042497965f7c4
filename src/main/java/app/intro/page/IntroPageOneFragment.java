/*
 * First intro page: it inflates its own layout and sets the title and next button to textSize in
 * dip, and its next button moves the pager from pageIndex to the following page.
 */
package app.intro.page;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.intro.IntroCallback;
import app.welvevio.welvevio.R;

public class IntroPageOneFragment extends Fragment {

    public float textSize = 0;
    public IntroCallback callback;
    /**
     * Pager position, 0 as given by IntroPagerAdapter, so next leads to page 1.
     */
    public int pageIndex;

    public IntroPageOneFragment(float textSize, int pageIndex, IntroCallback callback) {
        this.textSize = textSize;
        this.callback = callback;
        this.pageIndex = pageIndex;

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                        ViewGroup container,
                                        Bundle savedInstanceState) {


        View root = inflater.inflate(R.layout.fragment_intro_page_one, container, false);
        Button nextButton = root.findViewById(R.id.fragment_intro_page_one_tv_btn_next);
        TextView title = root.findViewById(R.id.fragment_intro_page_one_tv_title);

        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);

        // The listener reaches the pager through callback, which must be an IntroActivityRef or
        // the click throws ClassCastException.
        nextButton.setOnClickListener(new PageOneNextListener(this));

        return root;
    }
}
