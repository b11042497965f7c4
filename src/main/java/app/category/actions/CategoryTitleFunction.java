/*
 * Maps a category page to its title, and is shared through the single stateless INSTANCE so
 * callers need not create one for each use.
 */
package app.category.actions;

import Data.Model.WebModel.Category.WM_CategoryPage;

import java.util.function.Function;

public final class CategoryTitleFunction implements Function<WM_CategoryPage, String> {
    public static final CategoryTitleFunction INSTANCE = new CategoryTitleFunction();

    @Override
    public final String apply(WM_CategoryPage page) {
        return page.getTitle();
    }
}
