/*
 * Forwards a caller-built string map unchanged to the router cloud Alexa code upload call and
 * returns its response.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.http.RetrofitManager

suspend fun uploadAlexaCodeRequest(map: Map<String, String>): BaseResponse<Map<String, String>> =
    RetrofitManager.getRouterCloudImp().uploadAlexaCode(map)
