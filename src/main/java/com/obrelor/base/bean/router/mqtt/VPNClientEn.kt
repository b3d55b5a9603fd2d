/*
 * Serializable holder of only the overall VPN switch, with no server entries.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class VPNClientEn(
    var allClientEn: Int     //vpn开关
) : Serializable
