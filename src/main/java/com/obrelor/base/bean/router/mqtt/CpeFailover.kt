package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * 有线宽带热备份的配置对象
 */
data class CpeFailover(
    var failover: Int,
    var main_wan: Int,
    var vlan: CpeFailoverVlan
) : Serializable
