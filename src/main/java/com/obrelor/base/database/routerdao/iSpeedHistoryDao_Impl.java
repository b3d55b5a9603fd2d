/*
 * Room-style DAO for table_speed, with rows matched by testTime. Each row holds sn, account and
 * two rate lists, which one FloatConverter turns into strings on write and back into objects on
 * read. The constructor builds entity adapters for insert-or-replace, delete and update, plus two
 * reusable statements for bulk and single deletes. Every write runs inside a transaction, and
 * queryAllData returns one sn's rows, newest first.
 */
package com.obrelor.base.database.routerdao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obrelor.base.database.bean.SpeedHistory;
import com.obrelor.base.database.converter.FloatConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class iSpeedHistoryDao_Impl implements iSpeedHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SpeedHistory> __insertionAdapterOfSpeedHistory;

  private final EntityDeletionOrUpdateAdapter<SpeedHistory> __deletionAdapterOfSpeedHistory;

  private final EntityDeletionOrUpdateAdapter<SpeedHistory> __updateAdapterOfSpeedHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOneData;

  // The one converter instance is shared by the insert and update adapters and by queryAllData.
  private final FloatConverter floatConverter = new FloatConverter();

  public iSpeedHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpeedHistory = new EntityInsertionAdapter<SpeedHistory>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders in order: testTime, sn, account, appRateList, routerRateList. A conflicting
        // row is replaced.
        return "INSERT OR REPLACE INTO `table_speed` (`testTime`,`sn`,`account`,`appRateList`,`routerRateList`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SpeedHistory value) {
        // testTime is bound directly as a long; the string fields fall back to SQL NULL when null.
        stmt.bindLong(1, value.getTestTime());
        if (value.getSn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSn());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount());
        }
        final String _tmp;
        // The list fields are read directly rather than through getters; if the converter returns
        // null, NULL is stored.
        _tmp = floatConverter.objectToString(value.appRateList);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = floatConverter.objectToString(value.routerRateList);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfSpeedHistory = new EntityDeletionOrUpdateAdapter<SpeedHistory>(__db) {
      @Override
      protected String createQuery() {
        // Deletion matches testTime only.
        return "DELETE FROM `table_speed` WHERE `testTime` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SpeedHistory value) {
        stmt.bindLong(1, value.getTestTime());
      }
    };
    this.__updateAdapterOfSpeedHistory = new EntityDeletionOrUpdateAdapter<SpeedHistory>(__db) {
      @Override
      protected String createQuery() {
        // testTime is bound at 1 and again at 6. Example: an item with testTime 1000 runs SET
        // testTime = 1000 ... WHERE testTime = 1000, so only the other columns change.
        return "UPDATE OR ABORT `table_speed` SET `testTime` = ?,`sn` = ?,`account` = ?,`appRateList` = ?,`routerRateList` = ? WHERE `testTime` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SpeedHistory value) {
        stmt.bindLong(1, value.getTestTime());
        if (value.getSn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSn());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount());
        }
        final String _tmp;
        _tmp = floatConverter.objectToString(value.appRateList);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = floatConverter.objectToString(value.routerRateList);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        stmt.bindLong(6, value.getTestTime());
      }
    };
    // A shared statement is compiled once and reused; every acquire is paired with release in the
    // methods below.
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed, whatever its sn.
        final String _query = "DELETE FROM TABLE_SPEED";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOneData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same table as the adapters; lowercase keywords make no difference in SQL.
        final String _query = "DELETE FROM TABLE_SPEED where testTime =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SpeedHistory item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // endTransaction commits only after setTransactionSuccessful; if the insert throws, nothing
      // is written.
      __insertionAdapterOfSpeedHistory.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SpeedHistory> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so all items are stored or none.
      __insertionAdapterOfSpeedHistory.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final SpeedHistory item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows removed: 0 when no row had that testTime.
      _total +=__deletionAdapterOfSpeedHistory.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SpeedHistory item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so a missing row is not reported.
      __updateAdapterOfSpeedHistory.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it is
    // returned even when the delete or commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public void deleteOneData(final long testTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOneData.acquire();
    int _argIndex = 1;
    // The argument is bound on every call because the reused statement keeps whatever was bound
    // last.
    _stmt.bindLong(_argIndex, testTime);
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOneData.release(_stmt);
    }
  }

  @Override
  public List<SpeedHistory> queryAllData(final String sn) {
    // Rows come out newest first; testTime values 100, 300 and 200 are returned as 300, 200, 100.
    // A null sn matches no row, giving an empty list.
    final String _sql = "SELECT * FROM TABLE_SPEED where sn =? ORDER BY testTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    __db.assertNotSuspendingTransaction();
    // Arguments are false and null: the cursor is not copied, and no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "testTime");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfAppRateList = CursorUtil.getColumnIndexOrThrow(_cursor, "appRateList");
      final int _cursorIndexOfRouterRateList = CursorUtil.getColumnIndexOrThrow(_cursor, "routerRateList");
      // The list is sized from the cursor's row count, so it grows no further while rows are
      // added.
      final List<SpeedHistory> _result = new ArrayList<SpeedHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpeedHistory _item;
        _item = new SpeedHistory();
        final long _tmpTestTime;
        _tmpTestTime = _cursor.getLong(_cursorIndexOfTestTime);
        _item.setTestTime(_tmpTestTime);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item.setSn(_tmpSn);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _item.setAccount(_tmpAccount);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAppRateList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAppRateList);
        }
        // The stored string, or null for a NULL column, goes back through the same converter that
        // produced it on write.
        _item.appRateList = floatConverter.stringToObject(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRouterRateList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRouterRateList);
        }
        _item.routerRateList = floatConverter.stringToObject(_tmp_1);
        _result.add(_item);
      }
      // Always a list, never null; it is empty when nothing matched.
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to Room's pool after the cursor closes.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Room's lookup for required type converters gets an empty list from this DAO.
    return Collections.emptyList();
  }
}
