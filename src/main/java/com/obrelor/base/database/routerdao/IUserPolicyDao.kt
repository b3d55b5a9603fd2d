/*
 * Room data access contract for user policy rows: a replacing insert and a lookup of one row by
 * domain.
 */
package com.obrelor.base.database.routerdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obrelor.base.database.bean.UserPolicy

@Dao
interface IUserPolicyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: UserPolicy)

    /**
     * Yields null when no row matches.
     */
    @Query("SELECT * FROM table_user_policy WHERE domain = :domain")
    fun queryPolicyData(domain: String?): UserPolicy?
}
