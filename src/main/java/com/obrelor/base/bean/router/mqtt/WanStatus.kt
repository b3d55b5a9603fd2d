/*
 * Holds a WAN link's connection state, speeds and address settings as mutable fields.
 */
package com.obrelor.base.bean.router.mqtt

/**
 * All fields but wanDns2 are required and non-null.
 */
data class WanStatus(
    var connectStatus: String,
    var connectCode: Int,
    var connectTime: String,
    var wanDownSpeed: String,
    var wanUpSpeed: String,
    /*
    STATIC
    DHCP
    PPPOE
    */
    var wanType: String,
    var wanIP: String,
    var wanMask: String,
    var wanGateway: String,
    var wanDns1: String,
    var wanDns2: String?,
    var wanMac: String)
