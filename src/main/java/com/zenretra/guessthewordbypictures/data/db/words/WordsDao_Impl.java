/*
 * Implements WordsDao over a RoomDatabase for the words table, whose rows hold an id, a packageId,
 * a word and four image strings. The constructor builds an insert adapter and a shared DELETE
 * statement once. Both insert methods and clear run them inside a transaction that commits only if
 * the statement completes. getWordsById reads the rows of one package into new WordEntity objects.
 * Each method asserts it is not inside a suspending transaction and blocks until the database work
 * ends.
 */
package com.zenretra.guessthewordbypictures.data.db.words;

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

public final class WordsDao_Impl implements WordsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WordEntity> __insertionAdapterOfWordEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public WordsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordEntity = new EntityInsertionAdapter<WordEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders are bound by position: id, packageId, word, then img1 to img4.
        // Reordering the columns here means reordering the binds below as well.
        return "INSERT OR ABORT INTO `words` (`id`,`packageId`,`word`,`img1`,`img2`,`img3`,`img4`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordEntity value) {
        // A null id is bound as NULL, so SQLite assigns the next AUTOINCREMENT row id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // packageId is a primitive long, so it is always bound and is never NULL. Each string
        // after it is bound as NULL when absent instead of being passed to bindString.
        stmt.bindLong(2, value.getPackageId());
        if (value.getWord() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWord());
        }
        if (value.getImg1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg1());
        }
        if (value.getImg2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg2());
        }
        if (value.getImg3() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImg3());
        }
        if (value.getImg4() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImg4());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM words";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WordEntity word) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWordEntity.insert(word);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<WordEntity> words) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any row fails a constraint, OR ABORT throws before setTransactionSuccessful, so
      // endTransaction rolls back the rows already inserted. The batch is stored all or nothing,
      // and the single-row insert above follows the same pattern.
      __insertionAdapterOfWordEntity.insert(words);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is borrowed before the transaction and returned in finally, after
    // endTransaction, so it goes back even if the delete throws. This removes every word of every
    // package.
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
  public List<WordEntity> getWordsById(final long packageId) {
    // Filters by packageId, not by the word's own id. No ORDER BY is given, so rows arrive in the
    // order SQLite yields them, and a package with no words gives an empty list.
    final String _sql = "select * from words where packageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once by name and throws if a column is absent, so the loop
      // below only reads by position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfImg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "img1");
      final int _cursorIndexOfImg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "img2");
      final int _cursorIndexOfImg3 = CursorUtil.getColumnIndexOrThrow(_cursor, "img3");
      final int _cursorIndexOfImg4 = CursorUtil.getColumnIndexOrThrow(_cursor, "img4");
      final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WordEntity _item;
        final Long _tmpId;
        // id is read into a boxed Long, so a NULL column stays null instead of being read as a
        // number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final long _tmpPackageId;
        _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpImg1;
        if (_cursor.isNull(_cursorIndexOfImg1)) {
          _tmpImg1 = null;
        } else {
          _tmpImg1 = _cursor.getString(_cursorIndexOfImg1);
        }
        final String _tmpImg2;
        if (_cursor.isNull(_cursorIndexOfImg2)) {
          _tmpImg2 = null;
        } else {
          _tmpImg2 = _cursor.getString(_cursorIndexOfImg2);
        }
        final String _tmpImg3;
        if (_cursor.isNull(_cursorIndexOfImg3)) {
          _tmpImg3 = null;
        } else {
          _tmpImg3 = _cursor.getString(_cursorIndexOfImg3);
        }
        final String _tmpImg4;
        if (_cursor.isNull(_cursorIndexOfImg4)) {
          _tmpImg4 = null;
        } else {
          _tmpImg4 = _cursor.getString(_cursorIndexOfImg4);
        }
        _item = new WordEntity(_tmpId,_tmpPackageId,_tmpWord,_tmpImg1,_tmpImg2,_tmpImg3,_tmpImg4);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even when reading
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty, because every column maps directly to a Long, long or String, so no type converter is
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
