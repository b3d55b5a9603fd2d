package com.obrelor.base.bean.router.mqtt

/**
 * 扩展功能Item
 */
data class A23ExtendItemResult(
//    国家码:CN
    var country_code:String,
//    状态开关:on 打开;off 关闭
    var wl_mode:String,
//    3G,2G,5G
    var handset:String,
    var ssid:String,
    var mac:String,
    var security:String,
    var wpapsk_type:String,
    var wpapsk_crypto:String,
    var wpapsk_key:String,
    var wifiRSSI:Int,
    var isConnected:Boolean,
    var link_state:String
)
