/*
 * Serializable holder of uid and three nullable tokens, with expires_in a Long that defaults to 0.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class LoginResp(
    var uid: String? = null,
    var access_token: String? = null,
    var cloud_token: String? = null,
    var refresh_token: String? = null,
    var expires_in: Long = 0
) : Serializable
