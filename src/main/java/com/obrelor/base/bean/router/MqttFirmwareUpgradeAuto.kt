/*
 * Bundles a flag, a version map and optional device firmware; being Serializable, its fields must
 * serialize too.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class MqttFirmwareUpgradeAuto(
    var isList :Boolean = true,
    var versionMap :HashMap<String, String>  = HashMap(),
    var deviceInfo :DeviceFirmware? = null
):Serializable
