/*
 * Serializable game port setting per mac and portId, with the enable flag stored as an Int.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class GamePortCfg(
    var gamePortEnable: Int = 0,
    var mac: String = "",
    var portId: Int = 0
) : Serializable
