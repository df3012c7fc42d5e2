/*
 * Implements the page index DAO over one RoomDatabase. The constructor prepares one insertion
 * adapter and two shared statements: a DELETE, and an UPDATE that nulls hybridLocation. The write
 * methods reuse these inside their own transactions through CoroutinesRoom.execute. The suspend
 * reads bind sid, locale and, for one read, a tour language into a pooled RoomSQLiteQuery, run it
 * once without a transaction, and turn the cursor into a Boolean, a list or a single entity.
 * observePages instead returns a Flow that reruns the same query whenever the table changes. Every
 * reader maps the two nullable columns through isNull checks.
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

import com.solrino.data.database.model.OfflinePageIndexEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflinePageIndexDao_Impl implements OfflinePageIndexDao {
  // Every statement, transaction and query in this class runs against this one database.
  private final RoomDatabase __db;

  // Shared by insertAll and insertOrReplacePage, which insert the same entity with the same
  // conflict strategy.
  private final EntityInsertionAdapter<OfflinePageIndexEntity> __insertionAdapterOfOfflinePageIndexEntity;

  // Reused by every clear call. acquire hands out the cached compiled DELETE while no other caller
  // holds it.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Reused by every clearHybridLocations call, in the same way as the DELETE statement.
  private final SharedSQLiteStatement __preparedStmtOfClearHybridLocations;

  public OfflinePageIndexDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The bind indexes follow the INSERT's column order: 1 id, 2 sid, 3 locale, 4
    // secondary_locale, 5 location, 6 hybridLocation.
    this.__insertionAdapterOfOfflinePageIndexEntity = new EntityInsertionAdapter<OfflinePageIndexEntity>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is bound as NULL, so the row gets a new autoincrement id.
        return "INSERT OR REPLACE INTO `offline_page_index` (`id`,`sid`,`locale`,`secondary_locale`,`location`,`hybridLocation`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final OfflinePageIndexEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getSid());
        statement.bindString(3, entity.getLocale());
        // secondary_locale and hybridLocation may be null, so a null is bound with bindNull,
        // because bindString rejects null. sid, locale and location have no such branch and must
        // be present.
        if (entity.getSecondaryLocale() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSecondaryLocale());
        }
        statement.bindString(5, entity.getLocation());
        if (entity.getHybridLocation() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getHybridLocation());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_page_index";
        return _query;
      }
    };
    this.__preparedStmtOfClearHybridLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE offline_page_index SET hybridLocation = NULL";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<OfflinePageIndexEntity> list,
      final Continuation<? super Unit> $completion) {
    // A batch shares one transaction, so either every entity is written or, if one insert throws,
    // none of them is.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfflinePageIndexEntity.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrReplacePage(final OfflinePageIndexEntity page,
      final Continuation<? super Unit> $completion) {
    // Wraps a single insert in its own transaction. When the row clashes on a key, REPLACE removes
    // the old row and inserts the new one as a single atomic step.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfflinePageIndexEntity.insert(page);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every row in one transaction. On an empty table it affects zero rows and still
  // commits.
  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released after it in the outer finally, so an
        // exception from the delete cannot leave the shared statement checked out.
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
  public Object clearHybridLocations(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Rows survive this update, with only hybridLocation set to NULL in each one. Readers
        // below then return null for that field on every page until new values are inserted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearHybridLocations.acquire();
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
          __preparedStmtOfClearHybridLocations.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object hasPages(final String sid, final String locale,
      final Continuation<? super Boolean> $completion) {
    // EXISTS always yields exactly one row holding 0 or 1, so no rows have to be counted or
    // mapped.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM offline_page_index WHERE sid=? AND locale=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sid);
    _argIndex = 2;
    _statement.bindString(_argIndex, locale);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read without opening a transaction. The cancellation signal lets
    // cancelling the calling coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // Example: one or more matching pages give 1 and therefore true, and no match gives 0
          // and false. The moveToFirst fallback also returns false if the cursor were empty.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findPages(final String sid, final String locale,
      final Continuation<? super List<OfflinePageIndexEntity>> $completion) {
    final String _sql = "SELECT * FROM offline_page_index WHERE sid=? AND locale=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sid);
    _argIndex = 2;
    _statement.bindString(_argIndex, locale);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OfflinePageIndexEntity>>() {
      @Override
      public List<OfflinePageIndexEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before the loop. A missing column throws
          // here rather than inside the per-row mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfSecondaryLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_locale");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfHybridLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hybridLocation");
          // The list is presized from the row count. With no matching pages it comes back empty,
          // never null.
          final List<OfflinePageIndexEntity> _result = new ArrayList<OfflinePageIndexEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OfflinePageIndexEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSid;
            _tmpSid = _cursor.getString(_cursorIndexOfSid);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpSecondaryLocale;
            // Only secondary_locale and hybridLocation go through an isNull check. The remaining
            // columns are read straight into their fields.
            if (_cursor.isNull(_cursorIndexOfSecondaryLocale)) {
              _tmpSecondaryLocale = null;
            } else {
              _tmpSecondaryLocale = _cursor.getString(_cursorIndexOfSecondaryLocale);
            }
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpHybridLocation;
            if (_cursor.isNull(_cursorIndexOfHybridLocation)) {
              _tmpHybridLocation = null;
            } else {
              _tmpHybridLocation = _cursor.getString(_cursorIndexOfHybridLocation);
            }
            _item = new OfflinePageIndexEntity(_tmpId,_tmpSid,_tmpLocale,_tmpSecondaryLocale,_tmpLocation,_tmpHybridLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when a column lookup or the
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findTourPage(final String sid, final String locale, final String tourLanguage,
      final Continuation<? super OfflinePageIndexEntity> $completion) {
    // A NULL secondary_locale never equals a bound value in SQL, so pages stored without a
    // secondary locale never match here. Example: sid s1, locale de and tour language en match
    // only a row for s1 under de whose secondary_locale is en.
    final String _sql = "SELECT * FROM offline_page_index WHERE sid=? AND locale=? AND secondary_locale=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sid);
    _argIndex = 2;
    _statement.bindString(_argIndex, locale);
    _argIndex = 3;
    _statement.bindString(_argIndex, tourLanguage);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OfflinePageIndexEntity>() {
      @Override
      public OfflinePageIndexEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfSecondaryLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_locale");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfHybridLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hybridLocation");
          // Only the first matching row is read.
          final OfflinePageIndexEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSid;
            _tmpSid = _cursor.getString(_cursorIndexOfSid);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpSecondaryLocale;
            if (_cursor.isNull(_cursorIndexOfSecondaryLocale)) {
              _tmpSecondaryLocale = null;
            } else {
              _tmpSecondaryLocale = _cursor.getString(_cursorIndexOfSecondaryLocale);
            }
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpHybridLocation;
            if (_cursor.isNull(_cursorIndexOfHybridLocation)) {
              _tmpHybridLocation = null;
            } else {
              _tmpHybridLocation = _cursor.getString(_cursorIndexOfHybridLocation);
            }
            _result = new OfflinePageIndexEntity(_tmpId,_tmpSid,_tmpLocale,_tmpSecondaryLocale,_tmpLocation,_tmpHybridLocation);
          } else {
            // No matching page gives the suspended caller null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<OfflinePageIndexEntity>> observePages(final String sid, final String locale) {
    // The query is acquired and bound once per observePages call, outside the callable, so every
    // rerun uses the same sid and locale.
    final String _sql = "SELECT * FROM offline_page_index WHERE sid=? AND locale=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sid);
    _argIndex = 2;
    _statement.bindString(_argIndex, locale);
    // The query runs again whenever the invalidation tracker reports a change to
    // offline_page_index. The statement is kept for those reruns and released only when the
    // callable is collected.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"offline_page_index"}, new Callable<List<OfflinePageIndexEntity>>() {
      @Override
      public List<OfflinePageIndexEntity> call() throws Exception {
        // Each run opens a fresh cursor over the same bound query. No cancellation signal is used
        // here, unlike in the suspend reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfSecondaryLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_locale");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfHybridLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "hybridLocation");
          // Each emission is a new list built from a new cursor, so collectors receive a fresh
          // snapshot after every change to the table.
          final List<OfflinePageIndexEntity> _result = new ArrayList<OfflinePageIndexEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OfflinePageIndexEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSid;
            _tmpSid = _cursor.getString(_cursorIndexOfSid);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpSecondaryLocale;
            if (_cursor.isNull(_cursorIndexOfSecondaryLocale)) {
              _tmpSecondaryLocale = null;
            } else {
              _tmpSecondaryLocale = _cursor.getString(_cursorIndexOfSecondaryLocale);
            }
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpHybridLocation;
            if (_cursor.isNull(_cursorIndexOfHybridLocation)) {
              _tmpHybridLocation = null;
            } else {
              _tmpHybridLocation = _cursor.getString(_cursorIndexOfHybridLocation);
            }
            _item = new OfflinePageIndexEntity(_tmpId,_tmpSid,_tmpLocale,_tmpSecondaryLocale,_tmpLocation,_tmpHybridLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query stays acquired for the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because every column maps to an int or a String without a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
