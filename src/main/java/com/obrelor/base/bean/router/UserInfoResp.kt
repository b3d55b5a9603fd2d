/*
 * Serializable user record with UserInfo's profile fields plus uid, area and phone codes, a
 * password and encrypt_mode, each nullable and null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class UserInfoResp(
    var uid: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var country_code: String? = null,
    var area_code: String? = null,
    var phone_code: String? = null,
    var password: String? = null,
    var encrypt_mode: String? = null
) : Serializable
