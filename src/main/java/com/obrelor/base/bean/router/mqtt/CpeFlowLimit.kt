/*
 * Mutable Serializable data class holding flow usage amounts as Strings alongside Int limit,
 * alert, SMS and date settings.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * Only sim2_flow and flow_unit_support are optional, defaulting to null; sim2_flow nests another
 * CpeFlowLimit.
 */
data class CpeFlowLimit(
    var monthly_used: String,
    var monthly_limit: String,
    var usage_alert: Int,
    var phone_num: String,
    var send_sms: Int,
    var data_limit_switch: Int,
    var unit_update: Int,
    var unit_limit: Int,
    var start_date_switch: Int,
    var start_date: Int,
    var left_flow: String,
    var letf_unit_limit: Int,
    var iccid: String,
    var isp: String?,
    var slot: Int,
    var sim2_flow: CpeFlowLimit? = null,
    var flow_unit_support: MutableList<Int>? = null
) : Serializable
