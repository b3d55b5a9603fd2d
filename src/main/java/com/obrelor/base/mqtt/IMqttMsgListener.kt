/*
 * Callback contract for incoming messages: receiving must be implemented and may throw
 * IOException, while the error-code failure callback does nothing unless overridden.
 */
package com.obrelor.base.mqtt

import java.io.IOException

interface IMqttMsgListener {

    /**
     * mqtt消息失败回调
     */
    fun onMessageFailed(errCode: Int) {}

    /**
     * mqtt消息回调
     */
    @Throws(IOException::class)
    fun onMessageReceived(baseMsg: BaseMessage)
}
