/*
 * Serializable record of one client; every field has a default, so a no-argument constructor
 * exists.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class RubNetClient(
    var client_name: String = "",
    var client_mac: String = "",
    var client_active_time: Int = 0,
    var client_access_time: String = "",
    var manufactory_desc: String = ""
) : Serializable
