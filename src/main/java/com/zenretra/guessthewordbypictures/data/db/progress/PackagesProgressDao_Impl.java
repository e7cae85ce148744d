/*
 * Stores and reads per-package progress rows in the packages_progress table through Room's
 * RoomDatabase. The constructor builds three reusable statements: an insert adapter, an update
 * adapter matched on packageId, and a shared statement that deletes every row. Each write method
 * runs its statement inside its own transaction and marks it successful only after the statement
 * returns, so an exception rolls the work back. Reads build a one-off query, map each cursor row
 * into a PackageProgressEntity by column index, and close the cursor and release the query in a
 * finally block. Every method first asserts that no suspending transaction is active on the
 * calling thread.
 */
package com.zenretra.guessthewordbypictures.data.db.progress;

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

public final class PackagesProgressDao_Impl implements PackagesProgressDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PackageProgressEntity> __insertionAdapterOfPackageProgressEntity;

  private final EntityDeletionOrUpdateAdapter<PackageProgressEntity> __updateAdapterOfPackageProgressEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PackagesProgressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackageProgressEntity = new EntityInsertionAdapter<PackageProgressEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation fails this statement with an exception instead of
        // replacing or skipping the row; the calling method then leaves its transaction unmarked,
        // so it rolls back.
        return "INSERT OR ABORT INTO `packages_progress` (`packageId`,`progress`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageProgressEntity value) {
        // Bind positions are 1-based and must follow the column order in the query above:
        // packageId first, progress second.
        stmt.bindLong(1, value.getPackageId());
        stmt.bindLong(2, value.getProgress());
      }
    };
    this.__updateAdapterOfPackageProgressEntity = new EntityDeletionOrUpdateAdapter<PackageProgressEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is located by the entity's own packageId, so an update cannot move progress to a
        // different package; when no row matches, nothing changes and no exception is raised.
        return "UPDATE OR ABORT `packages_progress` SET `packageId` = ?,`progress` = ? WHERE `packageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageProgressEntity value) {
        stmt.bindLong(1, value.getPackageId());
        stmt.bindLong(2, value.getProgress());
        // Position 3 feeds the WHERE clause, so packageId is bound twice: once as the SET value
        // and once as the match key.
        stmt.bindLong(3, value.getPackageId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM packages_progress";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PackageProgressEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the transaction back.
      __insertionAdapterOfPackageProgressEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<PackageProgressEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so one failing row discards every row inserted
      // before it; an empty list inserts nothing and commits an empty transaction.
      __insertionAdapterOfPackageProgressEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PackageProgressEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows returned by handle is discarded, so callers cannot tell a
      // missing row from a successful update.
      __updateAdapterOfPackageProgressEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is taken from a shared slot for reuse; release in finally returns it
    // even when the delete throws.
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
  public List<PackageProgressEntity> getAll() {
    final String _sql = "SELECT * FROM packages_progress";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      // The list is presized from the row count; an empty table yields an empty list, never null.
      final List<PackageProgressEntity> _result = new ArrayList<PackageProgressEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PackageProgressEntity _item;
        final long _tmpPackageId;
        _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item = new PackageProgressEntity(_tmpPackageId,_tmpProgress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PackageProgressEntity get(final long id) {
    final String _sql = "SELECT * FROM packages_progress where packageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final PackageProgressEntity _result;
      // Only the first row is read; when no row has this id the method returns null, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        final long _tmpPackageId;
        _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result = new PackageProgressEntity(_tmpPackageId,_tmpProgress);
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
   * Returns an empty list because every mapped column is a long or int read directly from the
   * cursor.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
