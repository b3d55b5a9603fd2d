/*
 * Serializable holder of encrypt_mode, phone, email, country_code and area_code, all null by
 * default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class AccountCheckResp(
    var encrypt_mode: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var country_code: String? = null,
    var area_code: String? = null
) : Serializable
