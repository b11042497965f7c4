/*
 * Maps rows of the FavoriteCategory table to FavoriteCategory objects and back over the
 * RoomDatabase passed to the constructor. The constructor prepares an insert adapter and a shared
 * delete statement that bind values to SQL placeholders. The two query methods each acquire a
 * pooled RoomSQLiteQuery, run it through DBUtil, copy cursor rows into new objects by column
 * index, and close the cursor and release the query in a finally block. IsSpecial is written as 1
 * or 0 and read back as true for any non-zero value.
 */
package app.database;

import Data.Model.DB.FavoriteCategory;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteCategoryDaoImpl implements FavoriteCategoryDao {
    public final SharedSQLiteStatement __deleteAdapterOfFavoriteCategory;
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<FavoriteCategory> __insertionAdapterOfFavoriteCategory;

    public FavoriteCategoryDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfFavoriteCategory = new EntityInsertionAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                FavoriteCategory favoriteCategory = (FavoriteCategory) entity;
                // Placeholders are filled in column order. The query wraps the first one in
                // nullif(?, 0), so an Id of 0 is inserted as NULL, while an Id of 5 is inserted as
                // 5.
                statement.bindLong(1, favoriteCategory.Id);
                String categoryId = favoriteCategory.CategoryId;
                // A null CategoryId is bound as SQL NULL through bindNull rather than handed to
                // bindString.
                if (categoryId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, categoryId);
                }
                statement.bindLong(3, favoriteCategory.IsSpecial ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an error instead of
                // replacing or skipping the row.
                return "INSERT OR ABORT INTO `FavoriteCategory` (`Id`,`CategoryId`,`IsSpecial`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.__deleteAdapterOfFavoriteCategory = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The single placeholder takes the IsSpecial flag; IN with one value behaves as
                // equality.
                return "DELETE FROM FavoriteCategory WHERE IsSpecial IN (?)";
            }
        };
    }

    /**
     * The byte is widened to a long for binding, so special 1 matches rows stored with IsSpecial
     * 1. Returns the first matching row, or null when no row matches.
     */
    public FavoriteCategory findSpecial(byte special) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FavoriteCategory WHERE IsSpecial IN (?)", 1);
        query.bindLong(1, special);
        // Fails fast if this blocking query is called during a suspending transaction on this
        // database.
        this.__db.assertNotSuspendingTransaction();
        FavoriteCategory favoriteCategory = null;
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is used.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Each lookup throws if the column is absent, so a schema mismatch surfaces here
            // rather than as wrong data.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CategoryId");
            int isSpecialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "IsSpecial");
            // Only the first row is read; any further matches are ignored.
            if (cursor.moveToFirst()) {
                favoriteCategory = new FavoriteCategory();
                favoriteCategory.Id = cursor.getInt(idIndex);
                favoriteCategory.CategoryId = cursor.getString(categoryIdIndex);
                favoriteCategory.IsSpecial = cursor.getInt(isSpecialIndex) != 0;
            }
            return favoriteCategory;
        } finally {
            // The cursor is closed before the pooled query goes back to the pool; the query must
            // not be used after release.
            cursor.close();
            query.release();
        }
    }

    public List<FavoriteCategory> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FavoriteCategory", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CategoryId");
            int isSpecialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "IsSpecial");
            // The row count is used as the initial capacity so the list does not grow during the
            // loop.
            ArrayList<FavoriteCategory> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so an empty table yields an empty list, not
            // null.
            while (cursor.moveToNext()) {
                FavoriteCategory favoriteCategory = new FavoriteCategory();
                favoriteCategory.Id = cursor.getInt(idIndex);
                favoriteCategory.CategoryId = cursor.getString(categoryIdIndex);
                favoriteCategory.IsSpecial = cursor.getInt(isSpecialIndex) != 0;
                arrayList.add(favoriteCategory);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
