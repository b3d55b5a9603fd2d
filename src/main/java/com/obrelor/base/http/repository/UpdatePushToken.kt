/*
 * Passes a Push body to the router cloud push-token update call, suspending until its string-map
 * response returns.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.Push
import com.obrelor.base.http.RetrofitManager

suspend fun updatePushTokenRequest(body: Push): BaseResponse<Map<String, String>> =
    RetrofitManager.getRouterCloudImp().updatePushToken(body)
