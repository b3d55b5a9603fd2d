/*
 * Requests stop-update info for a server URL and records the result on the shared view model,
 * which then re-evaluates its stop-update state.
 */
package com.obrelor.home

import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.StopUpdateResp
import com.obrelor.base.http.repository.RouterRepository

suspend fun fetchStopUpdate(currentServerUrl: String, model: TendaMainViewModel): BaseResponse<StopUpdateResp> {
    return RouterRepository.getInstant().getStopUpdate(currentServerUrl).also { response ->
        model.isRequestingStopUpdate = false
        XLog.d("StopUpdate response: code=${response.code}, data=${response.data}")
        if (response.code == 0) {
            // The URL and data are stored before evaluateStopUpdate runs, so the evaluation reads
            // this response.
            model.lastStopUpdateServerUrl = currentServerUrl
            model.cachedStopUpdate = response.data
            model.evaluateStopUpdate()
        }
    }
}
