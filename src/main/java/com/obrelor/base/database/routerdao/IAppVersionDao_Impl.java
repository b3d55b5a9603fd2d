/*
 * Room-style DAO for table_app_version, with rows matched by versionName. The constructor builds
 * an insert-or-replace adapter, a delete adapter and an update adapter, and each binds an
 * AppVersion's fields into its statement's placeholders. Every write runs inside a transaction on
 * the shared RoomDatabase, and getVersion reads back at most one row by name.
 */
package com.obrelor.base.database.routerdao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obrelor.base.database.bean.AppVersion;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IAppVersionDao_Impl implements IAppVersionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppVersion> __insertionAdapterOfAppVersion;

  private final EntityDeletionOrUpdateAdapter<AppVersion> __deletionAdapterOfAppVersion;

  private final EntityDeletionOrUpdateAdapter<AppVersion> __updateAdapterOfAppVersion;

  public IAppVersionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppVersion = new EntityInsertionAdapter<AppVersion>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder 1 is versionName and 2 is remindCount. A row that conflicts on a unique key
        // is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `table_app_version` (`versionName`,`remindCount`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AppVersion value) {
        // A null versionName is bound as SQL NULL; remindCount is always bound through bindLong.
        if (value.getVersionName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVersionName());
        }
        stmt.bindLong(2, value.getRemindCount());
      }
    };
    this.__deletionAdapterOfAppVersion = new EntityDeletionOrUpdateAdapter<AppVersion>(__db) {
      @Override
      protected String createQuery() {
        // Only versionName decides which row is deleted; the item's other fields are ignored.
        return "DELETE FROM `table_app_version` WHERE `versionName` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AppVersion value) {
        if (value.getVersionName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVersionName());
        }
      }
    };
    this.__updateAdapterOfAppVersion = new EntityDeletionOrUpdateAdapter<AppVersion>(__db) {
      @Override
      protected String createQuery() {
        // versionName is bound twice: as the new value at 1 and as the WHERE key at 3. In effect
        // only remindCount of the row with that name changes, and OR ABORT stops the statement on
        // a constraint conflict.
        return "UPDATE OR ABORT `table_app_version` SET `versionName` = ?,`remindCount` = ? WHERE `versionName` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AppVersion value) {
        if (value.getVersionName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVersionName());
        }
        stmt.bindLong(2, value.getRemindCount());
        if (value.getVersionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersionName());
        }
      }
    };
  }

  @Override
  public void insert(final AppVersion item) {
    // endTransaction commits only if setTransactionSuccessful was reached; an exception from the
    // adapter rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppVersion.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends AppVersion> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every item is written or none is.
      __insertionAdapterOfAppVersion.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final AppVersion item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, so 0 means no row had that versionName.
      _total +=__deletionAdapterOfAppVersion.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AppVersion item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot tell whether a row matched.
      __updateAdapterOfAppVersion.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AppVersion getVersion(String versionName) {
    // SQLite identifiers are case-insensitive, so TABLE_APP_VERSION names the same table as the
    // adapters use.
    final String _sql = "SELECT * FROM TABLE_APP_VERSION WHERE versionName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the comparison versionName = NULL, which is never true in SQL, so a null
    // name yields a null result.
    if (versionName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, versionName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result set lacks the column.
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfRemindCount = CursorUtil.getColumnIndexOrThrow(_cursor, "remindCount");
      final AppVersion _result;
      // Only the first matching row is mapped; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new AppVersion();
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        _result.setVersionName(_tmpVersionName);
        _result.setRemindCount(_cursor.getInt(_cursorIndexOfRemindCount));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query object is released after the cursor closes, including when mapping
      // throws.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
