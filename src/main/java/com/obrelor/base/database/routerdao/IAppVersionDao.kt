/*
 * Room DAO for table_app_version: inserts replace any row with the same versionName, and
 * getVersion returns that row or null.
 */
package com.obrelor.base.database.routerdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obrelor.base.database.bean.AppVersion

@Dao
interface IAppVersionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: AppVersion)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: List<AppVersion>)

    @Delete
    fun delete(item: AppVersion): Int

    @Update
    fun update(item: AppVersion)

    /**
     * SQLite table names ignore case, so TABLE_APP_VERSION matches table_app_version; a null name
     * binds NULL and matches no row.
     */
    @Query("SELECT * FROM TABLE_APP_VERSION WHERE versionName = :versionName")
    fun getVersion(versionName: String?): AppVersion?
}
