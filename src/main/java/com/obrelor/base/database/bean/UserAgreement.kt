package com.obrelor.base.database.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * User agreement version and link the cloud at domain gave (table_user_agreement). is_update is
 * only part of the cloud answer.
 */
@Entity(tableName = "table_user_agreement")
data class UserAgreement(
    @PrimaryKey
    var domain: String = "",
    var version: String = "",
    var agreementLink: String = "",
) {
    @Ignore
    var is_update: Boolean = false
}
