/*
 * Serializable holder of eight nullable strings (biz_type, sign, country_code, phone, email, type,
 * code, phone_code), all null until set.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class CodeGet(
    var biz_type: String? = null,
    var sign: String? = null,
    var country_code: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var type: String? = null,
    var code: String? = null,
    var phone_code: String? = null
) : Serializable
