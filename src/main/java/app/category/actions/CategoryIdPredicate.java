/*
 * Accepts a category page when its id equals the activity's categoryId, which is read fresh on
 * every test, so a stream can pick out the page for the open category.
 */
package app.category.actions;

import Data.Model.WebModel.Category.WM_CategoryPage;

import app.welvevio.welvevio.ui.Category.ActivityCategory;

import java.util.function.Predicate;

public final class CategoryIdPredicate implements Predicate<WM_CategoryPage> {
    public final ActivityCategory activity;

    @Override
    public final boolean test(WM_CategoryPage page) {
        return page.getId().equals(this.activity.categoryId);
    }

    public CategoryIdPredicate(ActivityCategory activity) {
        this.activity = activity;
    }
}
