/*
 * Holds the settings for an MQTT client: mutable address, port and client id fields, plus Paho
 * connect options built once from the given credentials.
 */
package com.obrelor.base.mqtt

import android.content.Context
import org.eclipse.paho.client.mqttv3.MqttConnectOptions

class MqttConfig(
    account: String = "mqtt_user",
    passwd: String = "MQTT_PASSWORD_PLACEHOLDER"
) {
    var mContext: Context? = null
    var clientId = ""
    var ipAddr = ""
    var ipAddrIpv6 = ""
    var ipAddrSize = 0
    /**
     * Copied from localPort when the instance is created, so later changes to localPort don't
     * reach existing configs.
     */
    var port = localPort
    var local = true
    var mOption: MqttConnectOptions

    init {
        // mqtt connect options
        val ncMqttOption = MqttConnectOptions()
        ncMqttOption.mqttVersion = MqttConnectOptions.MQTT_VERSION_3_1_1
        // Off, so the caller must reconnect after a dropped connection.
        ncMqttOption.isAutomaticReconnect = false
        ncMqttOption.isCleanSession = true
        // Paho takes both values in seconds.
        ncMqttOption.connectionTimeout = 10
        ncMqttOption.keepAliveInterval = 60
        ncMqttOption.userName = account
        ncMqttOption.password = passwd.toCharArray()
        local = true
        mOption = ncMqttOption
    }

    companion object {
        /** Port of the router's own broker (1883); a setting, so that a run can point it elsewhere. */
        @JvmStatic
        var localPort = 1883
    }
}
