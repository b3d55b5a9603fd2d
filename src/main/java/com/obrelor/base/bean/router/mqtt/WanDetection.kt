package com.obrelor.base.bean.router.mqtt

/**
 * Reply of /wan/detect_type/get.
 */
data class WanDetection(
    var wanDetection: WanDetectionType
)

/**
 * The WAN type the router detected: dhcp, static, pppoe, pppoe2, pptp, l2tp, disable(d), or
 * another value while detecting.
 */
data class WanDetectionType(
    var detectionType: String
)
