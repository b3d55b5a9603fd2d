package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * WiFi设置基本信息
 */
data class WiFiConfig(
    var bridge_wifi_chkHz: Int = 0,
    var wifi_basic: WiFiBasic = WiFiBasic(),
    var restar_wifi_time:Int = 90,
):Serializable
