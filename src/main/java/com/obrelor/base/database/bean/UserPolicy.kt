package com.obrelor.base.database.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Privacy policy version and link the cloud at domain gave (table_user_policy). is_update is
 * only part of the cloud answer.
 */
@Entity(tableName = "table_user_policy")
data class UserPolicy(
    @PrimaryKey
    var domain: String = "",
    var version: String = "",
    var policyLink: String = "",
) {
    @Ignore
    var is_update: Boolean = false
}
