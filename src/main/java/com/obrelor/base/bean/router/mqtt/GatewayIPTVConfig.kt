/*
 * Holds IPTV settings with a default for every field, so a no-argument instance gets zero numbers,
 * mode "ap" and two empty lists.
 */
package com.obrelor.base.bean.router.mqtt

data class GatewayIPTVConfig(
    var iptvSetDone: Int = 0,
    var iptvEn: Int = 0,
    var iptvAuto: Int = 0,
    var iptvConnectPort: Int = 0,
    var iptvMode: String = "ap",
    var iptvPort: Int = 0,
    var linkType: Int = 0,
    var stbType: Int = 0,
    var vlanId: Int = 0,
    var vlanTag: Int = 0,
    var vlanType: Int = 0,
    var apname: MutableList<String> = mutableListOf(),
    var apnameSelect: MutableList<String> = mutableListOf()
)
