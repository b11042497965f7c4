package app.category.adapters;

import app.welvevio.welvevio.ui.Home.sections.ItemGroup;

import java.util.function.Predicate;

/**
 * Matches an ItemGroup whose view type equals the one given, for finding the first group of a
 * type.
 */
public final /* synthetic */ class ParentIdPredicate implements Predicate {
    public final /* synthetic */ int viewType;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((ItemGroup) obj).getViewType() == this.viewType;
    }

    public ParentIdPredicate(int viewType) {
        this.viewType = viewType;
    }
}
