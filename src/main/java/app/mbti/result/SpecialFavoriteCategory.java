/*
 * Builds a favorite row flagged IsSpecial with the given SpecialCategory's CategoryId and keeps
 * the category itself; the category must not be null.
 */
package app.mbti.result;

import Data.Model.DB.FavoriteCategory;
import Data.Model.DB.SpecialCategory;

// Favorite entry that points at a special category.
public class SpecialFavoriteCategory extends FavoriteCategory {
    public final SpecialCategory category;

    public SpecialFavoriteCategory(TestSubmitClickListener listener, SpecialCategory category) {
        this.category = category;
        CategoryId = category.CategoryId;
        IsSpecial = true;
    }
}
