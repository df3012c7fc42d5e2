/*
 * Implements the Room database with five tables at schema version 3: it creates, drops, validates
 * and upgrades the schema, tracks table changes, clears all data and hands out DAOs. Room calls
 * createOpenHelper, whose delegate builds every table on a fresh file, or runs the two chained
 * auto-migrations on an older file, and then checks the schema before use. The DAO getters build
 * each implementation once and cache it in a volatile field shared across threads. clearAllTables
 * works through the same open helper and must run off the main thread.
 */
package com.solrino.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.solrino.data.database.dao.OfflineImageIndexDao;
import com.solrino.data.database.dao.OfflineImageIndexDao_Impl;
import com.solrino.data.database.dao.OfflineMediaIndexDao;
import com.solrino.data.database.dao.OfflineMediaIndexDao_Impl;
import com.solrino.data.database.dao.OfflineMediaPlayerIndexDao;
import com.solrino.data.database.dao.OfflineMediaPlayerIndexDao_Impl;
import com.solrino.data.database.dao.OfflinePageIndexDao;
import com.solrino.data.database.dao.OfflinePageIndexDao_Impl;
import com.solrino.data.database.dao.OfflineSearchDao;
import com.solrino.data.database.dao.OfflineSearchDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({
        "unchecked",
        "deprecation",
        "MismatchedQueryAndUpdateOfCollection"
})
public final class SolrinoDatabase_Impl extends SolrinoDatabase {
  // Each DAO field starts null and is set once by its getter under the database lock; volatile
  // lets other threads see the finished instance without taking the lock.
  private volatile OfflinePageIndexDao _offlinePageIndexDao;

  private volatile OfflineMediaIndexDao _offlineMediaIndexDao;

  private volatile OfflineMediaPlayerIndexDao _offlineMediaPlayerIndexDao;

  private volatile OfflineImageIndexDao _offlineImageIndexDao;

