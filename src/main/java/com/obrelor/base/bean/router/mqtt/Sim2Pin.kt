package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * PIN state of the second SIM slot, inside [SimStatusSetRes].
 */
data class Sim2Pin(
    var sim2_phy_status: Int? = null,
    var pin_lock: Int? = null,
    var pin_num: Int? = null,
    var puk_num: Int? = null
) : Serializable
