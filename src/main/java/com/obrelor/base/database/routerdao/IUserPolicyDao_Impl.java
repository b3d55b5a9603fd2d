/*
 * Implements the user policy DAO against a RoomDatabase. The constructor prepares one insertion
 * adapter that binds a UserPolicy's fields into an INSERT OR REPLACE statement, and insert runs
 * that adapter inside a transaction. queryPolicyData binds the domain, reads the first matching
 * row into a new UserPolicy, then closes the cursor and releases the pooled statement in a finally
 * block.
 */
package com.obrelor.base.database.routerdao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obrelor.base.database.bean.UserPolicy;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for table_user_policy, one row per cloud domain (written by hand in the shape Room generates).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IUserPolicyDao_Impl implements IUserPolicyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserPolicy> __insertionAdapterOfUserPolicy;

  public IUserPolicyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserPolicy = new EntityInsertionAdapter<UserPolicy>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE deletes any row that conflicts on a unique key before it writes the
        // new one, which matches the REPLACE strategy declared on the interface.
        return "INSERT OR REPLACE INTO `table_user_policy` (`domain`,`version`,`policyLink`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserPolicy value) {
        // Placeholder indexes follow the column list in the statement: 1 is domain, 2 is version,
        // 3 is policyLink.
        stmt.bindString(1, value.getDomain());
        stmt.bindString(2, value.getVersion());
        stmt.bindString(3, value.getPolicyLink());
      }
    };
  }

  @Override
  public void insert(final UserPolicy item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserPolicy.insert(item);
      // The transaction is marked successful only after the insert returns, so an exception skips
      // this line and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserPolicy queryPolicyData(String domain) {
    final String _sql = "SELECT * FROM table_user_policy WHERE domain = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null domain is bound as SQL NULL, and since domain = NULL never matches, the lookup then
    // returns null.
    if (domain == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "policyLink");
      final UserPolicy _result;
      // Only the first row is read, and an empty result leaves _result null.
      if (_cursor.moveToFirst()) {
        _result = new UserPolicy(_cursor.getString(_cursorIndexOfDomain),
            _cursor.getString(_cursorIndexOfVersion), _cursor.getString(_cursorIndexOfLink));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
