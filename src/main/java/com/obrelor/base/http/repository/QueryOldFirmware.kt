/*
 * Posts the whole list of old firmware queries to the router cloud API in a single call and
 * returns its wrapped firmware result.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.FirmwareOldQuery
import com.obrelor.base.bean.router.FirmwareResult
import com.obrelor.base.http.RetrofitManager

/**
 * 云端校验老协议的升级
 * */
suspend fun queryOldFirmwareRequest(body: List<FirmwareOldQuery>): BaseResponse<FirmwareResult> {
    val api = RetrofitManager.getRouterCloudImp()
    return api.queryOldFirmware(body)
}
