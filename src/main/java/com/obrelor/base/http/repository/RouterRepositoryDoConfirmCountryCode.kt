/*
 * Sends a LoginAccount to doConfirmCountryCode and returns LoginResp, the same types the login,
 * register and forget-password wrappers use.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.LoginAccount
import com.obrelor.base.bean.router.LoginResp
import com.obrelor.base.http.RetrofitManager

suspend fun doConfirmCountryCodeRequest(body: LoginAccount): BaseResponse<LoginResp> {
    return RetrofitManager.getRouterCloudImp().doConfirmCountryCode(body)
}
