/*
 * Sends oldAccount to the router cloud API and returns its response, which maps string keys to
 * string values.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.http.RetrofitManager

suspend fun getOldAccountThirdIdRequest(oldAccount: String): BaseResponse<Map<String, String>> {
    val api = RetrofitManager.getRouterCloudImp()
    return api.getOldAccountThirdId(oldAccount)
}
