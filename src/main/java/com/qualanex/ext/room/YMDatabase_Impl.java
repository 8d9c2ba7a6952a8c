/*
 * Concrete Room database behind YMDatabase that wires the two tables, goods and searchgoods, into
 * SQLite. createOpenHelper builds a RoomOpenHelper whose delegate creates or drops the tables and
 * checks the live schema after a migration. On open, the delegate hands the database to the
 * invalidation tracker before any registered callback runs. The tracker watches the same two table
 * names, so observers of either table hear about writes. clearAllTables empties both tables in one
 * transaction, then checkpoints and compacts the file.
 */
package com.qualanex.ext.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class YMDatabase_Impl extends YMDatabase {
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These table names must match those in createAllTables, since only the listed tables report
    // changes to their observers.
    return new InvalidationTracker(this, "goods","searchgoods");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the version in the @Database annotation. RoomOpenHelper compares
    // the hash stored in room_master_table with the identity hash and legacy hash passed below, to
    // detect a schema that does not fit these entities.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // goodid is the primary key, so a second row with the same goodid conflicts. time is NOT
        // NULL while the text columns may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `goods` (`goodid` TEXT NOT NULL, `image` TEXT, `sale` TEXT, `name` TEXT, `time` INTEGER NOT NULL, `price` TEXT, PRIMARY KEY(`goodid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchgoods` (`id` TEXT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `shopid` TEXT, PRIMARY KEY(`id`))");
        // room_master_table keeps one row, id 42, holding the identity hash. INSERT OR REPLACE
        // keeps it a single row when the tables are re-created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d891349605416cdd66f3e0802c3418ac\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays and its row is replaced
        // by createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `goods`");
        _db.execSQL("DROP TABLE IF EXISTS `searchgoods`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The null check lets this run when no callback list was set.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker initialised before user callbacks run, so a callback
        // that queries or observes already has a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of goods after a migration. Each Column gives the name, SQL type, NOT
        // NULL flag and primary-key position, where 1 marks the first key column and 0 a non-key
        // column. The capacity of 6 matches the six columns.
        final HashMap<String, TableInfo.Column> _columnsGoods = new HashMap<String, TableInfo.Column>(6);
        _columnsGoods.put("goodid", new TableInfo.Column("goodid", "TEXT", true, 1));
        _columnsGoods.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsGoods.put("sale", new TableInfo.Column("sale", "TEXT", false, 0));
        _columnsGoods.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsGoods.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsGoods.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoods = new TableInfo("goods", _columnsGoods, _foreignKeysGoods, _indicesGoods);
        // TableInfo.read inspects the live table. Any difference in columns, types, nullability,
        // keys, foreign keys or indices makes equals fail, and opening aborts with both shapes in
        // the message.
        final TableInfo _existingGoods = TableInfo.read(_db, "goods");
        if (! _infoGoods.equals(_existingGoods)) {
          throw new IllegalStateException("Migration didn't properly handle goods(com.qualanex.ext.bean.GoodsRoomBean).\n"
                  + " Expected:\n" + _infoGoods + "\n"
                  + " Found:\n" + _existingGoods);
        }
        // Same check for searchgoods, whose key is the text column id; type and time are NOT NULL
        // integers.
        final HashMap<String, TableInfo.Column> _columnsSearchgoods = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchgoods.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSearchgoods.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSearchgoods.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsSearchgoods.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsSearchgoods.put("shopid", new TableInfo.Column("shopid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchgoods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchgoods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchgoods = new TableInfo("searchgoods", _columnsSearchgoods, _foreignKeysSearchgoods, _indicesSearchgoods);
        final TableInfo _existingSearchgoods = TableInfo.read(_db, "searchgoods");
        if (! _infoSearchgoods.equals(_existingSearchgoods)) {
          throw new IllegalStateException("Migration didn't properly handle searchgoods(com.qualanex.ext.bean.SearchHistoryBean).\n"
                  + " Expected:\n" + _infoSearchgoods + "\n"
                  + " Found:\n" + _existingSearchgoods);
        }
      }
    }, "d891349605416cdd66f3e0802c3418ac", "7dda25d7f4887a0de90d74830a99b250");
    // The SQLite helper gets the file name from the Room configuration plus the callback above, so
    // create, upgrade and open events all route through RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the SQLite implementation is chosen where the
    // database is built.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Refuses calls on the main thread unless the builder allowed them, since the deletes and
    // VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `goods`");
      _db.execSQL("DELETE FROM `searchgoods`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise the deletes
      // roll back. The cleanup below runs either way.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead-log pages into the main file. The cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller holds an outer
      // one. Otherwise it rebuilds the file to reclaim the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
