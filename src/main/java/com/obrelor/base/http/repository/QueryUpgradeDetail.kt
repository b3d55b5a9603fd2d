/*
 * Asks the router cloud API for upgrade details and returns the same wrapped firmware result type
 * that the firmware queries return.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.FirmwareResult
import com.obrelor.base.bean.router.UpgradeDetailQueryReq
import com.obrelor.base.http.RetrofitManager

suspend fun queryUpgradeDetailRequest(req: UpgradeDetailQueryReq): BaseResponse<FirmwareResult> {
    val api = RetrofitManager.getRouterCloudImp()
    return api.queryUpgradeDetail(req)
}
