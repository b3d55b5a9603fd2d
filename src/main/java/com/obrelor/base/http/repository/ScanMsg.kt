/*
 * Sends a message id to the router cloud API and returns the wrapped response.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.http.RetrofitManager

suspend fun scanMsgRequest(msgId: Long): BaseResponse<Any> {
    val api = RetrofitManager.getRouterCloudImp()
    return api.scanMsg(msgId)
}
