package app.database;

import Data.Model.DB.SpecialCategory;

/**
 * Reads of the SpecialCategory table; the insert is run by the callers through
 * SpecialCategoryDaoImpl's statement.
 */
public interface SpecialCategoryDao {

    /**
     * Looks up a special category by its name.
     */
    SpecialCategory findByName(String name);
}
