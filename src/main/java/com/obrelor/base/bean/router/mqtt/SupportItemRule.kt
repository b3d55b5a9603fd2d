package com.obrelor.base.bean.router.mqtt

/**
 * ## 支持的扩展功能规则
 */
data class SupportItemRule(
    var item: String,
    var type: String,
    var rule_len: Int,
    var home_compatible_ver: String? =""
)
