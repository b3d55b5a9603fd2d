package com.obrelor.home.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.bean.router.MonthlyReport

/** A device's monthly report and the months that have one. */
class MonthlyReportViewModel : BaseViewModel() {
    internal val _reportDetail = MutableLiveData<MonthlyReport>()
    val mReportDetail: LiveData<MonthlyReport> = _reportDetail

    internal val _reportDate = MutableLiveData<Array<String>>()
    val mReportDate: LiveData<Array<String>> = _reportDate

    internal val _empty = MutableLiveData<Boolean>()
    val mEmpty: LiveData<Boolean> = _empty

    /** Only the first failed report shows the empty page. */
    internal var isFirstEmpty = true

    fun getMonthlyReport(sn: String, date: String) {
        if (judgeNet()) return
        showLoadDialog()
        launch { requestMonthlyReport(sn, date) }
    }

    /** With [isMoreAction] the report of the latest month is loaded too. */
    fun getDeviceReportDate(sn: String, isMoreAction: Boolean = false) {
        if (judgeNet()) return
        launch { requestDeviceReportDate(sn, isMoreAction) }
    }
}
