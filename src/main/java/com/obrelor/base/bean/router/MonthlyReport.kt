/*
 * Holds one month's report data: totals with zero or empty defaults, plus four nullable mutable
 * lists that stay null until they are set.
 */
package com.obrelor.base.bean.router

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class MonthlyReport(
    val month: String = "",
    val sn: String = "",
    val online_duration: Long = 0,
    val all_traffic: Float = 0.0f,
    val busiest_time: String = "",
    val speed_test_times:Int = 0,
    val speed_test_max_download_speed:Float = 0.0f,
    val speed_test_max_upload_speed:Float = 0.0f,
    var traffic_list: MutableList<TrafficList>?= null,
    var traffic_rank: MutableList<TrafficRank>?= null,
    var internet_time: MutableList<InternetTime>?= null,
    var terminals_rank: MutableList<TerminalsRank>?= null,
)
