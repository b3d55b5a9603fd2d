package com.obrelor.base.bean.router.mqtt

/**
 * LED switch of one node (sn/mac) or of all nodes (sn null): sched_led_type 1 on, 0 off.
 */
data class LedSet(
    var sn: String?,
    var mac: String? = null,
    var sched_led_type: Int = 0
)
