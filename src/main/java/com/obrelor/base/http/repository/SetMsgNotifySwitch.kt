/*
 * Sends a notification switch setting to the router cloud API and returns the response, which
 * carries string-to-string map data.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.MsgNotifySwitch
import com.obrelor.base.http.RetrofitManager

suspend fun setMsgNotifySwitchRequest(mns: MsgNotifySwitch): BaseResponse<Map<String, String>> {
    val api = RetrofitManager.getRouterCloudImp()
    return api.setMsgNotifySwitch(mns)
}
