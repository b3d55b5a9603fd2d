/*
 * Passes the caller's string parameter map straight to the router cloud API and returns the
 * CustomerServiceConf response without checking or changing it.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.CustomerServiceConf
import com.obrelor.base.http.RetrofitManager

suspend fun getOnlineCustomerServiceSettingInfoRequest(params: Map<String, String>): BaseResponse<CustomerServiceConf> {
    val api = RetrofitManager.getRouterCloudImp()
    return api.getOnlineCustomerServiceSettingInfo(params)
}
