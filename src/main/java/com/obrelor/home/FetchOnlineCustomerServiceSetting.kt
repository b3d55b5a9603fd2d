/*
 * Requests the online customer-service settings and returns the response unchanged; a response
 * with code 0 is cached locally first.
 */
package com.obrelor.home

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.CustomerServiceConf
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.SPUtil

suspend fun fetchOnlineCustomerServiceSetting(
    params: Map<String, String>,
    countryCode: String
): BaseResponse<CustomerServiceConf> {
    return RouterRepository.getInstant().getOnlineCustomerServiceSettingInfo(params).also { response ->
        if (response.code == 0) {
            val customerServiceConf = response.data!!
            // The configuration is stored under the given country code.
            SPUtil.get().saveCustomerServiceConf(countryCode, customerServiceConf)
        }
    }
}
