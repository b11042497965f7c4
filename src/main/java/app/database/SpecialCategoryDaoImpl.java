package app.database;

import Data.Model.DB.SpecialCategory;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SpecialCategoryDaoImpl implements SpecialCategoryDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<SpecialCategory> __insertionAdapterOfSpecialCategory;

    public SpecialCategoryDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfSpecialCategory = new EntityInsertionAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                SpecialCategory specialCategory = (SpecialCategory) entity;
                statement.bindLong(1, (long) specialCategory.Id);
                String str = specialCategory.CategoryId;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                String str2 = specialCategory.Name;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `SpecialCategory` (`Id`,`CategoryId`,`Name`) VALUES (nullif(?, 0),?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public SpecialCategory findByName(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SpecialCategory WHERE Name IN (?)", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        SpecialCategory specialCategory = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CategoryId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Name");
            if (cursor.moveToFirst()) {
                SpecialCategory specialCategory2 = new SpecialCategory();
                specialCategory2.Id = cursor.getInt(idIndex);
                specialCategory2.CategoryId = cursor.getString(categoryIdIndex);
                specialCategory2.Name = cursor.getString(nameIndex);
                specialCategory = specialCategory2;
            }
            return specialCategory;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
