/*
 * Requests an OSSToken from the router cloud API and passes the BaseResponse back to the caller
 * untouched.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.OSSToken
import com.obrelor.base.http.RetrofitManager

suspend fun getOSSTokenRequest():BaseResponse<OSSToken> {
    val api =RetrofitManager.getRouterCloudImp()
    return api.getOSSToken()
}
