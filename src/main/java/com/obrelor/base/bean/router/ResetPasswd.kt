/*
 * Serializable holder of password, rand_code and verify_code, all null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class ResetPasswd(
    var password: String? = null,
    var rand_code: String? = null,
    var verify_code: String? = null
) : Serializable
