/*
 * Holds one offline entry's mac and model, both empty by default.
 */
package com.obrelor.base.bean.router.mqtt

data class AiCheckOfflineAp(
    var mac: String = "",
    var model: String = ""
)
