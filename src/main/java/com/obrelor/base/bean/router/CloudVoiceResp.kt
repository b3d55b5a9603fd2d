/*
 * Serializable wrapper of a single nullable content string, null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class CloudVoiceResp(
    var content: String? = null
) : Serializable
