/*
 * Stream filter that keeps sections whose view type equals the given value; computeRowRatio uses
 * it to find the first matching section.
 */
package app.ui.subcategory.adapter;

import app.ui.subcategory.adapter.model.CategorySection;

import java.util.function.Predicate;

public final class ViewTypePredicate implements Predicate<CategorySection> {

    public final int viewType;

    public ViewTypePredicate(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final boolean test(CategorySection section) {
        return section.getViewType() == viewType;
    }
}
