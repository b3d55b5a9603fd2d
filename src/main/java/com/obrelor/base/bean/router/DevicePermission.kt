package com.obrelor.base.bean.router

import java.io.Serializable

/** Gives (state 2) or takes back (state 0) one device (sn) of the owner (uuid) from a member (share_uuid). */
data class DevicePermission(
    var uuid: String? = null,
    var share_uuid: String? = null,
    var sn: String? = null,
    var state: Int = 0
) : Serializable
