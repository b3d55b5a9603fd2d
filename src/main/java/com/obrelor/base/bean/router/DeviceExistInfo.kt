package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * Whether the cloud knows the searched device.
 */
data class DeviceExistInfo(
    var is_exist: Boolean = false
) : Serializable
