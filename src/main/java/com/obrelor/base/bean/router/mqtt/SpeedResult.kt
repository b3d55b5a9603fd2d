package com.obrelor.base.bean.router.mqtt

/**
 * Speed test state, sent with the app's own values and answered with the router's.
 */
data class SpeedResult(
    var spd_test_mode: Int,
    var spd_test_status: Int,
    var spd_test_rate: Float,
    var spd_test_delay: Int
)
