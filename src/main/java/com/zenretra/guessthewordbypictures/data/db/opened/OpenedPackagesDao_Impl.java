/*
 * Stores and reads package ids in the OpenedPackageEntity table through the shared Room database.
 * Single and list inserts and the delete-all each run in one transaction, so a failed list insert
 * stores none of its ids. getAll and get run a pooled query, build one entity per row from
 * packageId and always close the cursor and release the query. Each method throws if a
 * coroutine-based transaction is open, since all of them block the calling thread.
 */
package com.zenretra.guessthewordbypictures.data.db.opened;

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

public final class OpenedPackagesDao_Impl implements OpenedPackagesDao {
  private final RoomDatabase __db;

  /**
   * The insert uses OR ABORT on a table whose only column is the primary key, so inserting an id
   * that is already present throws instead of being ignored or replacing the row.
   */
  private final EntityInsertionAdapter<OpenedPackageEntity> __insertionAdapterOfOpenedPackageEntity;

  /**
   * One compiled DELETE that is kept and reused; acquire and release have to come in pairs.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OpenedPackagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenedPackageEntity = new EntityInsertionAdapter<OpenedPackageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `OpenedPackageEntity` (`packageId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenedPackageEntity value) {
        stmt.bindLong(1, value.getPackageId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OpenedPackageEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<OpenedPackageEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction: a duplicate id, whether already stored or
      // repeated in the list, throws before setTransactionSuccessful, and endTransaction then
      // undoes the ids inserted before it.
      __insertionAdapterOfOpenedPackageEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final OpenedPackageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserting a single entity still opens a transaction, so a caller's outer transaction can
      // include this write.
      __insertionAdapterOfOpenedPackageEntity.insert(entity);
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
      // Returned to the pool in finally, so the statement is freed even when the delete fails.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<OpenedPackageEntity> getAll() {
    final String _sql = "SELECT * FROM OpenedPackageEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without an in-memory copy and with no cancellation signal, and
    // is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      // Presized to the row count; an empty table yields an empty list.
      final List<OpenedPackageEntity> _result = new ArrayList<OpenedPackageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OpenedPackageEntity _item;
        final long _tmpPackageId;
        _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
        _item = new OpenedPackageEntity(_tmpPackageId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OpenedPackageEntity get(final long id) {
    final String _sql = "SELECT * FROM OpenedPackageEntity WHERE packageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite placeholder indices start at 1, so the id fills the only one.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final OpenedPackageEntity _result;
      // With no matching row the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpPackageId;
        _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
        _result = new OpenedPackageEntity(_tmpPackageId);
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
    // No type converters are needed because the only column maps directly to a long.
    return Collections.emptyList();
  }
}
