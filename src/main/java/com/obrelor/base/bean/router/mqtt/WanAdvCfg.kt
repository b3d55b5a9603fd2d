package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * Advanced WAN settings: MTU, MAC clone and PPPoE server/service names.
 */
data class WanAdvCfg(
    var wanType: Int = 0,
    var wanMTU: String = "",
    var macClone: String = "",
    var macAddr: String = "",
    var ipAddr: String = "",
    var wanServerName: String = "",
    var wanServiceName: String = "",
) : Serializable
