/*
 * Writes the chosen favorite categories and then the special categories through the intro
 * activity's database helper. Each list goes in its own transaction on its DAO's database object,
 * so the favorites stay committed even if the specials insert fails.
 */
package app.intro;

import app.database.FavoriteCategoryDaoImpl;
import app.database.SpecialCategoryDaoImpl;

import java.util.List;

public final class DatabaseSaveTask implements Runnable {
    public final IntroActivityRef holder;

    public final List favorites;

    public final List specials;

    public DatabaseSaveTask(IntroActivityRef holder, List favorites, List specials) {
        this.holder = holder;
        this.favorites = favorites;
        this.specials = specials;
    }

    @Override
    public final void run() {
        FavoriteCategoryDaoImpl favoriteDao = (FavoriteCategoryDaoImpl) holder.activity.dataBaseHelper.favoriteCategoryDao();
        favoriteDao.__db.assertNotSuspendingTransaction();
        favoriteDao.__db.beginTransaction();
        try {
            favoriteDao.__insertionAdapterOfFavoriteCategory.insert(favorites);
            // The transaction is marked successful only after insert returns. If insert throws,
            // endTransaction in finally ends it without a commit and the exception leaves run, so
            // the specials below are never written.
            favoriteDao.__db.setTransactionSuccessful();
        } finally {
            favoriteDao.__db.endTransaction();
        }
        SpecialCategoryDaoImpl specialDao = (SpecialCategoryDaoImpl) holder.activity.dataBaseHelper.specialCategoryDao();
        specialDao.__db.assertNotSuspendingTransaction();
        specialDao.__db.beginTransaction();
        try {
            specialDao.__insertionAdapterOfSpecialCategory.insert(specials);
            specialDao.__db.setTransactionSuccessful();
        } finally {
            specialDao.__db.endTransaction();
        }
    }
}
