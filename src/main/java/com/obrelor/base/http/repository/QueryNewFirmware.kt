/*
 * Forwards a firmware query to the router cloud API and returns its wrapped result.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.FirmwareQuery
import com.obrelor.base.bean.router.FirmwareResult
import com.obrelor.base.http.RetrofitManager

suspend fun queryNewFirmwareRequest(body: FirmwareQuery): BaseResponse<FirmwareResult> {
    val api = RetrofitManager.getRouterCloudImp()
    // Nothing is caught here, so any failure reaches the caller.
    return api.queryDeviceFirmware(body)
}
