/*
 * Reacts to one chip on the selection page being checked or unchecked, keeping the page's
 * selectedCount, its selectedIds and the next button's state in step with the chips. At most four
 * chips stay checked, and next is enabled while three or more are checked.
 */
package app.intro.page;

import android.widget.CompoundButton;

import app.welvevio.welvevio.R;

import com.google.android.material.chip.Chip;


public class ChipCheckListener implements CompoundButton.OnCheckedChangeListener{

    public final IntroPageThreeFragment page;
    public final Chip chip;

    public ChipCheckListener(IntroPageThreeFragment page, Chip chip) {
        this.page = page;
        this.chip = chip;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            // A fifth check is undone right away; CompoundButton reports no change made inside its
            // own listener, so no unchecked callback follows and the count stays at 4.
            if (page.selectedCount < 4){
                page.selectedCount++;
                // For example, checking the third chip makes the count 3, so next becomes enabled
                // and fully opaque.
                if (page.selectedCount >= 3){
                    page.nextButton.setEnabled(true);
                    page.nextButton.setAlpha(1);
                }
                chip.setChipBackgroundColorResource(R.color.BaseColor_one);
                chip.setTextColor(page.getResources().getColor(R.color.BaseColor_two));
                page.selectedIds.add((String) chip.getTag());

            }else {
                chip.setChecked(false);
            }
        }else {
            // The guard keeps the count from going below zero; unchecking from 3 to 2 disables
            // next and dims it to half opacity.
            if (page.selectedCount > 0) {
                page.selectedCount--;
                if (page.selectedCount < 3) {
                    page.nextButton.setEnabled(false);
                    page.nextButton.setAlpha(0.5F);
                }
                chip.setChipBackgroundColorResource(R.color.BaseColor_two);
                chip.setTextColor(page.getResources().getColor(R.color.BaseColor_five));
                // Removes every entry equal to this chip's tag.
                page.selectedIds.removeIf(new ChipTagPredicate(chip));
            }
        }
    }
}
