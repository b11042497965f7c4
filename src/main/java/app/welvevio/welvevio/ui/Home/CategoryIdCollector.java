/*
 * Parses each favorite category's CategoryId string as a UUID and adds it to the home screen's
 * favoriteCategoryIds collection, one category per accept call.
 */
package app.welvevio.welvevio.ui.Home;

import Data.Model.DB.FavoriteCategory;

import java.util.function.Consumer;

import java.util.UUID;

public final class CategoryIdCollector implements Consumer<FavoriteCategory> {
   public final ActivityHome home;

   public CategoryIdCollector( ActivityHome home) {
      this.home = home;
   }

   @Override
   public final void accept(FavoriteCategory category) {
      // UUID.fromString throws IllegalArgumentException on a malformed id, which ends whatever
      // iteration is feeding this consumer.
      home.favoriteCategoryIds.add(UUID.fromString(category.CategoryId));
   }
}
