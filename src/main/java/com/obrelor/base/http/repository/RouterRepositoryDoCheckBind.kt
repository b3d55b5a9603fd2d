/*
 * Forwards a UserInfo body unchanged to doCheckBind on getRouterCloudImp() and returns its
 * BindCheckResp response.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.BindCheckResp
import com.obrelor.base.bean.router.UserInfo
import com.obrelor.base.http.RetrofitManager

suspend fun doCheckBindRequest(body: UserInfo): BaseResponse<BindCheckResp> {
    return RetrofitManager.getRouterCloudImp().doCheckBind(body)
}
