/*
 * Handles a tap on a notification delivered through a phone vendor's push channel. The SDK base
 * activity calls onSysNoticeOpened with the extras map. That map is copied into an AliPushBean
 * with the invite dialog enabled and routed through AliPushMsgHandler.
 */
package com.obrelor.base.alipush

import android.os.Bundle
import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.elvishew.xlog.XLog
import com.obrelor.base.bean.router.AliPushBean
import com.obrelor.base.bean.router.ExtraMap

/**
 * description: 第三方厂商点击推送消息跳转Activity
 */
class   ThirdPushPopupActivity : AndroidPopupActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSysNoticeOpened(title: String, summary: String, extMap: Map<String, String>) {
        XLog.d("ThirdPushPopupActivity onSysNoticeOpened : title: + $title  content:   $summary , extMap:   $extMap")
        val aliPushBean = AliPushBean(title = title, summary = summary, isShowInviteDialog = true)
        // Each of the five keys falls back to an empty string when it is absent. A missing month
        // or sn therefore sends group 3 to the main screen.
        val extraMap = ExtraMap(
            group_type = extMap["group_type"] ?: "",
            main_uuid = extMap["main_uuid"] ?: ""
            , type = extMap["type"] ?: ""
            , month = extMap["month"] ?: "",
            sn = extMap["sn"] ?: "")
        aliPushBean.extraMap=extraMap
        AliPushMsgHandler.handlePushMsg(aliPushBean)
        // Closes this pass-through activity once navigation has been requested.
        finish()
    }
}
