package app.database;

import Data.Model.DB.SpecialCategory;

import android.database.Cursor;

import e.u.f_2;
import e.u.h_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SpecialCategoryDaoImpl implements SpecialCategoryDao {
    public final f_2 __db;
    public final e.u.b<SpecialCategory> __insertionAdapterOfSpecialCategory;

    public SpecialCategoryDaoImpl(f_2 db) {
        this.__db = db;
        this.__insertionAdapterOfSpecialCategory = new e.u.b(db) {
            @Override
            public void d(e.w.a.f.f_2 statement, Object entity) {
                SpecialCategory specialCategory = (SpecialCategory) entity;
                statement.a.bindLong(1, (long) specialCategory.Id);
                String str = specialCategory.CategoryId;
                if (str == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, str);
                }
                String str2 = specialCategory.Name;
                if (str2 == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, str2);
                }
            }

            @Override
            public String b() {
                return "INSERT OR ABORT INTO `SpecialCategory` (`Id`,`CategoryId`,`Name`) VALUES (nullif(?, 0),?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public SpecialCategory findByName(String str) {
        h_2 query = h_2.g("SELECT * FROM SpecialCategory WHERE Name IN (?)", 1);
        if (str == null) {
            query.l(1);
        } else {
            query.m(1, str);
        }
        this.__db.b();
        SpecialCategory specialCategory = null;
        Cursor cursor = e.u.l.b.b(this.__db, query, false, null);
        try {
            int idIndex = e.s.f_2.p(cursor, "Id");
            int categoryIdIndex = e.s.f_2.p(cursor, "CategoryId");
            int nameIndex = e.s.f_2.p(cursor, "Name");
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
            query.o();
        }
    }
}
