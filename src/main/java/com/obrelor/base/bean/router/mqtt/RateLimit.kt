package com.obrelor.base.bean.router.mqtt

/**
 * @Description: 限速设置
 */
data class RateLimit(
    var ethaddr: String,

    var downlimit: Int,

    var uplimit: Int,

    var limit_switch: Int = 1
)
