package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * Reply of /wan/detect_type/get: the WAN type the router detected on its WAN port
 * ("dhcp", "pppoe", "static", "pptp", "l2tp", "pppoe2", "disabled" when no cable is in).
 */
data class WanDetection(var wanDetection: WanDetectionType) : Serializable

data class WanDetectionType(var detectionType: String = "") : Serializable
