/*
 * Forwards a MsgGroup body to the router cloud API's getMsgListByGroup call and returns its list
 * of MsgGroupList entries unchanged.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.MsgGroup
import com.obrelor.base.bean.router.MsgGroupList
import com.obrelor.base.http.RetrofitManager

suspend fun getMsgListByGroupRequest(body: MsgGroup):BaseResponse<MutableList<MsgGroupList>> {
    val api =RetrofitManager.getRouterCloudImp()
    return api.getMsgListByGroup(body)
}
