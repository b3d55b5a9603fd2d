/*
 * Serializable port state whose defaults allow no-argument construction: empty name, disconnected,
 * type 0.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class GamePort(
    var name: String = "",
    var connected: Boolean = false,
    var portSpeedType: Int = 0
) : Serializable
