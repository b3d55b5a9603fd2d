/*
 * Carries the GatewayIPTVConfig settings except iptvSetDone and iptvAuto, with no defaults, so
 * every field must be supplied.
 */
package com.obrelor.base.bean.router.mqtt

data class GatewayIPTVSetConfig(
    var iptvEn: Int,
    var iptvConnectPort: Int,
    var iptvMode: String,
    var iptvPort: Int,
    var linkType: Int,
    var stbType: Int,
    var vlanId: Int,
    var vlanTag: Int,
    var vlanType: Int,
    var apname: MutableList<String>,
    var apnameSelect: MutableList<String>
)
