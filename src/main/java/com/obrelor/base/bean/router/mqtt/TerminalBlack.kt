package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * @description 黑名单设置
 */
data class TerminalBlack(
    var dev_mac: String,
    var dev_name: String,
    /**
     * 【可选】
     * 设备类型
     */
    var manufactory_desc: String? = null,
    var checked: Boolean  = false,

    var ip: String = "",
    /**
     * 【可选】
     * 设备连接类型 0.有线 1.无线
     */
    var access_type: Int = 1,
    /**
     * 【可选】
     * 设备在线状态 0.不在线 1.在线
     */
    var online: Int = 0,
) : Serializable
