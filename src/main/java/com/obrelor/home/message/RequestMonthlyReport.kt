/*
 * Fetches one monthly report and posts it; on failure it shows a toast for the code and marks the
 * screen empty only once.
 */
package com.obrelor.home.message

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.MonthlyReport
import com.obrelor.base.http.repository.RouterRepository

/**
 * Loads the monthly report of [sn] for [date].
 */
internal suspend fun MonthlyReportViewModel.requestMonthlyReport(sn: String, date: String): BaseResponse<MonthlyReport> {
    val monthResp: BaseResponse<MonthlyReport> = RouterRepository.getInstant().getMonthlyReport(sn, date)
    if (monthResp.code == 0) {
        _reportDetail.postValue(monthResp.data)
    } else {
        // isFirstEmpty is cleared after the first failure, so later failures only toast.
        if (isFirstEmpty) {
            _empty.postValue(true)
            isFirstEmpty = false
        }
        showToastTip(monthResp.code)
    }
    // Runs on both paths, so the load dialog closes after success and after failure.
    hideLoadDialog()
    return monthResp
}
