/*
 * Stateless filter for special categories; one shared INSTANCE serves every stream that needs it.
 */
package app.intro.page;

import Data.Model.WebModel.WM_CategoryShort;

import java.util.function.Predicate;

public final class SpecialCategoryPredicate implements Predicate<WM_CategoryShort> {
    public static final SpecialCategoryPredicate INSTANCE = new SpecialCategoryPredicate();

    @Override
    public final boolean test(WM_CategoryShort category) {
        return category.isSpecial();
    }
}
