/*
 * Replaces the stored favorite-category entry with the test result. run first deletes through the
 * DAO's delete adapter with 1 bound to its first parameter, then inserts a SpecialFavoriteCategory
 * if a category was found. TestSubmitClickListener queues it on the database helper's executor.
 */
package app.mbti.result;

import Data.Model.DB.SpecialCategory;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.FavoriteCategoryDao;
import app.database.FavoriteCategoryDaoImpl;

public final class SaveResultRunnable implements Runnable {
  public final TestSubmitClickListener owner;

  public final SpecialCategory category;

  public SaveResultRunnable(TestSubmitClickListener listener, SpecialCategory category) {
    this.owner = listener;
    this.category = category;
  }

  @Override
  public final void run() {
    FavoriteCategoryDaoImpl dao = (FavoriteCategoryDaoImpl) this.owner.fragment.dataBaseHelper.favoriteCategoryDao();
    dao.__db.assertNotSuspendingTransaction();
    // The statement comes from the shared adapter and is released in the finally block, so the
    // adapter can reuse it even if the delete throws.
    SupportSQLiteStatement statement = dao.__deleteAdapterOfFavoriteCategory.acquire();
    statement.bindLong(1, 1);
    dao.__db.beginTransaction();
    try {
      statement.executeUpdateDelete();
      dao.__db.setTransactionSuccessful();
    } finally {
      dao.__db.endTransaction();
      dao.__deleteAdapterOfFavoriteCategory.release(statement);
    }
    // The delete has already committed in its own transaction, so a null category leaves the
    // matched rows removed and nothing inserted.
    if (this.category != null) {
      FavoriteCategoryDao categoryDao = this.owner.fragment.dataBaseHelper.favoriteCategoryDao();
      SpecialFavoriteCategory favorite = new SpecialFavoriteCategory(this.owner, this.category);
      FavoriteCategoryDaoImpl insertDao = (FavoriteCategoryDaoImpl) categoryDao;
      insertDao.__db.assertNotSuspendingTransaction();
      insertDao.__db.beginTransaction();
      try {
        insertDao.__insertionAdapterOfFavoriteCategory.insert(favorite);
        insertDao.__db.setTransactionSuccessful();
      } finally {
        insertDao.__db.endTransaction();
      }
    }
  }
}
