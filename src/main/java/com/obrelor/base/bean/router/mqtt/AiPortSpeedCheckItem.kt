package com.obrelor.base.bean.router.mqtt

/**
 * 端口速率检测
 */
data class AiPortSpeedCheckItem(
    var check_status: String = "to_check",
    var check_code: Int = -1,
    var check_info: AiPortSpeedCheckInfo = AiPortSpeedCheckInfo()
)
