/*
 * Asks the router cloud API for the online customer service setting, which comes back as a map
 * from strings to Booleans.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.http.RetrofitManager

suspend fun getOnlineCustomerServiceSettingRequest(): BaseResponse<Map<String, Boolean>> {
    val api = RetrofitManager.getRouterCloudImp()
    return api.getOnlineCustomerServiceSetting()
}
