/*
 * Receives callbacks from the push SDK and logs each one, but only two of them do more. A tap on a
 * notification shown by the SDK parses the extra JSON into an ExtraMap, routes the result through
 * AliPushMsgHandler and then clears all notifications. An arriving notification whose extras have
 * type 113 is marked as a system push and routed the same way. If the app process is not running,
 * it can open the main screen straight away. Every other callback only writes a log line.
 */
package com.obrelor.base.alipush

import android.content.Context
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.obrelor.base.bean.router.AliPushBean
import com.obrelor.base.bean.router.ExtraMap
import com.obrelor.base.utils.NotifyUtils

class MyMessageReceiver : MessageReceiver() {

    /**
     * 接收通知，此方法在收到通知时回调
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     * @param openType
     * @param openActivity
     * @param openUrl
     */
    override fun onNotificationReceivedInApp(
        context: Context?, title: String?, summary: String?, extraMap: Map<String?, String?>?,
        openType: Int, openActivity: String?, openUrl: String?,
    ) {
        XLog.d(
            "MessageReceiver onNotificationReceivedInApp, title: "
                    + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:"
                    + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl
        )
    }

    /**
     * 收到推送消息时回调
     * @param context
     * @param cPushMessage
     */
    override fun onMessage(context: Context?, cPushMessage: CPushMessage?) {
        XLog.d(
            "MessageReceiver onMessage, messageId: " + cPushMessage?.messageId
                    + ", title: " + cPushMessage?.title
                    + ", content:" + cPushMessage?.content
        )
    }

    /**
     * 移除通知回调
     * @param context
     * @param messageId
     */
    override fun onNotificationRemoved(context: Context?, messageId: String?) {
        XLog.d("MessageReceiver onNotificationRemoved")
    }

    /**
     * 点击通知时回调
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    override fun onNotificationOpened(
        context: Context, title: String, summary: String,
        extraMap: String,
    ) {
        XLog.d(
            (" onNotificationClickedWithNoAction, title: " + title
                    + ", summary: " + summary + ", extraMap:" + extraMap)
        )
        val aliPushBean = AliPushBean(
            title = title, summary = summary
        )
        // Gson maps JSON keys to ExtraMap fields by name and ignores keys that have no matching
        // field.
        aliPushBean.extraMap = Gson().fromJson(extraMap, ExtraMap::class.java)
        AliPushMsgHandler.handlePushMsg(aliPushBean)
        // Runs after routing, so tapping any one notification removes every notification that is
        // showing.
        NotifyUtils.clearAllNotification()
    }

    /**
     * 点击无跳转动作通知时回调
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    override fun onNotificationClickedWithNoAction(
        context: Context?, title: String?,
        summary: String?, extraMap: String?,
    ) {
        XLog.d(
            ("MessageReceiver onNotificationClickedWithNoAction, title: " + title
                    + ", summary: " + summary + ", extraMap:" + extraMap)
        )
    }

    /**
     * 接收通知到达的回调。在通知到达手机之后回调此方法。
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    override fun onNotification(
        context: Context,
        title: String,
        summary: String,
        extraMap: Map<String, String>?,
    ) {
        XLog.d(
            "MessageReceiver Receive notification, title: " + title
                    + ", summary: " + summary + ", extraMap: " + extraMap
        )
        // Notifications without extras, or with any type other than 113, are only logged.
        if (extraMap != null) {
            val type = extraMap["type"]
            if (type == "113") {
                val aliPushBean = AliPushBean(
                    title = title,
                    summary = summary,
                    isSystemPush = true
                )
                // Only group_type, main_uuid and type are copied, and a missing key becomes an
                // empty string. month and sn are not read on this path.
                aliPushBean.extraMap = ExtraMap(
                    group_type = extraMap["group_type"] ?: "",
                    main_uuid = extraMap["main_uuid"] ?: ""
                    , type = type
                )
                AliPushMsgHandler.handlePushMsg(aliPushBean)
            }
        }
    }
}
