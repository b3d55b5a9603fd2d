/*
 * Serializable pair of old_password and new_password, both null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class ChangePassword(
    var old_password: String? = null,
    var new_password: String? = null
) : Serializable
