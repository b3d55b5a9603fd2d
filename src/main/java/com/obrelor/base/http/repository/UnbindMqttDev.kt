/*
 * Sends a BindMqttDev body to the router cloud unbind call, whose response payload is typed only
 * as Any.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.BindMqttDev
import com.obrelor.base.http.RetrofitManager

suspend fun unbindMqttDevRequest(body: BindMqttDev): BaseResponse<Any> =
    RetrofitManager.getRouterCloudImp().unbindMqttDev(body)
