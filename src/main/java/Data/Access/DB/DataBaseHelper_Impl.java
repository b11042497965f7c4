/*
 * Implements the Room database declared in DataBaseHelper for the FavoriteCategory and
 * SpecialCategory tables. createOpenHelper wires a RoomOpenHelper whose delegate creates and drops
 * both tables, checks their live layout against the expected columns, and tells registered
 * callbacks about creation, opening and destructive migration. onOpen stores the connection in
 * mDatabase and starts the invalidation tracker, which createInvalidationTracker sets to watch the
 * same two tables. clearAllTables empties both tables and compacts the file. Each DAO accessor
 * builds its implementation on first use and caches it in a volatile field.
 */
package Data.Access.DB;

import android.content.Context;

import app.database.FavoriteCategoryDao;
import app.database.FavoriteCategoryDaoImpl;
import app.database.SpecialCategoryDao;
import app.database.SpecialCategoryDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DataBaseHelper_Impl extends DataBaseHelper {
  public static final int DEFAULT_STATE;

  /**
   * Cached DAO built on the first call of favoriteCategoryDao; volatile so the unlocked fast-path
   * read sees the finished object.
   */
  public volatile FavoriteCategoryDao _favoriteCategoryDao;

  public volatile SpecialCategoryDao _specialCategoryDao;

  static {
    DEFAULT_STATE = 0;
  }

  // Builds the open helper for the configured database.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1 is given to the delegate; the two hash strings after the delegate let
    // RoomOpenHelper tell whether a file on disk matches this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Creates all tables.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps these statements harmless when a table already exists. Id is an
        // auto-incremented key, CategoryId may be null, and IsSpecial holds the flag as a non-null
        // integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteCategory` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CategoryId` TEXT, `IsSpecial` INTEGER NOT NULL)");
        final SupportSQLiteDatabase database = _db;
        database.execSQL("CREATE TABLE IF NOT EXISTS `SpecialCategory` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CategoryId` TEXT, `Name` TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table holds the same identity string passed to RoomOpenHelper
        // below; on a later open, a different stored value marks the file as belonging to another
        // schema.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef39e299aed1c9be14866911081f670f')");
      }

      // Drops all tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase database = _db;
        // Only the two entity tables are dropped here; room_master_table stays.
        database.execSQL("DROP TABLE IF EXISTS `FavoriteCategory`");
        database.execSQL("DROP TABLE IF EXISTS `SpecialCategory`");
        // Each callback is told of the destructive migration; the registered one does nothing then.
        if (DataBaseHelper_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DataBaseHelper_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DataBaseHelper_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Notifies the callbacks that the database was created.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (DataBaseHelper_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DataBaseHelper_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DataBaseHelper_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the opened database and notifies the callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up on it before the loop, so
        // both are ready by the time the registered callbacks see the database.
        DataBaseHelper_Impl.this.mDatabase = _db;
        DataBaseHelper_Impl.this.internalInitInvalidationTracker(_db);
        if (DataBaseHelper_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DataBaseHelper_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DataBaseHelper_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs before a migration.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before a migration so the schema is valid before the check below.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Validates the schema of both tables.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of FavoriteCategory. Each Column takes name, declared type, not-null
        // flag, primary-key position (1 for Id, 0 otherwise), default value (none here) and a
        // source flag; Id therefore reads as INTEGER, not null, first key column.
        final HashMap<String, TableInfo.Column> _columnsFavoriteCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsFavoriteCategory.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
        _columnsFavoriteCategory.put("CategoryId", new TableInfo.Column("CategoryId", "TEXT", false, 0, null, 1));
        _columnsFavoriteCategory.put("IsSpecial", new TableInfo.Column("IsSpecial", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteCategory = new TableInfo("FavoriteCategory", _columnsFavoriteCategory, _foreignKeysFavoriteCategory, _indicesFavoriteCategory);
        // TableInfo.read inspects the live table through SQLite; equals then compares columns,
        // foreign keys and indices, and the last two are empty sets here.
        final TableInfo _existingFavoriteCategory = TableInfo.read(_db, "FavoriteCategory");
        if (! _infoFavoriteCategory.equals(_existingFavoriteCategory)) {
          // On a mismatch the result carries both descriptions, so the failure shows the expected
          // layout beside the one found; SpecialCategory is then not checked at all.
          return new RoomOpenHelper.ValidationResult(false, "FavoriteCategory(Data.Model.DB.FavoriteCategory).\n"
                  + " Expected:\n" + _infoFavoriteCategory + "\n"
                  + " Found:\n" + _existingFavoriteCategory);
        }
        // Same check for SpecialCategory: Id as the single key column, with CategoryId and Name as
        // nullable text.
        final HashMap<String, TableInfo.Column> _columnsSpecialCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsSpecialCategory.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
        _columnsSpecialCategory.put("CategoryId", new TableInfo.Column("CategoryId", "TEXT", false, 0, null, 1));
        _columnsSpecialCategory.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpecialCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpecialCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpecialCategory = new TableInfo("SpecialCategory", _columnsSpecialCategory, _foreignKeysSpecialCategory, _indicesSpecialCategory);
        final TableInfo _existingSpecialCategory = TableInfo.read(_db, "SpecialCategory");
        if (! _infoSpecialCategory.equals(_existingSpecialCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "SpecialCategory(Data.Model.DB.SpecialCategory).\n"
                  + " Expected:\n" + _infoSpecialCategory + "\n"
                  + " Found:\n" + _existingSpecialCategory);
        }
        // Both tables matched, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ef39e299aed1c9be14866911081f670f", "0e6935b4fc977ee73221436fc8d11ee7");
    final Context context = config.context;
    final String name = config.name;
    // The check on the context (in build()) comes after the callback is built but before any file
    // is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so whichever open-helper factory the Room builder
    // was given creates the underlying helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Creates the invalidation tracker for both tables.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because neither table has FTS shadow tables or views; the tracker
    // follows only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteCategory","SpecialCategory");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed on
    // the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure in either leaves both tables as they
      // were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavoriteCategory`");
      _db.execSQL("DELETE FROM `SpecialCategory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after endTransaction, even when a delete threw. The full checkpoint moves
      // write-ahead log pages into the main file, and VACUUM, which SQLite refuses inside a
      // transaction, then rebuilds the file to reclaim freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavoriteCategoryDao favoriteCategoryDao() {
    // Unlocked read first; only on null does the thread lock this database and check again, so
    // concurrent first calls share one FavoriteCategoryDaoImpl.
    if (_favoriteCategoryDao != null) {
      return _favoriteCategoryDao;
    } else {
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
    // Same lazy, locked creation as favoriteCategoryDao, here for SpecialCategoryDaoImpl.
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
