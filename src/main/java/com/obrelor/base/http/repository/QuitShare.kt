/*
 * Passes a quit-share request to the router cloud API and returns its response, whose data is a
 * string-to-string map.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.QuitShare
import com.obrelor.base.http.RetrofitManager

/**
 * 客户退出分享使用
 * */
suspend fun quitShareRequest(share: QuitShare): BaseResponse<Map<String, String>> {
    val api = RetrofitManager.getRouterCloudImp()
    return api.quitShare(share)
}
