package com.obrelor.base.bean.router

/**
 * 批量升级进度数据
 */
data class BatchUpgradeProcessData(
    var is_read: Any? = 1,
    var list: List<BatchUpgradeProcess> = ArrayList()
)
