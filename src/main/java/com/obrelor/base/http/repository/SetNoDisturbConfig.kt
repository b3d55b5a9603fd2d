/*
 * Sends a NoDisturbConfig body through the router cloud interface from RetrofitManager and returns
 * its BaseResponse wrapping a string map.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.NoDisturbConfig
import com.obrelor.base.http.RetrofitManager

suspend fun setNoDisturbConfigRequest(
    body: NoDisturbConfig
): BaseResponse<Map<String, String>> =
    RetrofitManager.getRouterCloudImp().setNoDisturbConfig(body)
