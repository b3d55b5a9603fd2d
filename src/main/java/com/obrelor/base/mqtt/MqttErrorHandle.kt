/*
 * Turns MQTT request error codes into warning toasts: 5000 shows the connect-failed text and 5002
 * the network-unavailable text, both suppressed while reconnecting; any other code does nothing.
 */
package com.obrelor.base.mqtt

import com.obrelor.base.widget.TToast
import com.obrelor.resource.R

/**
 * Mqtt错误码处理
 */
object MqttErrorHandle {
    /**
     * 处理错误码
     * @param errCode 错误码
     * @param isReConnecting 是否正在重连
     */
    @JvmStatic
    fun handleErrorMsg(errCode: Int, isReConnecting: Boolean = false) {
        when (errCode) {
            5000 -> { // 重连中不弹窗
                if (!isReConnecting){TToast.showToastWarning(R.string.common_connect_device_failed) }
            }
            5002 -> { // 重连中不弹窗
                if (!isReConnecting){TToast.showToastWarning(R.string.common_network_disable) }
            }
        }
    }
}
