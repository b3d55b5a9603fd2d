/*
 * Serializable record of one scanned network; only signal_level has a default, zero.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class ScanInfo(
    var type: Int,
    var ssid: String,
    var mac: String,
    var channel: Int,
    var rssi: String,
    var security: String,
    var crypto: String,
    var signal_level: Int = 0,
) : Serializable
