/*
 * Serializable VPN state with the overall switch, a list of VPNClientItem server entries and an
 * overseas-version flag.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class VPNClient(
    var allClientEn: Int,           //vpn开关
    var list: List<VPNClientItem>,  //服务端信息
    var is_overseas: Int            //是否海外版本
) : Serializable
