/*
 * Extends the base listener with a failure callback that gets the whole message and a receive
 * callback that gets the raw string.
 */
package com.obrelor.base.mqtt

interface IMqttAllMsgListener : IMqttMsgListener {

    /**
     * mqtt消息失败回调
     */
    fun onMessageFailed(baseMsg: BaseMessage)

    /**
     * mqtt消息回调
     */
    fun onMessageReceived(baseMsgStr: String = "")
}
