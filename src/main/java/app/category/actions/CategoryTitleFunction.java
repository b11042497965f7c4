package app.category.actions;

import Data.Model.WebModel.Category.WM_CategoryPage;

import java.util.function.Function;

/**
 * Maps a WM_CategoryPage to its title; stateless, so the shared INSTANCE serves all callers.
 */
public final /* synthetic */ class CategoryTitleFunction implements Function {
    public static final /* synthetic */ CategoryTitleFunction INSTANCE = new CategoryTitleFunction();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((WM_CategoryPage) obj).getTitle();
    }
}
