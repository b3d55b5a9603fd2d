/*
 * Passes a LoginAccount body straight to doLoginAccount and returns its LoginResp response; any
 * exception reaches the caller unchanged.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.LoginAccount
import com.obrelor.base.bean.router.LoginResp
import com.obrelor.base.http.RetrofitManager

suspend fun doLoginAccountRequest(body: LoginAccount): BaseResponse<LoginResp> {
    return RetrofitManager.getRouterCloudImp().doLoginAccount(body)
}
