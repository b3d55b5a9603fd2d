/*
 * Forwards a LoginAccount body to doForgetPwd and returns the LoginResp response, with no checks
 * or error handling added.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.LoginAccount
import com.obrelor.base.bean.router.LoginResp
import com.obrelor.base.http.RetrofitManager

suspend fun doForgetPwdRequest(body: LoginAccount): BaseResponse<LoginResp> {
    return RetrofitManager.getRouterCloudImp().doForgetPwd(body)
}
