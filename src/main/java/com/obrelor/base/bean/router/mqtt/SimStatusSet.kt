package com.obrelor.base.bean.router.mqtt

/**
 * SIM operation (op) with its PIN/PUK codes, for the given slot.
 */
data class SimStatusSet(
    var op: Int,
    var pin: String? = null,
    var puk: String? = null,
    var slot: Int? = null
)
