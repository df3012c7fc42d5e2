/*
 * Implements OfflineImageIndexDao with SQLite statements on one RoomDatabase. The constructor
 * builds an insertion adapter and a shared DELETE statement once, and later calls reuse them.
 * insertAll and clear each pass a block to CoroutinesRoom.execute, which runs it on a database
 * dispatcher and resumes the suspended caller with Unit. Each block opens its own transaction and
 * marks it successful only after its last step returns, so a failure leaves the table unchanged.
 */
package com.solrino.data.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solrino.data.database.model.OfflineImageIndexEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineImageIndexDao_Impl implements OfflineImageIndexDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfflineImageIndexEntity> __insertionAdapterOfOfflineImageIndexEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OfflineImageIndexDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds each entity's reference and location as strings, in the INSERT's column order.
    // bindString has no null path here, so both values must be present.
    this.__insertionAdapterOfOfflineImageIndexEntity = new EntityInsertionAdapter<OfflineImageIndexEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `offline_image_index` (`reference`,`location`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final OfflineImageIndexEntity entity) {
        statement.bindString(1, entity.getReference());
        statement.bindString(2, entity.getLocation());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_image_index";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<OfflineImageIndexEntity> list,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the block on the database's transaction dispatcher. With an empty list
    // the adapter inserts nothing, and the empty transaction still commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfflineImageIndexEntity.insert(list);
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
        // The statement is acquired outside the transaction and released in the outer finally.
        // That returns it for reuse by the next clear even when the delete throws.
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

  // No type converters are needed, because both columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
