/*
 * Backs the offline_search DAO with hand-bound SQLite work on one RoomDatabase. insertAll and
 * clear each wrap a single write in a transaction and run it through CoroutinesRoom.execute, which
 * suspends the caller until the Callable returns. search binds its two arguments into a pooled
 * query, runs it on the same path with a cancellation signal, and maps every cursor row to an
 * OfflineSearchEntity. The insertion adapter and the shared DELETE statement are built once in the
 * constructor and reused by every call.
 */
package com.solrino.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solrino.data.database.model.OfflineSearchEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineSearchDao_Impl implements OfflineSearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfflineSearchEntity> __insertionAdapterOfOfflineSearchEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OfflineSearchDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds each entity into the INSERT OR REPLACE statement, so a row that breaks a uniqueness
    // constraint replaces the existing row instead of failing the batch.
    this.__insertionAdapterOfOfflineSearchEntity = new EntityInsertionAdapter<OfflineSearchEntity>(__db) {
      @Override
      protected String createQuery() {
        // The entity has no rowid field, so SQLite assigns the rowid of each new row.
        return "INSERT OR REPLACE INTO `offline_search` (`locale`,`sid`,`keywords`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final OfflineSearchEntity entity) {
        // Positions 1 to 3 follow the column list in createQuery: locale, then sid, then keywords.
        // Reordering either side swaps the columns without any error.
        statement.bindString(1, entity.getLocale());
        statement.bindString(2, entity.getSid());
        statement.bindString(3, entity.getKeywords());
      }
    };
    // One compiled DELETE is kept and handed out through acquire and release, so repeated clear
    // calls do not recompile the SQL.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_search";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<OfflineSearchEntity> list,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the Callable on Room's transaction dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If any row throws, setTransactionSuccessful is never reached and endTransaction rolls
        // back the whole list, so either all rows land or none do.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfflineSearchEntity.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // This sits in the outer finally so the shared statement is returned even when the
          // delete or the transaction throws.
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object search(final String query, final String locale,
      final Continuation<? super List<OfflineSearchEntity>> $completion) {
    final String _sql = "SELECT * FROM offline_search WHERE keywords MATCH ? AND locale=?";
    // Room pools query objects, and 2 is the number of bind slots. Indexes are 1-based, so query
    // fills slot 1 and locale fills slot 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, query);
    _argIndex = 2;
    _statement.bindString(_argIndex, locale);
    // Lets a cancelled coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OfflineSearchEntity>>() {
      @Override
      public List<OfflineSearchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          // Sized to the row count so the list does not regrow while it is filled.
          final List<OfflineSearchEntity> _result = new ArrayList<OfflineSearchEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OfflineSearchEntity _item;
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpSid;
            _tmpSid = _cursor.getString(_cursorIndexOfSid);
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
            _item = new OfflineSearchEntity(_tmpLocale,_tmpSid,_tmpKeywords);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen in finally, so both also
          // occur when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed, since all three columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
