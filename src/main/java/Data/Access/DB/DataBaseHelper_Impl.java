package Data.Access.DB;

import android.content.Context;

import app.database.FavoriteCategoryDao;
import app.database.FavoriteCategoryDaoImpl;
import app.database.SpecialCategoryDao;
import app.database.SpecialCategoryDaoImpl;

import e.u.e_2;
import e.u.f_2;
import e.u.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class DataBaseHelper_Impl extends DataBaseHelper {
  /**
   * Always 0; it is set in the static block, not at declaration.
   */
  public static final int DEFAULT_STATE;

  public volatile FavoriteCategoryDao _favoriteCategoryDao;

  public volatile SpecialCategoryDao _specialCategoryDao;

  static {
    DEFAULT_STATE = 0;
  }

  // Builds the open helper for the configured database.
  @Override
  public e.w.a.c_2 f(e.u.a config) {
    // The 1 passed here is the schema version compared against the file on disk to decide between
    // create, open and migrate.
    final g_2 _openCallback = new g_2(config, new g_2.a(1) {
      // Creates all tables.
      @Override
      public void a(e.w.a.b _db) {
        ((e.w.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteCategory` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CategoryId` TEXT, `IsSpecial` INTEGER NOT NULL)");
        // Both tables use AUTOINCREMENT ids, so an id is never reused after a row is deleted.
        final e.w.a.f.a database = (e.w.a.f.a) _db;
        database.a.execSQL("CREATE TABLE IF NOT EXISTS `SpecialCategory` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CategoryId` TEXT, `Name` TEXT)");
        database.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the first hash passed to the open callback below; if the
        // schema changes without this string changing, opening fails the identity check.
        database.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef39e299aed1c9be14866911081f670f')");
      }

      // Drops all tables.
      @Override
      public void b(e.w.a.b _db) {
        final e.w.a.f.a database = (e.w.a.f.a) _db;
        database.a.execSQL("DROP TABLE IF EXISTS `FavoriteCategory`");
        database.a.execSQL("DROP TABLE IF EXISTS `SpecialCategory`");
        // Callbacks are only null-checked here, so dropping tables notifies none of them.
        if (DataBaseHelper_Impl.this.g_3 != null) {
          for (int _i = 0, _size = DataBaseHelper_Impl.this.g_3.size(); _i < _size; _i++) {
            Objects.requireNonNull(DataBaseHelper_Impl.this.g_3.get(_i));
          }
        }
      }

      // Notifies the callbacks that the database was created.
      @Override
      public void c(e.w.a.b _db) {
        if (DataBaseHelper_Impl.this.g_3 != null) {
          for (int _i = 0, _size = DataBaseHelper_Impl.this.g_3.size(); _i < _size; _i++) {
            DataBaseHelper_Impl.this.g_3.get(_i).a(_db);
          }
        }
      }

      // Stores the opened database and notifies the callbacks.
      @Override
      public void d(e.w.a.b _db) {
        // The database is stored before the callbacks run, so a callback that queries through this
        // helper sees an open connection.
        DataBaseHelper_Impl.this.a_4 = _db;
        DataBaseHelper_Impl.this.i(_db);
        if (DataBaseHelper_Impl.this.g_3 != null) {
          for (int _i = 0, _size = DataBaseHelper_Impl.this.g_3.size(); _i < _size; _i++) {
            DataBaseHelper_Impl.this.g_3.get(_i).b(_db);
          }
        }
      }

      // Runs before a migration.
      @Override
      public void e(e.w.a.b _db) {
      }

      // Runs after a migration.
      @Override
      public void f(e.w.a.b _db) {
        // Runs after a migration so the schema is valid before the check below.
        e.u.l.b.a(_db);
      }

      // Validates the schema of both tables.
      @Override
      public g_2.b g(e.w.a.b _db) {
        // Each entry is a column name, type, not-null flag, primary key position, default value
        // and a final int; Id is primary key position 1 and the other columns are 0.
        final HashMap<String, e.u.l.c_2.a> _columnsFavoriteCategory = new HashMap<String, e.u.l.c_2.a>(3);
        _columnsFavoriteCategory.put("Id", new e.u.l.c_2.a("Id", "INTEGER", true, 1, null, 1));
        _columnsFavoriteCategory.put("CategoryId", new e.u.l.c_2.a("CategoryId", "TEXT", false, 0, null, 1));
        _columnsFavoriteCategory.put("IsSpecial", new e.u.l.c_2.a("IsSpecial", "INTEGER", true, 0, null, 1));
        final HashSet<e.u.l.c_2.b> _foreignKeysFavoriteCategory = new HashSet<e.u.l.c_2.b>(0);
        final HashSet<e.u.l.c_2.d_2> _indicesFavoriteCategory = new HashSet<e.u.l.c_2.d_2>(0);
        final e.u.l.c_2 _infoFavoriteCategory = new e.u.l.c_2("FavoriteCategory", _columnsFavoriteCategory, _foreignKeysFavoriteCategory, _indicesFavoriteCategory);
        final e.u.l.c_2 _existingFavoriteCategory = e.u.l.c_2.a(_db, "FavoriteCategory");
        // The check stops at the first table whose live schema differs from the expected one, and
        // the message holds both forms for diagnosis.
        if (! _infoFavoriteCategory.equals(_existingFavoriteCategory)) {
          return new g_2.b(false, "FavoriteCategory(Data.Model.DB.FavoriteCategory).\n"
                  + " Expected:\n" + _infoFavoriteCategory + "\n"
                  + " Found:\n" + _existingFavoriteCategory);
        }
        final HashMap<String, e.u.l.c_2.a> _columnsSpecialCategory = new HashMap<String, e.u.l.c_2.a>(3);
        _columnsSpecialCategory.put("Id", new e.u.l.c_2.a("Id", "INTEGER", true, 1, null, 1));
        _columnsSpecialCategory.put("CategoryId", new e.u.l.c_2.a("CategoryId", "TEXT", false, 0, null, 1));
        _columnsSpecialCategory.put("Name", new e.u.l.c_2.a("Name", "TEXT", false, 0, null, 1));
        final HashSet<e.u.l.c_2.b> _foreignKeysSpecialCategory = new HashSet<e.u.l.c_2.b>(0);
        final HashSet<e.u.l.c_2.d_2> _indicesSpecialCategory = new HashSet<e.u.l.c_2.d_2>(0);
        final e.u.l.c_2 _infoSpecialCategory = new e.u.l.c_2("SpecialCategory", _columnsSpecialCategory, _foreignKeysSpecialCategory, _indicesSpecialCategory);
        final e.u.l.c_2 _existingSpecialCategory = e.u.l.c_2.a(_db, "SpecialCategory");
        if (! _infoSpecialCategory.equals(_existingSpecialCategory)) {
          return new g_2.b(false, "SpecialCategory(Data.Model.DB.SpecialCategory).\n"
                  + " Expected:\n" + _infoSpecialCategory + "\n"
                  + " Found:\n" + _existingSpecialCategory);
        }
        // Reaching this line means both tables match, so no message is needed.
        return new g_2.b(true, null);
      }
    }, "ef39e299aed1c9be14866911081f670f", "0e6935b4fc977ee73221436fc8d11ee7");
    final Context context = config.b;
    final String name = config.c;
    // The check on the context comes after the callback is built but before any file is opened.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e.w.a.c_2.b _sqliteConfig = new e.w.a.c_2.b(context, name, _openCallback, false);
    final e.w.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  // Creates the invalidation tracker for both tables.
  @Override
  public e_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two table names are tracked; a new table must be added here or its changes will
    // not notify observers.
    return new e_2(this, _shadowTablesMap, _viewTables, "FavoriteCategory","SpecialCategory");
  }

  @Override
  public FavoriteCategoryDao favoriteCategoryDao() {
    // Same double-checked pattern as getDatabase: the volatile field lets the fast path skip
    // locking once the DAO exists.
    if (_favoriteCategoryDao != null) {
      return _favoriteCategoryDao;
    } else {
      // The lock is the database instance itself, shared with the other DAO getter.
      synchronized(this) {
        if(_favoriteCategoryDao == null) {
          _favoriteCategoryDao = new FavoriteCategoryDaoImpl(this);
        }
        return _favoriteCategoryDao;
      }
    }
  }

  @Override
  public SpecialCategoryDao specialCategoryDao() {
    if (_specialCategoryDao != null) {
      return _specialCategoryDao;
    } else {
      synchronized(this) {
        if(_specialCategoryDao == null) {
          _specialCategoryDao = new SpecialCategoryDaoImpl(this);
        }
        return _specialCategoryDao;
      }
    }
  }
}
