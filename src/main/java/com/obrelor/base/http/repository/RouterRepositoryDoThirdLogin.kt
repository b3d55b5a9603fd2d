/*
 * Sends a LoginThird body to doThirdLogin and returns LoginResp, the result type shared by the
 * other login wrappers.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.LoginResp
import com.obrelor.base.bean.router.LoginThird
import com.obrelor.base.http.RetrofitManager

suspend fun doThirdLoginRequest(body: LoginThird): BaseResponse<LoginResp> {
    return RetrofitManager.getRouterCloudImp().doThirdLogin(body)
}
