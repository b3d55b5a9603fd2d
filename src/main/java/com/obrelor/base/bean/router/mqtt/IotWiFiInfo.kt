/*
 * Holds Wi-Fi settings in mutable Serializable fields; each unsuffixed setting has a _5g twin, and
 * four lists carry the allowed mode and security values for each.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class IotWiFiInfo(
    var wifiIotEn :Int   = 0,
    var wifiEn:Int = 0,
    var wifiSSID:String = "",
    var wifiHideSSID:Int = 0,
    var wifiSecurityMode:String = "",
    var wifiPwd:String = "",
    var wifiMode:String = "",

    var wifiEn_5g:Int = 0,
    var wifiSSID_5g:String = "",
    var wifiHideSSID_5g:Int = 0,
    var wifiSecurityMode_5g:String = "",
    var wifiPwd_5g:String = "",
    var wifiMode_5g:String = "",

    var modeList: MutableList<String> = mutableListOf(),
    var securityList: MutableList<String> = mutableListOf(),
    var modeList_5g: MutableList<String> = mutableListOf(),
    var securityList_5g: MutableList<String> = mutableListOf()
) : Serializable {
}
