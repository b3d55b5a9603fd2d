package com.obrelor.base.bean.router

import java.io.Serializable

/** Where linking with Alexa starts: the Alexa app's address, else the web sign-in's. */
data class AlexaAppInfo(
    var alexa_app_url: String? = null,
    var lwa_fallback_url: String? = null
) : Serializable
