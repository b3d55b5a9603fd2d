package com.obrelor.base.bean.router

/**
 * 每日流量对象
 */
data class TrafficList(
    val date: String = "",
    val all_traffic: Float = 0.0f,
)
