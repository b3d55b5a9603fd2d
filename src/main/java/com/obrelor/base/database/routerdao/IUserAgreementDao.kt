/*
 * Room DAO over table_user_agreement: insert replaces the row of the same domain, and
 * queryAgreementData returns it or null.
 */
package com.obrelor.base.database.routerdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obrelor.base.database.bean.UserAgreement

@Dao
interface IUserAgreementDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: UserAgreement)

    @Query("SELECT * FROM table_user_agreement WHERE domain = :domain")
    fun queryAgreementData(domain: String?): UserAgreement?
}
