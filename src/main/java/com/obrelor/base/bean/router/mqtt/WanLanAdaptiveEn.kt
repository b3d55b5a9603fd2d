package com.obrelor.base.bean.router.mqtt

/**
 * The mode is required, but pisoWiFiEnable can be null.
 */
data class WanLanAdaptiveEn(
    /*
     0：关闭SDWAN
     1：SDWAN进行自适应
     2：SDWAN进行WAN+LAN加速
     */
    var wanLanAdaptiveEn: Int,
    /*
     自适应是否开启小无干扰
     1: 开启，0: 不开启
     */
    var pisoWiFiEnable: Int?,
)
