package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * 有线宽带热备份VLAN配置对象
 */
data class CpeFailoverVlan(
    var vlan_switch: Int,
    var vlan_id: Int,
    var vlan_range: String
):Serializable
