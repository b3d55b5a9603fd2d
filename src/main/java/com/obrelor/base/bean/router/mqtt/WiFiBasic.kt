/*
 * Holds basic Wi-Fi settings, defaulting each nullable flag to null and wifi_info to an empty
 * list.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * As Serializable, serializing it needs WiFiInfo to be serializable too.
 */
data class WiFiBasic(
    var double_band: Int? = null,//双频合一配置,0-关
    var triple_band: Int? = null,
    var is_extend: Int = 0,// 是否扩展
    var wifi_info: MutableList<WiFiInfo> = mutableListOf(),
    var wifiMloEn: Int? = null,//0代表关，1代表开
    var wifi_strong_passwd_support: Int? = null,//是否支持强密码校验,0-不支持,1-支持, 8~31位，需包含数字、大小写字母、常见字符中的至少三种
    var homonymic_net: Int? = null,//0关 1开
    var pisoWiFiEnable: Int? = null,//小云无干扰功能
): Serializable