  private volatile OfflineSearchDao _offlineSearchDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // FTS4 stores its rows in a shadow table with a _content suffix, and SQLite allows no triggers
    // on a virtual table, so changes to offline_search are observed through
    // offline_search_content.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(1);
    shadowTablesMap.put("offline_search", "offline_search_content");
    // No database views exist, so the view-to-table map is empty.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All five tables are observed; a write to any of them notifies the observers registered for
    // that table name.
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "offline_page_index", "offline_media_index", "offline_media_player_index", "offline_image_index", "offline_search");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The version 3 is the schema version the file must reach; the first hash passed after the
    // delegate is the same identity hash that createAllTables writes, and RoomOpenHelper compares
    // the stored value with these on open to detect a schema this code does not match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      // Runs only for a new file and builds the version 3 schema directly, so hybridLocation and
      // offline_search exist without running either migration.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_page_index` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sid` TEXT NOT NULL, `locale` TEXT NOT NULL, `secondary_locale` TEXT, `location` TEXT NOT NULL, `hybridLocation` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_media_index` (`reference` TEXT NOT NULL, `location` TEXT NOT NULL, PRIMARY KEY(`reference`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_media_player_index` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reference` TEXT NOT NULL, `locale` TEXT NOT NULL, `tour_language` TEXT NOT NULL, `location` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_image_index` (`reference` TEXT NOT NULL, `location` TEXT NOT NULL, PRIMARY KEY(`reference`))");
        // The same statement appears in the 1-to-2 migration and in onValidateSchema; keeping all
        // three in step keeps fresh and migrated files equal.
        db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `offline_search` USING FTS4(`locale` TEXT NOT NULL, `sid` TEXT NOT NULL, `keywords` TEXT NOT NULL)");
        // room_master_table stores the identity hash under the fixed id 42; INSERT OR REPLACE
        // overwrites any earlier row, so only one hash is ever kept.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e80fc144f4e998b230ddf17a46819432')");
      }

      // Used on a destructive fallback: drops the five data tables, then tells each callback;
      // room_master_table is not dropped and gets its hash replaced when createAllTables runs
      // again.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `offline_page_index`");
        db.execSQL("DROP TABLE IF EXISTS `offline_media_index`");
        db.execSQL("DROP TABLE IF EXISTS `offline_media_player_index`");
        db.execSQL("DROP TABLE IF EXISTS `offline_image_index`");
        db.execSQL("DROP TABLE IF EXISTS `offline_search`");
        // The callback list may be null, so each loop over it is guarded.
        if (mCallbacks != null) {
          Iterator _iterator = mCallbacks.iterator();
          while (_iterator.hasNext()) {
            ((RoomDatabase.Callback) _iterator.next()).onDestructiveMigration(db);
          }
        }
      }

      // Only forwards the creation event to callbacks; the tables themselves are built in
      // createAllTables.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          Iterator _iterator = mCallbacks.iterator();
          while (_iterator.hasNext()) {
            ((RoomDatabase.Callback) _iterator.next()).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is assigned first so that change tracking and the callbacks below work against
        // this open connection.
        mDatabase = db;
        // Change tracking is prepared before any callback runs, so writes made inside onOpen
        // callbacks are already observed.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          Iterator _iterator = mCallbacks.iterator();
          while (_iterator.hasNext()) {
            ((RoomDatabase.Callback) _iterator.next()).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Room's FTS content-sync triggers are removed before migrations run; onPostMigrate below
        // is empty, so nothing here recreates them afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Builds the expected description of each table and compares it with what TableInfo.read
        // finds in the file; the first table that differs ends the check with a message showing
        // both, and Room then reports the mismatch as an error instead of using the file.
        final HashMap<String, TableInfo.Column> _columnsOfflinePageIndex = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, type, not-null flag, position in the primary key (1 for the
        // first key column, 0 for none), default value and origin; here id is NOT NULL and the
        // only key column.
        _columnsOfflinePageIndex.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflinePageIndex.put("sid", new TableInfo.Column("sid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflinePageIndex.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // secondary_locale and hybridLocation pass false for not-null, matching the DDL where they
        // lack NOT NULL; old files get hybridLocation through the 2-to-3 migration.
        _columnsOfflinePageIndex.put("secondary_locale", new TableInfo.Column("secondary_locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflinePageIndex.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflinePageIndex.put("hybridLocation", new TableInfo.Column("hybridLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so the table in the file must have none either
        // for the comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflinePageIndex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflinePageIndex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflinePageIndex = new TableInfo("offline_page_index", _columnsOfflinePageIndex, _foreignKeysOfflinePageIndex, _indicesOfflinePageIndex);
        final TableInfo _existingOfflinePageIndex = TableInfo.read(db, "offline_page_index");
        if (!_infoOfflinePageIndex.equals(_existingOfflinePageIndex)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_page_index(com.solrino.data.database.model.OfflinePageIndexEntity).\n"
                  + " Expected:\n" + _infoOfflinePageIndex + "\n"
                  + " Found:\n" + _existingOfflinePageIndex);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineMediaIndex = new HashMap<String, TableInfo.Column>(2);
        // reference is the primary key at position 1, so each reference appears at most once in
        // this table.
        _columnsOfflineMediaIndex.put("reference", new TableInfo.Column("reference", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMediaIndex.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineMediaIndex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineMediaIndex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineMediaIndex = new TableInfo("offline_media_index", _columnsOfflineMediaIndex, _foreignKeysOfflineMediaIndex, _indicesOfflineMediaIndex);
        final TableInfo _existingOfflineMediaIndex = TableInfo.read(db, "offline_media_index");
        if (!_infoOfflineMediaIndex.equals(_existingOfflineMediaIndex)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_media_index(com.solrino.data.database.model.OfflineMediaIndexEntity).\n"
                  + " Expected:\n" + _infoOfflineMediaIndex + "\n"
                  + " Found:\n" + _existingOfflineMediaIndex);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineMediaPlayerIndex = new HashMap<String, TableInfo.Column>(5);
        // Unlike offline_media_index, reference is not a key here, so several rows may share one
        // reference, each with its own autoincrement id.
        _columnsOfflineMediaPlayerIndex.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMediaPlayerIndex.put("reference", new TableInfo.Column("reference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMediaPlayerIndex.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMediaPlayerIndex.put("tour_language", new TableInfo.Column("tour_language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMediaPlayerIndex.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineMediaPlayerIndex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineMediaPlayerIndex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineMediaPlayerIndex = new TableInfo("offline_media_player_index", _columnsOfflineMediaPlayerIndex, _foreignKeysOfflineMediaPlayerIndex, _indicesOfflineMediaPlayerIndex);
        final TableInfo _existingOfflineMediaPlayerIndex = TableInfo.read(db, "offline_media_player_index");
        if (!_infoOfflineMediaPlayerIndex.equals(_existingOfflineMediaPlayerIndex)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_media_player_index(com.solrino.data.database.model.OfflineMediaPlayerIndexEntity).\n"
                  + " Expected:\n" + _infoOfflineMediaPlayerIndex + "\n"
                  + " Found:\n" + _existingOfflineMediaPlayerIndex);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineImageIndex = new HashMap<String, TableInfo.Column>(2);
        _columnsOfflineImageIndex.put("reference", new TableInfo.Column("reference", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineImageIndex.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineImageIndex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineImageIndex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineImageIndex = new TableInfo("offline_image_index", _columnsOfflineImageIndex, _foreignKeysOfflineImageIndex, _indicesOfflineImageIndex);
        final TableInfo _existingOfflineImageIndex = TableInfo.read(db, "offline_image_index");
        if (!_infoOfflineImageIndex.equals(_existingOfflineImageIndex)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_image_index(com.solrino.data.database.model.OfflineImageIndexEntity).\n"
                  + " Expected:\n" + _infoOfflineImageIndex + "\n"
                  + " Found:\n" + _existingOfflineImageIndex);
        }
        // FTS tables are described by a set of column names and by options parsed from the
        // creating SQL rather than by typed TableInfo columns.
        final HashSet<String> _columnsOfflineSearch = new HashSet<String>(3);
        _columnsOfflineSearch.add("locale");
        _columnsOfflineSearch.add("sid");
        _columnsOfflineSearch.add("keywords");
        final FtsTableInfo _infoOfflineSearch = new FtsTableInfo("offline_search", _columnsOfflineSearch, "CREATE VIRTUAL TABLE IF NOT EXISTS `offline_search` USING FTS4(`locale` TEXT NOT NULL, `sid` TEXT NOT NULL, `keywords` TEXT NOT NULL)");
        final FtsTableInfo _existingOfflineSearch = FtsTableInfo.read(db, "offline_search");
        if (!_infoOfflineSearch.equals(_existingOfflineSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_search(com.solrino.data.database.model.OfflineSearchEntity).\n"
                  + " Expected:\n" + _infoOfflineSearch + "\n"
                  + " Found:\n" + _existingOfflineSearch);
        }
        // Reached only when all five tables match their expected form.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e80fc144f4e998b230ddf17a46819432", "2fe949781f813e72fc6d6ffc1f85f552");
    // config.name is the file name, and the callback is the RoomOpenHelper built above, so every
    // create, upgrade and open passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The concrete helper comes from the factory held in the configuration, not from this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the configuration allows main-thread queries, since the
    // deletes, checkpoint and vacuum all block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction: if any throws, setTransactionSuccessful is skipped
      // and endTransaction rolls every table back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `offline_page_index`");
      _db.execSQL("DELETE FROM `offline_media_index`");
      _db.execSQL("DELETE FROM `offline_media_player_index`");
      _db.execSQL("DELETE FROM `offline_image_index`");
      // offline_search is emptied in the same transaction, so search entries never outlive the
      // pages they index after a clear.
      _db.execSQL("DELETE FROM `offline_search`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL is checkpointed, and the file is vacuumed unless an outer transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Room chains these by their start and end versions: a version 1 file runs both, adding
    // offline_search and then hybridLocation, while a version 2 file runs only the second.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new SolrinoDatabase_AutoMigration_1_2_Impl());
    _autoMigrations.add(new SolrinoDatabase_AutoMigration_2_3_Impl());
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because neither auto-migration needs a spec class.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check them against the converters supplied in the configuration.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OfflinePageIndexDao.class, OfflinePageIndexDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineMediaIndexDao.class, OfflineMediaIndexDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineMediaPlayerIndexDao.class, OfflineMediaPlayerIndexDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineImageIndexDao.class, OfflineImageIndexDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineSearchDao.class, OfflineSearchDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public OfflinePageIndexDao offlinePageIndexDao() {
    // Fast path without locking once the DAO exists; the second null check inside synchronized
    // stops two threads that both saw null from creating two instances.
    if (_offlinePageIndexDao != null) {
      return _offlinePageIndexDao;
    } else {
      synchronized(this) {
        if(_offlinePageIndexDao == null) {
          _offlinePageIndexDao = new OfflinePageIndexDao_Impl(this);
        }
        return _offlinePageIndexDao;
      }
    }
  }

  @Override
  public OfflineMediaIndexDao offlineMediaIndexDao() {
    // Same double-checked creation as offlinePageIndexDao, caching one media index DAO per
    // database instance.
    if (_offlineMediaIndexDao != null) {
      return _offlineMediaIndexDao;
    } else {
      synchronized(this) {
        if(_offlineMediaIndexDao == null) {
          _offlineMediaIndexDao = new OfflineMediaIndexDao_Impl(this);
        }
        return _offlineMediaIndexDao;
      }
    }
  }

  @Override
  public OfflineMediaPlayerIndexDao offlineMediaPlayerIndexDao() {
    // Same double-checked creation, caching one media player DAO per database instance.
    if (_offlineMediaPlayerIndexDao != null) {
      return _offlineMediaPlayerIndexDao;
    } else {
      synchronized(this) {
        if(_offlineMediaPlayerIndexDao == null) {
          _offlineMediaPlayerIndexDao = new OfflineMediaPlayerIndexDao_Impl(this);
        }
        return _offlineMediaPlayerIndexDao;
      }
    }
  }

  @Override
  public OfflineImageIndexDao offlineImageIndexDao() {
    // Same double-checked creation, caching one image index DAO per database instance.
    if (_offlineImageIndexDao != null) {
      return _offlineImageIndexDao;
    } else {
      synchronized(this) {
        if(_offlineImageIndexDao == null) {
          _offlineImageIndexDao = new OfflineImageIndexDao_Impl(this);
        }
        return _offlineImageIndexDao;
      }
    }
  }

  @Override
  public OfflineSearchDao offlineSearchDao() {
    // Same double-checked creation, caching one search DAO per database instance.
    if (_offlineSearchDao != null) {
      return _offlineSearchDao;
    } else {
      synchronized(this) {
        if(_offlineSearchDao == null) {
          _offlineSearchDao = new OfflineSearchDao_Impl(this);
        }
        return _offlineSearchDao;
      }
    }
  }
}
