/*
 * Stores and reads package ids in the CompletedPackageEntity table through the shared Room
 * database. The writes (insert one, insert a list, delete all) each run in their own transaction,
 * so a list insert is all-or-nothing. The reads (all rows, or one id) take a pooled query, map
 * each row's packageId to an entity and then release the cursor and the query. Every method first
 * asserts that no suspending transaction is open, because these calls block.
 */
package com.zenretra.guessthewordbypictures.data.db.completed;

import android.database.Cursor;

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

public final class CompletedPackagesDao_Impl implements CompletedPackagesDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT makes an id that is already stored violate the primary key; the insert then
   * throws and the current statement is rolled back.
   */
  private final EntityInsertionAdapter<CompletedPackageEntity> __insertionAdapterOfCompletedPackageEntity;

  /**
   * Holds one compiled DELETE that is reused between calls; every acquire must be matched by a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CompletedPackagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompletedPackageEntity = new EntityInsertionAdapter<CompletedPackageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `CompletedPackageEntity` (`packageId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompletedPackageEntity value) {
        stmt.bindLong(1, value.getPackageId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CompletedPackageEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<CompletedPackageEntity> entities) {
    // Throws if a coroutine-based transaction is open on this database, since this blocking call
    // is not meant to run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate inside the list also aborts. For example, with [5, 5] the first 5 is inserted,
      // the second throws before setTransactionSuccessful, and endTransaction rolls back, so
      // nothing is stored.
      __insertionAdapterOfCompletedPackageEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final CompletedPackageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompletedPackageEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends, so the shared statement is returned even
      // when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<CompletedPackageEntity> getAll() {
    final String _sql = "SELECT * FROM CompletedPackageEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null passes no cancellation
    // signal; the cursor must be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      // The list is sized to the row count, so an empty table gives an empty list, never null.
      final List<CompletedPackageEntity> _result = new ArrayList<CompletedPackageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CompletedPackageEntity _item;
        final long _tmpPackageId;
        _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
        _item = new CompletedPackageEntity(_tmpPackageId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CompletedPackageEntity get(final long id) {
    final String _sql = "SELECT * FROM CompletedPackageEntity WHERE packageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the id to the single placeholder, which is index 1 because SQLite numbers placeholders
    // from 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final CompletedPackageEntity _result;
      // With no matching row the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpPackageId;
        _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
        _result = new CompletedPackageEntity(_tmpPackageId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
