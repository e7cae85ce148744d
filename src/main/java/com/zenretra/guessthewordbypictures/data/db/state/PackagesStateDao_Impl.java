/*
 * Stores and reads per-package state rows in the packages_state table: a word number plus three
 * image-opened flags, keyed by packageId. The constructor builds an insert adapter, an update
 * adapter matched on packageId, and two shared delete statements, one for a single package and one
 * for the whole table. Booleans are written as 1 or 0 and read back as true for any non-zero
 * value, so the write and read paths must keep the same column order and encoding. Each write runs
 * inside its own transaction that commits only if the statement returns normally. Reads map cursor
 * rows by column index and always close the cursor and release the query.
 */
package com.zenretra.guessthewordbypictures.data.db.state;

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

public final class PackagesStateDao_Impl implements PackagesStateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PackageStateEntity> __insertionAdapterOfPackageStateEntity;

  private final EntityDeletionOrUpdateAdapter<PackageStateEntity> __updateAdapterOfPackageStateEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveByPackageId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PackagesStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackageStateEntity = new EntityInsertionAdapter<PackageStateEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw instead of replacing the existing row, and
        // the surrounding transaction in insert then rolls back.
        return "INSERT OR ABORT INTO `packages_state` (`packageId`,`wordNumber`,`isImgOpened2`,`isImgOpened3`,`isImgOpened4`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageStateEntity value) {
        // Bind positions 1 to 5 must match the column list in the INSERT text; reordering one
        // without the other silently stores values in the wrong columns.
        stmt.bindLong(1, value.getPackageId());
        stmt.bindLong(2, value.getWordNumber());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as an integer: true becomes 1 and
        // false becomes 0.
        _tmp = value.isImgOpened2() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isImgOpened3() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isImgOpened4() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
      }
    };
    this.__updateAdapterOfPackageStateEntity = new EntityDeletionOrUpdateAdapter<PackageStateEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column, including packageId, is overwritten from the entity, and the row to change
        // is found by that same packageId.
        return "UPDATE OR ABORT `packages_state` SET `packageId` = ?,`wordNumber` = ?,`isImgOpened2` = ?,`isImgOpened3` = ?,`isImgOpened4` = ? WHERE `packageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackageStateEntity value) {
        stmt.bindLong(1, value.getPackageId());
        stmt.bindLong(2, value.getWordNumber());
        final int _tmp;
        _tmp = value.isImgOpened2() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isImgOpened3() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isImgOpened4() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        // Position 6 is the WHERE key, so the entity's packageId is bound again after the five SET
        // values.
        stmt.bindLong(6, value.getPackageId());
      }
    };
    // Deletes only the row for one package, leaving other packages' state in place.
    this.__preparedStmtOfRemoveByPackageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM packages_state WHERE packageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM packages_state";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PackageStateEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception from insert skips setTransactionSuccessful, so endTransaction rolls the
      // transaction back.
      __insertionAdapterOfPackageStateEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<PackageStateEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are inserted in one transaction; one failure discards the whole batch, and an
      // empty list commits with no rows written.
      __insertionAdapterOfPackageStateEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PackageStateEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is not returned, so an update for a package with no
      // stored row passes unnoticed.
      __updateAdapterOfPackageStateEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeByPackageId(final long packageId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts, and the argument is bound to
    // it before execution.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveByPackageId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, packageId);
    __db.beginTransaction();
    try {
      // Deleting a packageId that has no row affects zero rows and does not throw.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and in finally, so the shared statement is returned for
      // reuse on both success and failure.
      __preparedStmtOfRemoveByPackageId.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Unlike removeByPackageId, this statement binds no arguments and removes every row in the
      // table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<PackageStateEntity> getAll() {
    final String _sql = "SELECT * FROM packages_state";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfWordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "wordNumber");
      final int _cursorIndexOfIsImgOpened2 = CursorUtil.getColumnIndexOrThrow(_cursor, "isImgOpened2");
      final int _cursorIndexOfIsImgOpened3 = CursorUtil.getColumnIndexOrThrow(_cursor, "isImgOpened3");
      final int _cursorIndexOfIsImgOpened4 = CursorUtil.getColumnIndexOrThrow(_cursor, "isImgOpened4");
      // The list is presized from the cursor's row count; an empty table returns an empty list
      // rather than null.
      final List<PackageStateEntity> _result = new ArrayList<PackageStateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PackageStateEntity _item;
        final long _tmpPackageId;
        _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
        final int _tmpWordNumber;
        _tmpWordNumber = _cursor.getInt(_cursorIndexOfWordNumber);
        final boolean _tmpIsImgOpened2;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsImgOpened2);
        // Any non-zero integer reads as true, so a stored 2 comes back true and is written as 1 on
        // the next update.
        _tmpIsImgOpened2 = _tmp != 0;
        final boolean _tmpIsImgOpened3;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImgOpened3);
        _tmpIsImgOpened3 = _tmp_1 != 0;
        final boolean _tmpIsImgOpened4;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsImgOpened4);
        _tmpIsImgOpened4 = _tmp_2 != 0;
        // Constructor arguments follow the order packageId, wordNumber, then flags 2, 3 and 4;
        // swapping two flags here would swap their meaning without any error.
        _item = new PackageStateEntity(_tmpPackageId,_tmpWordNumber,_tmpIsImgOpened2,_tmpIsImgOpened3,_tmpIsImgOpened4);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PackageStateEntity get(final long packageId) {
    final String _sql = "SELECT * FROM packages_state WHERE packageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfWordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "wordNumber");
      final int _cursorIndexOfIsImgOpened2 = CursorUtil.getColumnIndexOrThrow(_cursor, "isImgOpened2");
      final int _cursorIndexOfIsImgOpened3 = CursorUtil.getColumnIndexOrThrow(_cursor, "isImgOpened3");
      final int _cursorIndexOfIsImgOpened4 = CursorUtil.getColumnIndexOrThrow(_cursor, "isImgOpened4");
      final PackageStateEntity _result;
      // Only the first row is mapped; when no row matches, null is returned and callers must
      // handle it.
      if(_cursor.moveToFirst()) {
        final long _tmpPackageId;
        _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
        final int _tmpWordNumber;
        _tmpWordNumber = _cursor.getInt(_cursorIndexOfWordNumber);
        final boolean _tmpIsImgOpened2;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsImgOpened2);
        _tmpIsImgOpened2 = _tmp != 0;
        final boolean _tmpIsImgOpened3;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImgOpened3);
        _tmpIsImgOpened3 = _tmp_1 != 0;
        final boolean _tmpIsImgOpened4;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsImgOpened4);
        _tmpIsImgOpened4 = _tmp_2 != 0;
        _result = new PackageStateEntity(_tmpPackageId,_tmpWordNumber,_tmpIsImgOpened2,_tmpIsImgOpened3,_tmpIsImgOpened4);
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
   * Returns an empty list because the entity's columns are long, int and boolean, all converted
   * inline above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
