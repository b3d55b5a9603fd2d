/*
 * Sends a TokenRefresh body to doRefreshToken, whose name differs from this wrapper's, and returns
 * a LoginResp response.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.LoginResp
import com.obrelor.base.bean.router.TokenRefresh
import com.obrelor.base.http.RetrofitManager

suspend fun doTokenRefreshRequest(body: TokenRefresh): BaseResponse<LoginResp> {
    return RetrofitManager.getRouterCloudImp().doRefreshToken(body)
}
