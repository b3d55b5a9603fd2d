/*
 * Holds IPTV settings in a mutable data class: stbEn and igmpEn as Int values, port binding and
 * VLAN as strings, and optional wired and Wi-Fi fields.
 */
package com.obrelor.base.bean.router.mqtt

/**
 * Only the first five parameters are required. wifiIptvEn defaults to 0, while every other
 * optional field defaults to null.
 */
data class IPTVConfig(var stbEn:Int,
                      var igmpEn:Int,
                      var portBind:String,
                      var vlanId:String,
                      var vlanType:String,
                      var wifiIptvEn:Int? = 0,
                      var wifiEn:Int? = null,
                      var wifiSSID:String? = null,
                      var wifiPwd:String? = null ,
                      var wifiEn_5g:Int? = null,
                      var wifiSSID_5g:String? = null,
                      var wifiPwd_5g:String? = null,
                      var wiredEn:Int? = null,
                      var iptvGlobalEnable:Int? = null)
