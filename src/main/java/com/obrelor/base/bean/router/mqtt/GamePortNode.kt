/*
 * Per-node game port data: mac, nodeName, support flag, count and GamePort list, all with
 * defaults.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class GamePortNode(
    var mac: String = "",
    var nodeName: String = "",
    var support: Boolean = false,
    var count: Int = 0,
    var ports: List<GamePort> = ArrayList()
) : Serializable
