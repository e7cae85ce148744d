/*
 * Implements PackagesDao over a RoomDatabase, mapping each PackageEntity to the id, name and order
 * columns of the PackageEntity table. The constructor builds an insert adapter, an update adapter
 * and a shared DELETE statement once. Each write method runs one of them inside its own
 * transaction, which commits only if the statement returns without throwing. The two readers run
 * SELECTs through pooled RoomSQLiteQuery objects and copy each cursor row into a new
 * PackageEntity. Every method asserts it is not inside a suspending transaction and blocks until
 * its database work ends.
 */
package com.zenretra.guessthewordbypictures.data.db.packages;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PackagesDao_Impl implements PackagesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PackageEntity> __insertionAdapterOfPackageEntity;

  private final EntityDeletionOrUpdateAdapter<PackageEntity> __updateAdapterOfPackageEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PackagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackageEntity = new EntityInsertionAdapter<PackageEntity>(__db) {
      @Override
      public String createQuery() {
        // `order` is an SQL keyword, so every column name is quoted with backticks.
        return "INSERT OR ABORT INTO `PackageEntity` (`id`,`name`,`order`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageEntity value) {
        // Parameters are bound by position, so indices 1 to 3 must follow the column order in the
        // INSERT text. A null name becomes SQL NULL instead of reaching bindString.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getOrder());
      }
    };
    this.__updateAdapterOfPackageEntity = new EntityDeletionOrUpdateAdapter<PackageEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PackageEntity` SET `id` = ?,`name` = ?,`order` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getOrder());
        // The id is bound again as the WHERE key, and SET writes that same value back, so update
        // never moves a row to another id. An entity whose id matches no row changes nothing and
        // raises no error.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PackageEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<PackageEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR ABORT, a constraint failure on any element throws before setTransactionSuccessful,
      // so endTransaction rolls back every row already written in this batch. An empty list
      // commits an empty transaction.
      __insertionAdapterOfPackageEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PackageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPackageEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PackageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE. Because this method returns void, the count
      // of changed rows is not passed on.
      __updateAdapterOfPackageEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is borrowed before the transaction and handed back in finally, after
    // endTransaction. It is therefore released even when the delete throws. Clearing an empty
    // table deletes zero rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<PackageEntity> getAll() {
    final String _sql = "SELECT * FROM PackageEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name and throw if a column is missing, so the
      // per-row reads only index the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      // The list is sized to the row count up front. With no rows the loop never runs and an empty
      // list, not null, is returned. With no ORDER BY, rows arrive in whatever order SQLite yields
      // them, not by the order column.
      final List<PackageEntity> _result = new ArrayList<PackageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PackageEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item = new PackageEntity(_tmpId,_tmpName,_tmpOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PackageEntity get(final long id) {
    final String _sql = "SELECT * FROM PackageEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final PackageEntity _result;
      // Only the first row is read. If no row has this id, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _result = new PackageEntity(_tmpId,_tmpName,_tmpOrder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty, because every column maps straight to a long, int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
