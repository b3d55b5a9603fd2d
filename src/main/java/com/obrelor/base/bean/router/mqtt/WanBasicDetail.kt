package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * Basic WAN settings of /wan/basic/get|set: the connection type (wanType) with its static,
 * PPPoE and Russia VPN values, DNS, VLANs and the ISP profile.
 */
data class WanBasicDetail(
    var wanType: Int = 0,
    var wanIP: String = "",
    var wanMask: String = "",
    var wanGateway: String = "",
    var wanDnsAuto: Int = 1,
    var wanDns1: String = "",
    var wanDns2: String = "",
    var wanPPPoEUser: String = "",
    var wanPPPoEPwd: String = "",
    var vpnWanType: String = "",
    var vpnPptpServer: String = "",
    var vpnPptpUser: String = "",
    var vpnPptpPwd: String = "",
    var vpnL2tpServer: String = "",
    var vpnL2tpUser: String = "",
    var vpnL2tpPwd: String = "",
    var vpnPPPoEUser: String = "",
    var vpnPPPoEPwd: String = "",
    var vlanId: String? = null,
    var iptvVlanId: String? = null,
    var ispType: String? = null,
    var area: String? = null,
    var supportArea: SupportArea? = null,
    var action: String? = null,
) : Serializable
