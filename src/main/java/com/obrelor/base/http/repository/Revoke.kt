/*
 * Sends a revoke body to the router cloud API and returns the response with string-to-string map
 * data.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.Revoke
import com.obrelor.base.http.RetrofitManager

/**
 * 删除云端设备
 * */
suspend fun revokeRequest(revoke: Revoke): BaseResponse<Map<String, String>> {
    val api = RetrofitManager.getRouterCloudImp()
    return api.revoke(revoke)
}
