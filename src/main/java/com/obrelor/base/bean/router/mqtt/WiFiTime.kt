package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 *  WIFI在不同时间的开关状态
 *  @param wifiTimeEn WiFi定时开关使能
 *  @param wifiTimeClose WiFi定时开关关机时间
 *  @param  wifiTimeDate WiFi定时开关日期,每个bit位代表一天
 */
data class WiFiTime(
    var wifiTimeEn: Int,
    var wifiTimeClose: String,
    var wifiTimeDate: String,
)  :Serializable
