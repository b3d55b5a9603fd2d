/*
 * Room database implementation that creates the four tables, tracks them for change notifications
 * and lazily builds one instance of each DAO. On open, RoomOpenHelper runs createAllTables for a
 * new file or compares the stored identity hash for an existing one, then calls onOpen, which
 * wires the invalidation tracker. Each DAO getter creates its object once under a lock on this
 * database.
 */
package com.obrelor.base.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obrelor.base.database.routerdao.IAppVersionDao;
import com.obrelor.base.database.routerdao.IAppVersionDao_Impl;
import com.obrelor.base.database.routerdao.IUserAgreementDao;
import com.obrelor.base.database.routerdao.IUserAgreementDao_Impl;
import com.obrelor.base.database.routerdao.IUserPolicyDao;
import com.obrelor.base.database.routerdao.IUserPolicyDao_Impl;
import com.obrelor.base.database.routerdao.iSpeedHistoryDao;
import com.obrelor.base.database.routerdao.iSpeedHistoryDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of TendaDatabase (written by hand in the shape Room's processor generates).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TendaDatabase_Impl extends TendaDatabase {
  // Written into room_master_table on creation and compared on every later open; changing it while
  // the version stays 1 makes opening an existing database fail.
  private static final String IDENTITY_HASH = "tenda_database_v1";

  // Volatile so the unlocked null check in the getter sees a DAO fully built by another thread.
  private volatile iSpeedHistoryDao _iSpeedHistoryDao;

  private volatile IAppVersionDao _iAppVersionDao;

  private volatile IUserPolicyDao _iUserPolicyDao;

  private volatile IUserAgreementDao _iUserAgreementDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) must match the version in TendaDatabase's @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // testTime alone is the key, so two speed tests with the same millisecond cannot both be
        // stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_speed` (`testTime` INTEGER NOT NULL, `sn` TEXT, `account` TEXT, `appRateList` TEXT, `routerRateList` TEXT, PRIMARY KEY(`testTime`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_app_version` (`versionName` TEXT NOT NULL, `remindCount` INTEGER NOT NULL, PRIMARY KEY(`versionName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_user_policy` (`domain` TEXT NOT NULL, `version` TEXT NOT NULL, `policyLink` TEXT NOT NULL, PRIMARY KEY(`domain`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_user_agreement` (`domain` TEXT NOT NULL, `version` TEXT NOT NULL, `agreementLink` TEXT NOT NULL, PRIMARY KEY(`domain`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash Room checks on later opens, in the single row Room reads back.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the four entity tables; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `table_speed`");
        db.execSQL("DROP TABLE IF EXISTS `table_app_version`");
        db.execSQL("DROP TABLE IF EXISTS `table_user_policy`");
        db.execSQL("DROP TABLE IF EXISTS `table_user_agreement`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection and starts change tracking on it; without this, observers of
        // the four tables would get no invalidations.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // With no FTS tables in this schema, there are no sync triggers to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Accepts any schema without inspecting it, so the CREATE statements above must be kept
        // matching the entity classes by hand.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these four tables raise change notifications; a new entity table must also be listed
    // here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_speed", "table_app_version", "table_user_policy", "table_user_agreement");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, as getInstance does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together, or none does if one throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_speed`");
      _db.execSQL("DELETE FROM `table_app_version`");
      _db.execSQL("DELETE FROM `table_user_policy`");
      _db.execSQL("DELETE FROM `table_user_agreement`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Writes logged pages back to the main file before the VACUUM that follows.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; when clearAllTables is called within an outer one,
      // endTransaction leaves that open and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the converters it needs; IUserAgreementDao_Impl reports none.
    _typeConvertersMap.put(iSpeedHistoryDao.class, iSpeedHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IAppVersionDao.class, IAppVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IUserPolicyDao.class, IUserPolicyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IUserAgreementDao.class, IUserAgreementDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist, so any schema change needs a manual Migration on the builder.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public iSpeedHistoryDao getSpeedHistoryDao() {
    // Fast path skips the lock once the DAO exists; the second check under the lock keeps two
    // threads from building two instances.
    if (_iSpeedHistoryDao != null) {
      return _iSpeedHistoryDao;
    }
    synchronized (this) {
      if (_iSpeedHistoryDao == null) {
        _iSpeedHistoryDao = new iSpeedHistoryDao_Impl(this);
      }
      return _iSpeedHistoryDao;
    }
  }

  @Override
  public IAppVersionDao getAppVersionDao() {
    if (_iAppVersionDao != null) {
      return _iAppVersionDao;
    }
    synchronized (this) {
      if (_iAppVersionDao == null) {
        _iAppVersionDao = new IAppVersionDao_Impl(this);
      }
      return _iAppVersionDao;
    }
  }

  @Override
  public IUserPolicyDao getUserPolicyDao() {
    // Same double-checked creation, locking on this database like the other getters.
    if (_iUserPolicyDao != null) {
      return _iUserPolicyDao;
    }
    synchronized (this) {
      if (_iUserPolicyDao == null) {
        _iUserPolicyDao = new IUserPolicyDao_Impl(this);
      }
      return _iUserPolicyDao;
    }
  }

  @Override
  public IUserAgreementDao getUserAgreementDao() {
    // Same double-checked creation, locking on this database like the other getters.
    if (_iUserAgreementDao != null) {
      return _iUserAgreementDao;
    }
    synchronized (this) {
      if (_iUserAgreementDao == null) {
        _iUserAgreementDao = new IUserAgreementDao_Impl(this);
      }
      return _iUserAgreementDao;
    }
  }
}
