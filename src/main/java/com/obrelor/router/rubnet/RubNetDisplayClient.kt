/*
 * Pairs one stored client with manufacturer, access type, online state and IP from live host data,
 * plus a mutable selection flag.
 */
package com.obrelor.router.rubnet

import com.obrelor.base.bean.router.mqtt.RubNetClient
import com.obrelor.base.utils.NetworkUtil
import java.io.Serializable

internal data class RubNetDisplayClient(
    val client: RubNetClient,
    val manufacturer: String = "",
    val accessType: Int = 1,
    val online: Int = 0,
    val ip: String = "",
    var selected: Boolean = false,
) : Serializable {
    /**
     * An offline client carries an empty IP, so it can never match the device's own Wi-Fi address.
     */
    val isPrimary: Boolean
        get() = ip.isNotEmpty() && ip == NetworkUtil.getIpAddressByWifi()
}
