/*
 * Serializable holder of rand_code, verify_code and password, all null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class AccountClose(
    var rand_code: String? = null,
    var verify_code: String? = null,
    var password: String? = null
) : Serializable
