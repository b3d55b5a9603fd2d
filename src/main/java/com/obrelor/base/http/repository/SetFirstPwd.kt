/*
 * Forwards a free-form key-value map to the router cloud API's first-password call and returns its
 * response.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.http.RetrofitManager
import java.util.HashMap

suspend fun setFirstPwdRequest(map: HashMap<String, Any>): BaseResponse<Any> {
    val api = RetrofitManager.getRouterCloudImp()
    return api.setFirstPasswd(map)
}
