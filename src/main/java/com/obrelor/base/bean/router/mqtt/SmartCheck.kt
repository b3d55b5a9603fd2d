package com.obrelor.base.bean.router.mqtt

/**
 * Reply of /sys/workmode/smartcheck: "ap", "apclient", or another value while still checking.
 */
data class SmartCheck(
    var checkmode: String
)
