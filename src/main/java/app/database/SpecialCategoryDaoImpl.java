/*
 * Stores and looks up SpecialCategory rows with Id, CategoryId and Name columns through the
 * RoomDatabase passed in. The constructor prepares an insert adapter whose bind step fills the
 * three placeholders in column order. findByName runs a pooled one-parameter query, copies at most
 * one row into a new object, and closes the cursor and releases the query whether or not the read
 * succeeds.
 */
package app.database;

import Data.Model.DB.SpecialCategory;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SpecialCategoryDaoImpl implements SpecialCategoryDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<SpecialCategory> __insertionAdapterOfSpecialCategory;

    public SpecialCategoryDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfSpecialCategory = new EntityInsertionAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                SpecialCategory specialCategory = (SpecialCategory) entity;
                // nullif(?, 0) in the insert turns an Id of 0 into NULL; any other Id is kept.
                statement.bindLong(1, specialCategory.Id);
                String categoryId = specialCategory.CategoryId;
                if (categoryId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, categoryId);
                }
                // Name follows the same rule as CategoryId: a null field is bound as SQL NULL.
                String name = specialCategory.Name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `SpecialCategory` (`Id`,`CategoryId`,`Name`) VALUES (nullif(?, 0),?,?)";
            }
        };
    }

    /**
     * A null name binds NULL, and Name IN (NULL) is never true in SQL, so a null argument always
     * returns null.
     */
    public SpecialCategory findByName(String name) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SpecialCategory WHERE Name IN (?)", 1);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        this.__db.assertNotSuspendingTransaction();
        SpecialCategory specialCategory = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CategoryId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Name");
            // Only the first matching row is used; no match leaves the result null.
            if (cursor.moveToFirst()) {
                specialCategory = new SpecialCategory();
                specialCategory.Id = cursor.getInt(idIndex);
                specialCategory.CategoryId = cursor.getString(categoryIdIndex);
                specialCategory.Name = cursor.getString(nameIndex);
            }
            return specialCategory;
        } finally {
            cursor.close();
            // The query is returned to Room's shared pool and must not be reused after this call.
            query.release();
        }
    }
}
