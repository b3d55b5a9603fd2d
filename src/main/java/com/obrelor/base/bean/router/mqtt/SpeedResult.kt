package com.obrelor.base.bean.router.mqtt

/**
 * Speed test state, sent with the app's own values and answered with the router's: the mode,
 * its status, the rate (Mbps) and the delay (ms). spd_test_time is the test's elapsed seconds.
 */
data class SpeedResult(
    var spd_test_mode: Int,
    var spd_test_status: Int,
    var spd_test_rate: Float,
    var spd_test_time: Int
) {
    var spd_test_delay: Float = 0f
}
