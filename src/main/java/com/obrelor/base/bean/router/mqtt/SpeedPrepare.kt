/*
 * Carries only spd_test_mode, the same mode field SpeedResult holds.
 */
package com.obrelor.base.bean.router.mqtt

data class SpeedPrepare(
    var spd_test_mode: Int
)
