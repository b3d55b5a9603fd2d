/*
 * Bundles basic and advanced WAN settings with an optional, nullable pisoWiFiEnable integer.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * Java serialization also needs both nested settings objects to be Serializable.
 */
data class WanBasicCfg(var wanBasicCfg : WanBasicDetail,
                       var wanAdvCfg : WanAdvCfg,
                       var pisoWiFiEnable:Int? = null) : Serializable
