package com.obrelor.base.bean.router

import java.io.Serializable

/** Asks the cloud for the address that starts linking the account to Alexa. */
data class AppAuthorizeAlexa(
    var uuid: String? = null
) : Serializable
