/*
 * Fetches the MsgNotifySwitch from the router cloud API and returns the call's BaseResponse as is.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.MsgNotifySwitch
import com.obrelor.base.http.RetrofitManager

suspend fun getMsgNotifySwitchRequest():BaseResponse<MsgNotifySwitch> {
    val api =RetrofitManager.getRouterCloudImp()
    return api.getMsgNotifySwitch()
}
