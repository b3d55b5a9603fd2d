/*
 * Submits a LoginCode body to doCodeLogin and returns its LoginResp response; exceptions from the
 * call are not caught here.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.LoginCode
import com.obrelor.base.bean.router.LoginResp
import com.obrelor.base.http.RetrofitManager

suspend fun doCodeLoginRequest(body:LoginCode): BaseResponse<LoginResp> {
    return RetrofitManager.getRouterCloudImp().doCodeLogin(body)
}
