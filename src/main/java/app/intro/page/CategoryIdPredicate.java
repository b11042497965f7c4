/*
 * Matches a category whose id, as a string, equals the given id; chip tags hold ids in that same
 * string form.
 */
package app.intro.page;

import Data.Model.WebModel.WM_CategoryShort;

import java.util.function.Predicate;

public final class CategoryIdPredicate implements Predicate<WM_CategoryShort> {
    public final String id;

    public CategoryIdPredicate(String id) {
        this.id = id;
    }

    @Override
    public final boolean test(WM_CategoryShort category) {
        return category.getId().toString().equals(id);
    }
}
