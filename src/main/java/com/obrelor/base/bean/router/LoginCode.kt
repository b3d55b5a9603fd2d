/*
 * Serializable holder of fourteen nullable strings, rand_code and verify_code through phone_code,
 * all null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * Being a data class, equals, hashCode and copy compare or copy all fourteen fields.
 */
data class LoginCode(
    var rand_code: String? = null,
    var verify_code: String? = null,
    var device_id: String? = null,
    var push_token: String? = null,
    var language: String? = null,
    var time_zone: String? = null,
    var country_code: String? = null,
    var phone_country_code: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var app_id: String? = null,
    var app_token: String? = null,
    var timezone: String? = null,
    var phone_code: String? = null
) : Serializable
