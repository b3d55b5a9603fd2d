package com.obrelor.base.bean.router.mqtt

/**
 * WPS state of one node; wpsStatus_n 0 means WPS is open with leftTime seconds to go.
 */
data class WPSDevice(
    var sn: String,
    var nodeName: String? = null,
    var nodeType: String? = null,
    var devModel: String? = null,
    var wpsStatus: String? = null,
    var wpsStatus_n: Int = 1,
    var leftTime: String = "0"
)
