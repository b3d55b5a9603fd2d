package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * SIM states of both slots (/cpe/sim/status/get); slot is the slot in use (1 or 2), null for a
 * single-slot device. Values of [SimStatusEnum].
 */
data class SimStatus(
    var sim_status: Int? = null,
    var sim2_status: Int? = null,
    var slot: Int? = null
) : Serializable
