package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * 批量升级列表
 */
data class BatchUpgradeProcess(
    var upgrade_id: String = "",
    var last_stamp: Long = 0L,// 最新标记时间戳
    var sn: String = "",
    var mac: String = "",
    var software_version: String = "",
    var new_software_version: String = "",
    var record_time: String = "",
    var model: String = "",
    var dev_type: String = "",// 设备类型
    var upgrade_status: Int? = null, // 升级状态
    var upgrade_desc: String = "", //升级失败的原因
    var upgrade_result: String = "", //升级结果
    var is_read: Any? = null,
    var child_nodes: MutableList<BatchUpgradeProcess>? = mutableListOf()
): Serializable
