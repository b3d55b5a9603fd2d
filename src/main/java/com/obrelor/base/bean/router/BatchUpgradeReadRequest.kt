package com.obrelor.base.bean.router

/**
 * 批量升级进度已读请求
 */
data class BatchUpgradeReadRequest(
    var sn_list: List<String>
)
