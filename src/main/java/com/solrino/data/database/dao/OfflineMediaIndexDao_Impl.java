/*
 * Implements OfflineMediaIndexDao on one RoomDatabase, with a prepared insertion adapter and a
 * reusable DELETE statement that are both created in the constructor. Each suspend method hands a
 * transactional block to CoroutinesRoom.execute and returns whatever that call returns to the
 * coroutine machinery. The caller resumes with Unit once the block has committed, or with the
 * exception it threw after the transaction was ended without being marked successful.
 */
package com.solrino.data.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solrino.data.database.model.OfflineMediaIndexEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineMediaIndexDao_Impl implements OfflineMediaIndexDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfflineMediaIndexEntity> __insertionAdapterOfOfflineMediaIndexEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OfflineMediaIndexDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Every insert binds reference to index 1 and location to index 2. Both are bound as strings
    // with no null branch.
    this.__insertionAdapterOfOfflineMediaIndexEntity = new EntityInsertionAdapter<OfflineMediaIndexEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `offline_media_index` (`reference`,`location`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final OfflineMediaIndexEntity entity) {
        statement.bindString(1, entity.getReference());
        statement.bindString(2, entity.getLocation());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_media_index";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<OfflineMediaIndexEntity> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole list. If the third of five inserts throws,
        // endTransaction runs without setTransactionSuccessful and the first two rows are rolled
        // back as well.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfflineMediaIndexEntity.insert(list);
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
        // Acquire and release bracket the whole transaction, so the shared compiled DELETE is free
        // again for the next clear whether the delete succeeds or fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is ignored. On an empty table this deletes zero rows and
            // still commits.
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

  // Returns an empty list because neither column needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
