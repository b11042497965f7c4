/*
 * Matches item groups whose view type equals the one given at construction, which lets
 * computeRowHeight find the first group of a type.
 */
package app.category.adapters;

import app.welvevio.welvevio.ui.Home.sections.ItemGroup;

import java.util.function.Predicate;

public final class ParentIdPredicate implements Predicate<ItemGroup> {
    public final int viewType;

    @Override
    public final boolean test(ItemGroup group) {
        return group.getViewType() == this.viewType;
    }

    public ParentIdPredicate(int viewType) {
        this.viewType = viewType;
    }
}
