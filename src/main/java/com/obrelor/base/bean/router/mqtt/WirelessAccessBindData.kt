/*
 * Describes one wireless device bound to a node, band and SSID; every field has a default, so an
 * instance can be built with no arguments.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class WirelessAccessBindData(
    var devMac: String = "",
    var devName : String = "",
    var devVendor : String = "",
    var bindNode : String = "",
    var bindBand : String = "",
    var bindNodeName : String = "",
    var bindSsid : String = "",
    var bindStatus : Int = VALID,
): Serializable {

    /**
     * Codes held in bindStatus; a new instance starts as VALID.
     */
    companion object {
        //有效且 关联
        const val VALID = 1
        //无效且 不关联
        const val INVALID_CLOSE = 2
        //无效且 离线
        const val INVALID_OFFLINE = 3
    }

}
