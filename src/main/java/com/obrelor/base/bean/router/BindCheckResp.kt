/*
 * Serializable wrapper of a single nullable result string, null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class BindCheckResp(
    var result: String? = null
) : Serializable
