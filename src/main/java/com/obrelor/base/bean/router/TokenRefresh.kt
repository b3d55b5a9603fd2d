/*
 * Serializable holder of one access token, null until set.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class TokenRefresh(
    var access_token: String? = null
) : Serializable
