/*
 * Holds one WiFi network's name, password, band type, security and selection state.
 */
package com.obrelor.base.bean.router.mqtt

data class WiFiItem(
    var wifiName: String,
    var passwd: String,
    var type: Int,//0:2.4G 1:5G
    var security: String = "",
    var checked: Boolean = false
)
