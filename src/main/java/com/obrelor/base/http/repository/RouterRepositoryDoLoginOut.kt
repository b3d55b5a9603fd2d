/*
 * Calls doLoginOut with no body and returns a response with an Any payload.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.http.RetrofitManager

suspend fun doLoginOutRequest(): BaseResponse<Any> {
    return RetrofitManager.getRouterCloudImp().doLoginOut()
}
