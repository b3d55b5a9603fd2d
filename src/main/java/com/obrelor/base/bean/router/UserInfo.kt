/*
 * Serializable user profile of contact, display and country fields, each nullable and null by
 * default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class UserInfo(
    var phone: String? = null,
    var email: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var country_code: String? = null
) : Serializable
