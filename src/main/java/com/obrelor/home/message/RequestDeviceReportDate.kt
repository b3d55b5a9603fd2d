/*
 * Fetches a device's report dates and posts them; with isMoreAction it then loads the report for
 * the newest entry, or marks the screen empty.
 */
package com.obrelor.home.message

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.http.repository.RouterRepository

/**
 * Loads the report dates of [sn]; with [isMoreAction] also loads the report of the latest date.
 */
internal suspend fun MonthlyReportViewModel.requestDeviceReportDate(
    sn: String,
    isMoreAction: Boolean
): BaseResponse<Array<String>> {
    val monthDateResp: BaseResponse<Array<String>> = RouterRepository.getInstant().getDeviceReportDate(sn)
    if (monthDateResp.code == 0) {
        if (!monthDateResp.data.isNullOrEmpty()) {
            _reportDate.postValue(monthDateResp.data)
            if (isMoreAction) {
                // The report loaded is the last entry of the array.
                getMonthlyReport(sn, monthDateResp.data?.last() ?: "")
            }
        } else {
            if (isMoreAction) {
                // An empty date list is only signalled as empty for a more-action load.
                _empty.postValue(true)
            }
        }
    } else {
        showToastTip(monthDateResp.code)
    }
    return monthDateResp
}
