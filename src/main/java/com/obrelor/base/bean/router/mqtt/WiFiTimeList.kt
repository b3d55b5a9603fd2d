package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 *  WIFI在不同时间的开关状态
 *  @param wifiTimeEn WiFi定时开关使能
 *  @param wifiTimeList WiFi开关列表
 */
data class WiFiTimeList(
    var wifiTimeEn: Int,
    var wifiTimeList:MutableList<WiFiTime>)  :Serializable
