/*
 * Matches selected ids equal to the chip's tag, which holds the category id string.
 */
package app.intro.page;

import com.google.android.material.chip.Chip;

import java.util.function.Predicate;

public final class ChipTagPredicate implements Predicate<String> {
    public final Chip chip;

    public ChipTagPredicate(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final boolean test(String id) {
        return id.equals(chip.getTag());
    }
}
