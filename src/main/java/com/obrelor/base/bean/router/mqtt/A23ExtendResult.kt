package com.obrelor.base.bean.router.mqtt

/**
 * 扩展功能
 */
data class A23ExtendResult(
//    2.4G和5G无线功能是否绑定 :0 否;1 是
        var wifi_chkHz:String,
//        IPTV:打开true;关闭false
        var iptvEn:String,
//        访客网络:打开true;关闭false
        var guestEn:String,
//        WPS
        var wpsEn:String,
        var wl_enable:String,
//        2.4G
        var wifi24g:A23ExtendItemResult?,
//        5G
        var wifi5g:A23ExtendItemResult?
)
