/*
 * Holds one check result: port numbers, a delay defaulting to -1, online and offline counts,
 * offline entries, and an optional configured type.
 */
package com.obrelor.base.bean.router.mqtt

data class AiCheckItemInfo(
    var ports: MutableList<Int> = mutableListOf(),
    var delay_ms: Int = -1,
    var online_num: Int = 0,
    var offline_num: Int = 0,
    var offline_list: MutableList<AiCheckOfflineAp> = mutableListOf(),
    var configured_type: String? = null
)
