/*
 * Serializable pair of an sn and a device name, both empty by default.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class PageDeviceInfo(
    var sn: String = "",
    var device_name: String = ""
) : Serializable
