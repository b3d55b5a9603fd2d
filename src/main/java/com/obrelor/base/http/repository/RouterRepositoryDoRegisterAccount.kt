/*
 * Forwards a LoginAccount body to doRegisterAccount and returns the LoginResp response; as a
 * suspend function it must be called from a coroutine.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.LoginAccount
import com.obrelor.base.bean.router.LoginResp
import com.obrelor.base.http.RetrofitManager

suspend fun doRegisterAccountRequest(body: LoginAccount): BaseResponse<LoginResp> {
    return RetrofitManager.getRouterCloudImp().doRegisterAccount(body)
}
