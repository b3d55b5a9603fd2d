/*
 * Fetches push models from the router cloud API as a map from string keys to lists of strings.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.http.RetrofitManager

suspend fun getPushModelsRequest():BaseResponse<Map<String, MutableList<String>>> {
    val api =RetrofitManager.getRouterCloudImp()
    return api.getPushModels()
}
