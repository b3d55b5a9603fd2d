/*
 * Carries one system check report: its time, type, progress rate, summary and item list.
 */
package com.obrelor.base.bean.router.mqtt

data class SysCheckInfo(
    var pre_check_time: String,
    var check_type: String,
    var progress_rate: Int,
    var optimize_result_summary: OptimizeResult,
    var data: List<DiagnoseItem>,
)
