/*
 * Serializable holder of phone, email, rand_code and verify_code, each null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class AccountBind(
    var phone: String? = null,
    var email: String? = null,
    var rand_code: String? = null,
    var verify_code: String? = null
) : Serializable
