/*
 * Stateless filter that matches favorite categories whose IsSpecial flag is set; the shared
 * INSTANCE holds no fields, so it can be reused anywhere.
 */
package app.welvevio.welvevio.ui.Home;

import Data.Model.DB.FavoriteCategory;

import java.util.function.Predicate;

public final class SpecialCategoryPredicate implements Predicate<FavoriteCategory> {
   public static final SpecialCategoryPredicate INSTANCE = new SpecialCategoryPredicate();

   @Override
   public final boolean test(FavoriteCategory category) {
      return category.IsSpecial;
   }
}
