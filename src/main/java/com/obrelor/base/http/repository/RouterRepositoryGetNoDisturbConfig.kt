/*
 * Fetches the NoDisturbConfig from the router cloud API and returns the call's BaseResponse
 * without changing it.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.NoDisturbConfig
import com.obrelor.base.http.RetrofitManager

suspend fun getNoDisturbConfigRequest():BaseResponse<NoDisturbConfig> {
    val api =RetrofitManager.getRouterCloudImp()
    return api.getNoDisturbConfig()
}
