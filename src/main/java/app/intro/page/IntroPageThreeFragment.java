/*
 * Category selection page. onCreateView inflates a shimmer, a chip group and a next button, and
 * showChips replaces the shimmer with a checkable chip for each non-special category once
 * categories is filled. Each chip's ChipCheckListener updates selectedCount and selectedIds, which
 * IntroFinishListener reads when next is clicked.
 */
package app.intro.page;

import Data.Model.WebModel.WM_CategoryShort;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.intro.IntroCallback;
import app.welvevio.welvevio.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

public class IntroPageThreeFragment extends Fragment {
    public float textSize = 0;
    public Button nextButton;
    public ShimmerFrameLayout shimmer;
    public View rootView;
    public ChipGroup chipGroup;

    public IntroCallback callback;

    /**
     * Number of checked chips, kept between 0 and 4 by ChipCheckListener; next is enabled from 3.
     */
    public int selectedCount = 0;
    public List<String> selectedIds = new ArrayList<>();
    /**
     * Filled from outside; while it is empty, showChips does nothing and the shimmer keeps
     * running.
     */
    public List<WM_CategoryShort> categories = new ArrayList<>();

    public IntroPageThreeFragment(float textSize, IntroCallback callback) {
        this.textSize = textSize;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                        ViewGroup container,
                                        Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_intro_page_three, container, false);
        nextButton = rootView.findViewById(R.id.fragment_intro_page_three_tv_btn_next);
        shimmer = rootView.findViewById(R.id.fragment_intro_page_three_shimmer);
        TextView title = rootView.findViewById(R.id.fragment_intro_page_three_tv_title);
        chipGroup = rootView.findViewById(R.id.fragment_intro_page_three_chip_group);

        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 4);
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        nextButton.setOnClickListener(new IntroFinishListener(this));

        showChips();

        return rootView;
    }


    /**
     * Uses rootView, shimmer and chipGroup, so onCreateView must have run first. It returns at
     * once while categories is empty, so chips appear only on a call made after the list is
     * filled.
     */
    public final void showChips() {
        if (categories.size() == 0) {
            return;
        }

        shimmer.setVisibility(View.INVISIBLE);
        shimmer.stopShimmer();

        // Chip side padding is 5 percent of the screen width, e.g. 54 pixels on a 1080-pixel-wide
        // screen.
        float margin = Resources.getSystem().getDisplayMetrics().widthPixels * 0.05F;

        // chip height follows the screen height, scaled down on screens narrower than 9:16
        float ratioThreshold = 9F / 16F;
        DisplayMetrics dM = Resources.getSystem().getDisplayMetrics();
        float screenRatio = (float) dM.widthPixels / dM.heightPixels;
        int chipHeight;
        // Scaling by screenRatio / (9/16) makes the height 10 percent of the screen width. A 1080
        // by 2400 screen gives 2400 × 0.05625 × 0.8, about 108, the same as 1920 × 0.05625 on a
        // 1080 by 1920 screen.
        if (screenRatio < ratioThreshold) {
            chipHeight = (int) (dM.heightPixels * 0.05625F * (screenRatio / ratioThreshold));
        } else {
            chipHeight = (int) (dM.heightPixels * 0.05625F);
        }

        for (WM_CategoryShort category : categories) {

            // only normal categories get a chip
            if (!category.isSpecial()) {
                Chip chip = (Chip) LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_chip_tag, null, false);
                // Stroke width follows the chip height, about 9 pixels for a height of 108.
                chip.setChipStrokeWidth((int) (0.08333F * chipHeight));
                chip.setChipStartPadding(margin);
                chip.setChipEndPadding(margin);
                chip.setChipMinHeight(chipHeight);
                chip.setText(category.getTitle());
                // The tag holds the id string that ChipCheckListener stores and
                // IntroFinishListener matches against categories.
                chip.setTag(category.getId().toString());
                chip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);
                chip.setOnCheckedChangeListener(new ChipCheckListener(this,chip));
                chipGroup.addView(chip);
            }
        }
    }

}
