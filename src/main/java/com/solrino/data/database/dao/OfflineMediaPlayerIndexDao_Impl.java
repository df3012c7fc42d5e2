/*
 * Stores and looks up rows of offline_media_player_index, each pairing a reference, a locale and a
 * tour language with a location. Writes go through an insertion adapter and a shared DELETE
 * statement that the constructor builds once, and each write runs inside its own transaction
 * through CoroutinesRoom.execute. findMediaPlayer binds its three arguments into a pooled
 * RoomSQLiteQuery and runs it without a transaction. It maps at most one row back to an entity, or
 * returns null when nothing matches.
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

import com.solrino.data.database.model.OfflineMediaPlayerIndexEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineMediaPlayerIndexDao_Impl implements OfflineMediaPlayerIndexDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfflineMediaPlayerIndexEntity> __insertionAdapterOfOfflineMediaPlayerIndexEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OfflineMediaPlayerIndexDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The INSERT's column order fixes the bind indexes below: 1 id, 2 reference, 3 locale, 4
    // tour_language, 5 location.
    this.__insertionAdapterOfOfflineMediaPlayerIndexEntity = new EntityInsertionAdapter<OfflineMediaPlayerIndexEntity>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is bound as NULL, so the row gets a new autoincrement id.
        return "INSERT OR REPLACE INTO `offline_media_player_index` (`id`,`reference`,`locale`,`tour_language`,`location`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final OfflineMediaPlayerIndexEntity entity) {
        statement.bindLong(1, entity.getId());
        // The four text columns are bound with bindString and have no null branch, so an entity
        // must carry all of them.
        statement.bindString(2, entity.getReference());
        statement.bindString(3, entity.getLocale());
        statement.bindString(4, entity.getTourLanguage());
        statement.bindString(5, entity.getLocation());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_media_player_index";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<OfflineMediaPlayerIndexEntity> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Every entity in the list shares one transaction. If one insert throws, endTransaction
        // runs without the success mark and none of the batch is kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfflineMediaPlayerIndexEntity.insert(list);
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
        // The shared DELETE is acquired before the transaction and released after it in the outer
        // finally, so a failed delete cannot leave it checked out.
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
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findMediaPlayer(final String reference, final String locale,
      final String tourLanguage,
      final Continuation<? super OfflineMediaPlayerIndexEntity> $completion) {
    // Example: reference r1, locale de and tour language en match a row for r1 stored under de
    // with any tour language, and also a row for r1 stored under fr whose tour_language is en. The
    // query has no ORDER BY, so when several rows match, which one comes first is not fixed.
    final String _sql = "SELECT * FROM offline_media_player_index WHERE reference=? AND (locale=? OR tour_language=?)";
    // The pooled query is sized for exactly three arguments, which are bound by position in the
    // order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, reference);
    _argIndex = 2;
    _statement.bindString(_argIndex, locale);
    _argIndex = 3;
    _statement.bindString(_argIndex, tourLanguage);
    // The signal is passed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OfflineMediaPlayerIndexEntity>() {
      @Override
      public OfflineMediaPlayerIndexEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the cursor moves. A column missing
          // from the result throws here instead of yielding misread data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfTourLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_language");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          // Only the first matching row is read.
          final OfflineMediaPlayerIndexEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpReference;
            _tmpReference = _cursor.getString(_cursorIndexOfReference);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpTourLanguage;
            _tmpTourLanguage = _cursor.getString(_cursorIndexOfTourLanguage);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _result = new OfflineMediaPlayerIndexEntity(_tmpId,_tmpReference,_tmpLocale,_tmpTourLanguage,_tmpLocation);
          } else {
            // No matching row gives the suspended caller null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path, including when
          // mapping throws, so the query object can be reused.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed, because every column is read and written as a plain int, long
  // or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
