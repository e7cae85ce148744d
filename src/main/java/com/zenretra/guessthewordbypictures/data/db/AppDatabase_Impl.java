/*
 * Opens the app's SQLite file through Room with six tables and hands out one DAO per table, each
 * bound to this database. The helper built in createOpenHelper runs the delegate's callbacks:
 * createAllTables on a new file, dropAllTables followed by createAllTables when Room falls back to
 * a destructive migration, then onValidateSchema to compare the live tables with the expected
 * ones, and onOpen to store the connection and start change tracking. The identity hash written
 * into room_master_table must match the one handed to RoomOpenHelper, or opening fails. The
 * invalidation tracker watches the same six table names, so writes made through any DAO can notify
 * observers. clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.zenretra.guessthewordbypictures.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenretra.guessthewordbypictures.data.db.completed.CompletedPackagesDao;
import com.zenretra.guessthewordbypictures.data.db.completed.CompletedPackagesDao_Impl;
import com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackagesDao;
import com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackagesDao_Impl;
import com.zenretra.guessthewordbypictures.data.db.packages.PackagesDao;
import com.zenretra.guessthewordbypictures.data.db.packages.PackagesDao_Impl;
import com.zenretra.guessthewordbypictures.data.db.progress.PackagesProgressDao;
import com.zenretra.guessthewordbypictures.data.db.progress.PackagesProgressDao_Impl;
import com.zenretra.guessthewordbypictures.data.db.state.PackagesStateDao;
import com.zenretra.guessthewordbypictures.data.db.state.PackagesStateDao_Impl;
import com.zenretra.guessthewordbypictures.data.db.words.WordsDao;
import com.zenretra.guessthewordbypictures.data.db.words.WordsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so that its accessor's first, unlocked null check sees an instance
   * fully built by another thread under the lock.
   */
  private volatile CompletedPackagesDao _completedPackagesDao;

  private volatile OpenedPackagesDao _openedPackagesDao;

  private volatile PackagesDao _packagesDao;

  private volatile PackagesProgressDao _packagesProgressDao;

  private volatile PackagesStateDao _packagesStateDao;

  private volatile WordsDao _wordsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the delegate is the schema version that Room compares with the version
    // stored in the file. The first string after the delegate is the identity hash checked against
    // room_master_table, and the second is the older-format hash that Room also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run again right after dropAllTables. Because packageId is the
        // only column and the primary key, a package id appears at most once in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CompletedPackageEntity` (`packageId` INTEGER NOT NULL, PRIMARY KEY(`packageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OpenedPackageEntity` (`packageId` INTEGER NOT NULL, PRIMARY KEY(`packageId`))");
        // order is quoted with backticks because ORDER is an SQL keyword; the same quoting is
        // needed in any query that names this column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PackageEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `packages_progress` (`packageId` INTEGER NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`packageId`))");
        // Keyed by packageId, so this table holds at most one row per package.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `packages_state` (`packageId` INTEGER NOT NULL, `wordNumber` INTEGER NOT NULL, `isImgOpened2` INTEGER NOT NULL, `isImgOpened3` INTEGER NOT NULL, `isImgOpened4` INTEGER NOT NULL, PRIMARY KEY(`packageId`))");
        // id is the only key column that may be null; inserting a row without an id gets the next
        // AUTOINCREMENT value. packageId carries no foreign key, so nothing in the schema ties
        // words to PackageEntity rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `words` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `packageId` INTEGER NOT NULL, `word` TEXT NOT NULL, `img1` TEXT NOT NULL, `img2` TEXT NOT NULL, `img3` TEXT NOT NULL, `img4` TEXT NOT NULL)");
        // The identity hash written here must match the one passed to RoomOpenHelper below;
        // Room checks it on every open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites any row already under this id, so running createAllTables again
        // still leaves exactly one stored hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '062ece4b4766f688d2a775829fa86beb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same six tables that createAllTables creates. A table added there without a
        // drop here would survive a destructive migration with its old data and old shape, because
        // CREATE TABLE IF NOT EXISTS would then skip it.
        _db.execSQL("DROP TABLE IF EXISTS `CompletedPackageEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `OpenedPackageEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PackageEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `packages_progress`");
        _db.execSQL("DROP TABLE IF EXISTS `packages_state`");
        _db.execSQL("DROP TABLE IF EXISTS `words`");
        // The registered callbacks are told only after every table is gone, so they can react to
        // the data loss. mCallbacks is null when none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after the tables exist, so a callback can seed them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection for the base class before the tracker and the callbacks run, so
        // any work they trigger finds it set.
        mDatabase = _db;
        // Sets up change tracking on this connection; without it, writes would not reach observers
        // of these tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's full-text-search sync triggers before a migration alters tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each block below builds the expected description of one table and compares it with the
        // one TableInfo.read takes from the file. The first mismatch returns a failed result whose
        // message shows both descriptions, and Room stops with that error instead of opening the
        // database.
        final HashMap<String, TableInfo.Column> _columnsCompletedPackageEntity = new HashMap<String, TableInfo.Column>(1);
        // The arguments are the column name, its type affinity, whether it is NOT NULL, its
        // position in the primary key (1 for the first key column, 0 for a column outside the key)
        // and its default value (none here).
        _columnsCompletedPackageEntity.put("packageId", new TableInfo.Column("packageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompletedPackageEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompletedPackageEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompletedPackageEntity = new TableInfo("CompletedPackageEntity", _columnsCompletedPackageEntity, _foreignKeysCompletedPackageEntity, _indicesCompletedPackageEntity);
        final TableInfo _existingCompletedPackageEntity = TableInfo.read(_db, "CompletedPackageEntity");
        // The comparison covers columns, foreign keys and indices, so one missing, extra or
        // retyped column is enough to fail.
        if (! _infoCompletedPackageEntity.equals(_existingCompletedPackageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CompletedPackageEntity(com.zenretra.guessthewordbypictures.data.db.completed.CompletedPackageEntity).\n"
                  + " Expected:\n" + _infoCompletedPackageEntity + "\n"
                  + " Found:\n" + _existingCompletedPackageEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOpenedPackageEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsOpenedPackageEntity.put("packageId", new TableInfo.Column("packageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenedPackageEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenedPackageEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenedPackageEntity = new TableInfo("OpenedPackageEntity", _columnsOpenedPackageEntity, _foreignKeysOpenedPackageEntity, _indicesOpenedPackageEntity);
        final TableInfo _existingOpenedPackageEntity = TableInfo.read(_db, "OpenedPackageEntity");
        if (! _infoOpenedPackageEntity.equals(_existingOpenedPackageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OpenedPackageEntity(com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackageEntity).\n"
                  + " Expected:\n" + _infoOpenedPackageEntity + "\n"
                  + " Found:\n" + _existingOpenedPackageEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPackageEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsPackageEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackageEntity.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackageEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackageEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackageEntity = new TableInfo("PackageEntity", _columnsPackageEntity, _foreignKeysPackageEntity, _indicesPackageEntity);
        final TableInfo _existingPackageEntity = TableInfo.read(_db, "PackageEntity");
        if (! _infoPackageEntity.equals(_existingPackageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PackageEntity(com.zenretra.guessthewordbypictures.data.db.packages.PackageEntity).\n"
                  + " Expected:\n" + _infoPackageEntity + "\n"
                  + " Found:\n" + _existingPackageEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPackagesProgress = new HashMap<String, TableInfo.Column>(2);
        _columnsPackagesProgress.put("packageId", new TableInfo.Column("packageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagesProgress.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackagesProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackagesProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackagesProgress = new TableInfo("packages_progress", _columnsPackagesProgress, _foreignKeysPackagesProgress, _indicesPackagesProgress);
        final TableInfo _existingPackagesProgress = TableInfo.read(_db, "packages_progress");
        if (! _infoPackagesProgress.equals(_existingPackagesProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "packages_progress(com.zenretra.guessthewordbypictures.data.db.progress.PackageProgressEntity).\n"
                  + " Expected:\n" + _infoPackagesProgress + "\n"
                  + " Found:\n" + _existingPackagesProgress);
        }
        final HashMap<String, TableInfo.Column> _columnsPackagesState = new HashMap<String, TableInfo.Column>(5);
        _columnsPackagesState.put("packageId", new TableInfo.Column("packageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagesState.put("wordNumber", new TableInfo.Column("wordNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagesState.put("isImgOpened2", new TableInfo.Column("isImgOpened2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagesState.put("isImgOpened3", new TableInfo.Column("isImgOpened3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackagesState.put("isImgOpened4", new TableInfo.Column("isImgOpened4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackagesState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackagesState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackagesState = new TableInfo("packages_state", _columnsPackagesState, _foreignKeysPackagesState, _indicesPackagesState);
        final TableInfo _existingPackagesState = TableInfo.read(_db, "packages_state");
        if (! _infoPackagesState.equals(_existingPackagesState)) {
          return new RoomOpenHelper.ValidationResult(false, "packages_state(com.zenretra.guessthewordbypictures.data.db.state.PackageStateEntity).\n"
                  + " Expected:\n" + _infoPackagesState + "\n"
                  + " Found:\n" + _existingPackagesState);
        }
        final HashMap<String, TableInfo.Column> _columnsWords = new HashMap<String, TableInfo.Column>(7);
        // notNull is false here, matching the nullable AUTOINCREMENT key created above. Setting it
        // to true would fail validation on every existing file.
        _columnsWords.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("packageId", new TableInfo.Column("packageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("img1", new TableInfo.Column("img1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("img2", new TableInfo.Column("img2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("img3", new TableInfo.Column("img3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("img4", new TableInfo.Column("img4", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWords = new TableInfo("words", _columnsWords, _foreignKeysWords, _indicesWords);
        final TableInfo _existingWords = TableInfo.read(_db, "words");
        if (! _infoWords.equals(_existingWords)) {
          return new RoomOpenHelper.ValidationResult(false, "words(com.zenretra.guessthewordbypictures.data.db.words.WordEntity).\n"
                  + " Expected:\n" + _infoWords + "\n"
                  + " Found:\n" + _existingWords);
        }
        // Reached only when all six tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "062ece4b4766f688d2a775829fa86beb", "c4e331b5fca059cb8c999d19e3f43db0");
    // Only the database name and the open callback are taken into this configuration; the callback
    // is what runs the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the Room configuration picks the SQLite implementation. The callbacks above
    // run when the helper first opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker watches exactly the six tables named below.
    // A new table must be added to this list, or writes to it will not notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CompletedPackageEntity","OpenedPackageEntity","PackageEntity","packages_progress","packages_state","words");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, because the
    // deletes and VACUUM below can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so a failure part way through rolls back and leaves
      // every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CompletedPackageEntity`");
      _db.execSQL("DELETE FROM `OpenedPackageEntity`");
      _db.execSQL("DELETE FROM `PackageEntity`");
      _db.execSQL("DELETE FROM `packages_progress`");
      _db.execSQL("DELETE FROM `packages_state`");
      _db.execSQL("DELETE FROM `words`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies pending write-ahead-log pages into the main file before VACUUM
      // rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one; the rows are deleted either way, but the file is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room uses this map to check that every type converter a DAO needs was supplied to the
    // database. The two DAO implementations shown here return empty lists.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CompletedPackagesDao.class, CompletedPackagesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpenedPackagesDao.class, OpenedPackagesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PackagesDao.class, PackagesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PackagesProgressDao.class, PackagesProgressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PackagesStateDao.class, PackagesStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WordsDao.class, WordsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public CompletedPackagesDao completedPackagesDao() {
    // The unlocked fast path: once a DAO exists, later calls return it without taking the lock.
    if (_completedPackagesDao != null) {
      return _completedPackagesDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock because two threads can both see null above. Only
        // the first one to enter creates the DAO, so every caller gets the same instance. The
        // other accessors below follow the same pattern.
        if(_completedPackagesDao == null) {
          _completedPackagesDao = new CompletedPackagesDao_Impl(this);
        }
        return _completedPackagesDao;
      }
    }
  }

  @Override
  public OpenedPackagesDao openedPackagesDao() {
    if (_openedPackagesDao != null) {
      return _openedPackagesDao;
    } else {
      synchronized(this) {
        if(_openedPackagesDao == null) {
          _openedPackagesDao = new OpenedPackagesDao_Impl(this);
        }
        return _openedPackagesDao;
      }
    }
  }

  @Override
  public PackagesDao packagesDao() {
    if (_packagesDao != null) {
      return _packagesDao;
    } else {
      synchronized(this) {
        if(_packagesDao == null) {
          _packagesDao = new PackagesDao_Impl(this);
        }
        return _packagesDao;
      }
    }
  }

  @Override
  public PackagesProgressDao packagesProgressDao() {
    if (_packagesProgressDao != null) {
      return _packagesProgressDao;
    } else {
      synchronized(this) {
        if(_packagesProgressDao == null) {
          _packagesProgressDao = new PackagesProgressDao_Impl(this);
        }
        return _packagesProgressDao;
      }
    }
  }

  @Override
  public PackagesStateDao packagesStateDao() {
    if (_packagesStateDao != null) {
      return _packagesStateDao;
    } else {
      synchronized(this) {
        if(_packagesStateDao == null) {
          _packagesStateDao = new PackagesStateDao_Impl(this);
        }
        return _packagesStateDao;
      }
    }
  }

  @Override
  public WordsDao wordsDao() {
    if (_wordsDao != null) {
      return _wordsDao;
    } else {
      synchronized(this) {
        if(_wordsDao == null) {
          _wordsDao = new WordsDao_Impl(this);
        }
        return _wordsDao;
      }
    }
  }
}
