/*
 * Holds one APN profile: its name, APN, login credentials, PDP and auth types, and system, default
 * and cloud flags.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class SimInterProfileInfo(
    var id: Int, var name: String, var apn: String, var user_name: String,
    var password: String, var pdp_type: Int, var auth_type: Int,var is_sys: Int, var is_default: Int, var apn_cloud: Int
):Serializable
