/*
 * Sends the password change body to the router cloud API and returns the response, whose data is
 * typed as Any.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.ResetPasswd
import com.obrelor.base.http.RetrofitManager

/**
 * 修改路由器管理员密码
 * */
suspend fun resetPasswdRequest(passwd: ResetPasswd): BaseResponse<Any> {
    val api = RetrofitManager.getRouterCloudImp()
    return api.resetPasswd(passwd)
}
