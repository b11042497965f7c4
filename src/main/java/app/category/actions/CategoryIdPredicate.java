package app.category.actions;

import Data.Model.WebModel.Category.WM_CategoryPage;

import app.welvevio.welvevio.ui.Category.ActivityCategory;

import java.util.function.Predicate;

/**
 * Matches a WM_CategoryPage whose id equals the activity's current categoryId; any other element
 * type fails the cast.
 */
public final /* synthetic */ class CategoryIdPredicate implements Predicate {
    public final /* synthetic */ ActivityCategory activity;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // equals, not ==, so boxed ids compare by value.
        return ((WM_CategoryPage) obj).getId().equals(this.activity.categoryId);
    }

    public CategoryIdPredicate(ActivityCategory activity) {
        this.activity = activity;
    }
}
