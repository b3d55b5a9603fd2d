package com.obrelor.base.bean.router.mqtt

/**
 * @param action 操作类型
 * @param optimizePolicy 优化模式
 * @param scheduledOptimizeEn 定时优化开关使能
 * @param scheduledOptimizeDate 定时日期优化，每个bit位代表一周的每一天
 * @param scheduledOptimizeTime 定时时间
 */
data class WiFiOptimizeRequest(
    var action: Int,
    var optimizePolicy: String? = null,
    var scheduledOptimizeEn: Boolean? = null,
    var scheduledOptimizeDate: String? = null,
    var scheduledOptimizeTime: String? = null,
)
