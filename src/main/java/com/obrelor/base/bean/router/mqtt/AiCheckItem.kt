/*
 * One check's status, numeric code and info. The defaults, -1 and "to_check", describe an
 * unchecked item.
 */
package com.obrelor.base.bean.router.mqtt

data class AiCheckItem(
    var check_status: String = "to_check",  //诊断状态
    var check_code: Int = -1,  //诊断结果码
    var check_info: AiCheckItemInfo = AiCheckItemInfo()
)
