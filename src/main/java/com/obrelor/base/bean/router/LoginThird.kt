/*
 * Serializable holder of twenty-four nullable strings and one Boolean, is_old_to_new_third_login,
 * which is false by default; every string starts null.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * Fields come in both snake_case (open_id) and camelCase (openId) forms; each is its own property,
 * so setting one does not set the other.
 */
data class LoginThird(
    var third_ident: String? = null,
    var open_id: String? = null,
    var third_type: String? = null,
    var device_id: String? = null,
    var push_token: String? = null,
    var language: String? = null,
    var time_zone: String? = null,
    var name: String? = null,
    var avatar: String? = null,
    var country_code: String? = null,
    var mobile_code: String? = null,
    var phone_country_code: String? = null,
    var phone_code: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var encrypt_mode: String? = null,
    var password: String? = null,
    var is_old_to_new_third_login: Boolean = false,
    var openId: String? = null,
    var loginType: String? = null,
    var imei: String? = null,
    var lang: String? = null,
    var zone: String? = null,
    var account: String? = null,
    var headerurl: String? = null
) : Serializable
