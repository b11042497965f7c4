package app.database;

import Data.Model.DB.FavoriteCategory;

import android.database.Cursor;

import e.u.f_2;
import e.u.h_2;
import e.u.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FavoriteCategoryDaoImpl implements FavoriteCategoryDao {
    public final j_2 __deleteAdapterOfFavoriteCategory;
    public final f_2 __db;
    public final e.u.b<FavoriteCategory> __insertionAdapterOfFavoriteCategory;

    public FavoriteCategoryDaoImpl(f_2 db) {
        this.__db = db;
        this.__insertionAdapterOfFavoriteCategory = new e.u.b(db) {
            @Override
            public void d(e.w.a.f.f_2 statement, Object entity) {
                FavoriteCategory favoriteCategory = (FavoriteCategory) entity;
                statement.a.bindLong(1, (long) favoriteCategory.Id);
                String str = favoriteCategory.CategoryId;
                if (str == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, str);
                }
                statement.a.bindLong(3, favoriteCategory.IsSpecial ? 1 : 0);
            }

            @Override
            public String b() {
                return "INSERT OR ABORT INTO `FavoriteCategory` (`Id`,`CategoryId`,`IsSpecial`) VALUES (nullif(?, 0),?,?)";
            }
        };
        new AtomicBoolean(false);
        this.__deleteAdapterOfFavoriteCategory = new j_2(db) {
            @Override
            public String b() {
                return "DELETE FROM FavoriteCategory WHERE IsSpecial IN (?)";
            }
        };
    }

    public FavoriteCategory findSpecial(byte special) {
        h_2 query = h_2.g("SELECT * FROM FavoriteCategory WHERE IsSpecial IN (?)", 1);
        query.i(1, special);
        this.__db.b();
        FavoriteCategory favoriteCategory = null;
        Cursor cursor = e.u.l.b.b(this.__db, query, false, null);
        try {
            int idIndex = e.s.f_2.p(cursor, "Id");
            int categoryIdIndex = e.s.f_2.p(cursor, "CategoryId");
            int isSpecialIndex = e.s.f_2.p(cursor, "IsSpecial");
            if (cursor.moveToFirst()) {
                FavoriteCategory favoriteCategory2 = new FavoriteCategory();
                favoriteCategory2.Id = cursor.getInt(idIndex);
                favoriteCategory2.CategoryId = cursor.getString(categoryIdIndex);
                favoriteCategory2.IsSpecial = cursor.getInt(isSpecialIndex) != 0;
                favoriteCategory = favoriteCategory2;
            }
            return favoriteCategory;
        } finally {
            cursor.close();
            query.o();
        }
    }

    public List<FavoriteCategory> getAll() {
        h_2 query = h_2.g("SELECT * FROM FavoriteCategory", 0);
        this.__db.b();
        Cursor cursor = e.u.l.b.b(this.__db, query, false, null);
        try {
            int idIndex = e.s.f_2.p(cursor, "Id");
            int categoryIdIndex = e.s.f_2.p(cursor, "CategoryId");
            int isSpecialIndex = e.s.f_2.p(cursor, "IsSpecial");
            ArrayList<FavoriteCategory> arrayList = new ArrayList<>(cursor.getCount());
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
            query.o();
        }
    }
}
