/*
 * Reports a phone model to the router cloud API and returns the response with its data typed as
 * Any.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.PhoneModel
import com.obrelor.base.http.RetrofitManager

suspend fun reportPhoneModelRequest(model: PhoneModel): BaseResponse<Any> {
    val api = RetrofitManager.getRouterCloudImp()
    return api.reportPhoneModel(model)
}
