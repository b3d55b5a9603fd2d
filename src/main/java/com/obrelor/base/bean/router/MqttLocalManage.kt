/*
 * Holds the local management account, IPv4 and IPv6 addresses, port and an optional device,
 * extending LogBase.
 */
package com.obrelor.base.bean.router

data class MqttLocalManage(
    var account:String = "",//用户名
    var ipAddr:String = "",//ip
    var ipAddrIpv6:String = "",//ip6地址
    var port:Int = 0,//端口
    var device:TendaDevice? = null
) : LogBase()
