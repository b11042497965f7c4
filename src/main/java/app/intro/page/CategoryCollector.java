/*
 * Consumer used with forEach that turns each category it receives into a SpecialCategoryItem and
 * appends it to the shared specials list passed in.
 */
package app.intro.page;

import Data.Model.WebModel.WM_CategoryShort;

import java.util.function.Consumer;

import java.util.List;

public final class CategoryCollector implements Consumer<WM_CategoryShort> {
    public final IntroFinishListener listener;

    public final List specials;

    public CategoryCollector(IntroFinishListener listener, List specials) {
        this.listener = listener;
        this.specials = specials;
    }

    @Override
    public final void accept(WM_CategoryShort category) {
        specials.add(new SpecialCategoryItem(listener, category));
    }
}
