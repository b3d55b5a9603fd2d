/*
 * Serializable holder of six nullable strings: verify_code, rand_code, biz_type, phone, email and
 * type, none set by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class CodeCheck(
    var verify_code: String? = null,
    var rand_code: String? = null,
    var biz_type: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var type: String? = null
) : Serializable
