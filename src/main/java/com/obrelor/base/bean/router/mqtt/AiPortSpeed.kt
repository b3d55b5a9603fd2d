/*
 * Holds a port name and its speed value, defaulting to empty and zero.
 */
package com.obrelor.base.bean.router.mqtt

data class AiPortSpeed(
    var name: String = "",
    var speed_mbps: Int = 0
)
