package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * WiFi信息
 */
data class WiFiInfo(
    var type: Int = 0,       //0:2.4g 1:5g 2:guest
    var enable: Int? = null, //guest使用 0:禁用 1:启用
    var ssid: String = "",   //名称
    var passwd: String = "", //密码
    var hide: Int = 0,       //广播名称
    var security: String = "",//加密  wpa2-psk wpa-psk AES none
    var security_list: List<String>? = null,
    var mode: String = "",   //模式
    var mode_list: List<String>? = null,
    var bandwidth: Int = 0,
    var bandwidth_current: String = "",
    var bandwidth_list: List<String>? = null,
    var channel: Int = 0,
    var channel_current: Int = 0,
    var channel_list: ChannelList = ChannelList(),
    var psc_enable: Int = 0,
    var dfsCountdown: Int = 0,
    var checked: Boolean = false,
    var clickAble: Boolean = true
):Serializable
