package com.obrelor.base.bean.router.mqtt

/**
 * SIM card states reported in sim_status / sim2_status (/cpe/sim/status/get) and in the 4G WAN
 * status. The first five follow the legacy SIM status codes (0 normal, 1 no card, 2 locked,
 * 3 PIN locked, 4 PUK locked).
 */
enum class SimStatusEnum(val value: Int) {
    TD_STOPPAGE_DEFAULT(0),
    TD_SIM_NO_INSERT(1),
    TD_SIM_LOCK(2),
    TD_SIM_LOCK_PIN(3),
    TD_SIM_LOCK_PUK(4),
    TD_APN_NO_MATCH(5),
    TD_SIM_FLOW_LIMIT(6),
    TD_SIM_DATE_DISABLE(7),
    TD_SIM_CON_DISABLE(8),
    TD_SIM_OTHER_DEFAULT(9),
    TD_SIM_CONNECTING(10)
}
