/*
 * Mutable WiFi entry: name, password, type, optional security and a checked flag.
 */
package com.obrelor.router.network.net.data

data class WiFiItem(var wifiName: String, var passwd: String, var type: Int,
                    var security: String = "", var checked: Boolean = false) {
}
