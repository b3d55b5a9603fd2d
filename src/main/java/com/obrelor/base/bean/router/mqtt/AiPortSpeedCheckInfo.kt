/*
 * Holds a mutable list of AiPortSpeed entries, empty by default.
 */
package com.obrelor.base.bean.router.mqtt

data class AiPortSpeedCheckInfo(
    var ports: MutableList<AiPortSpeed> = mutableListOf()
)
