package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * Reply of /cpe/sim/status/set: the SIM state, its physical state, whether the PIN lock is on and
 * the PIN/PUK tries left; sim2_pin holds the same for the second slot.
 */
data class SimStatusSetRes(
    var sim_status: Int? = null,
    var sim_phy_status: Int? = null,
    var pin_lock: Int? = null,
    var pin_num: Int? = null,
    var puk_num: Int? = null,
    var sim2_pin: Sim2Pin? = null
) : Serializable
