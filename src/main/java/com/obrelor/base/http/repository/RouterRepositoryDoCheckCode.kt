/*
 * Sends a CodeCheck body to doCheckCode and returns a response whose payload is typed Any.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.CodeCheck
import com.obrelor.base.http.RetrofitManager

suspend fun doCheckCodeRequest(body:CodeCheck): BaseResponse<Any> {
    return RetrofitManager.getRouterCloudImp().doCheckCode(body)
}
