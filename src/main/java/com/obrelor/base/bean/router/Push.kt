/*
 * Serializable wrapper of one nullable device_id, null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class Push(
    var device_id: String? = null
) : Serializable
