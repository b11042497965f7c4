package app.database;

import Data.Model.DB.FavoriteCategory;

import java.util.List;

/**
 * Reads of the FavoriteCategory table; the inserts and the delete are run by the callers through
 * FavoriteCategoryDaoImpl's statements.
 */
public interface FavoriteCategoryDao {

    /**
     * Returns the favorite row for the given special value.
     */
    FavoriteCategory findSpecial(byte special);

    /**
     * Every favorite row in the table.
     */
    List<FavoriteCategory> getAll();
}
