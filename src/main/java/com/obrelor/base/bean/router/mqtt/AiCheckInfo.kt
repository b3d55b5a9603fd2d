/*
 * Diagnosis state with progress, estimated time, result and per-check details. The defaults
 * describe a pending check at zero progress.
 */
package com.obrelor.base.bean.router.mqtt

data class AiCheckInfo(
    var check_type: String = "to_check", //检测类型
    var progress_rate: Int = 0, //诊断进度
    var pre_check_time: String = "", //预估时间
    var result: String = "checking",  //诊断结果
    var details: AiCheckDetails = AiCheckDetails()
)
