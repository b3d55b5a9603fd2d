package com.obrelor.base.bean.router.mqtt

/**
 * 定时维护
 */
data class SysMaintenance(
    var enable: Int,
    var time: String,
    var delay: Int,
    var date: String? = null
)
