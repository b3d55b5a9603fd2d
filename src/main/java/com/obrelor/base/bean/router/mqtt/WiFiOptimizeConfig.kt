package com.obrelor.base.bean.router.mqtt

/**
 * @param optimizePolicy 优化模式，默认漫游优化："roaming"
 * @param scheduledOptimizeEn 定时优化开关使能
 * @param scheduledOptimizeDate 定时日期优化，每个bit位代表一周的每一天
 * @param scheduledOptimizeTime 定时时间
 */
data class WiFiOptimizeConfig(
    var optimizePolicy:String = "roaming",
    var scheduledOptimizeEn: Boolean = false,
    var scheduledOptimizeDate: String = "0000001",
    var scheduledOptimizeTime: String = "04:00",
)
