package com.obrelor.base.bean.router

import androidx.collection.ArrayMap
import java.io.Serializable

/**
 * Serializable, so every field's type must also serialize, including deviceInfo's DeviceFirmware.
 */
data class MqttFirmwareUpgradeAuto(
    var isList :Boolean = true,
    var versionMap :ArrayMap<String, String>  = ArrayMap(),
    var deviceInfo :DeviceFirmware? = null
):Serializable
