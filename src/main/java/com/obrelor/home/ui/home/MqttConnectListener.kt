/*
 * Callback for one MQTT connection attempt to device, driven by HomeViewModel.doConnectMqtt. On
 * success it resets the retry counter and, if the user is visible, either requests basic info in
 * local-MQTT mode or posts the device to _deviceLogin for cloud management. On failure it logs an
 * MqttLocalManage record, then either gives up or schedules another attempt. The address and port
 * fields feed only that log, mClientId is used only for closing, and isManage only for the retry.
 */
package com.obrelor.home.ui.home

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.MqttLocalManage
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.mqtt.MqttClient
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.router.network.net.util.KeyLoggerWrapper

class MqttConnectListener(
    private val device: TendaDevice,
    private val model: HomeViewModel,
    private val ipaddr: String,
    private val ipaddrIpv6: String,
    private val mPort: Int,
    private val mClientId: String,
    private val isManage: Boolean
) : MqttClient.IMqttConnectListener {

    override fun onConnected() {
        XLog.d("DeviceManage|HomeViewModel->doConnectMqtt|setMqttOptions onConnected->device: ${GsonUtils.toJson(device)}")
        //连接成功后，还原初始值为0
        model.tryConnectNewDeviceCount = 0
        // When isVisibleUser is false, only the counter reset takes effect.
        if (model.isVisibleUser()) {
            if (Utils.isMqttLocal()) {
                model.getBasicInfo(device)
            } else {
                XLog.d("DeviceManage|HomeViewModel->doConnectMqtt|setMqttOptions|onConnected go to cloud manage")
                model._deviceLogin.postValue(device)
            }

        }
    }

    override fun onConnectFailed() {
        val manage = MqttLocalManage(
            SPUtil.get().loginAccount,
            ipaddr,
            ipaddrIpv6,
            mPort,
            device
        )
        manage.keyword = "MQTT设备云管失败"
        manage.desc = "setMqttOptions方法失败，mqtt连接失败"
        KeyLoggerWrapper.e("ManageDeviceError|${GsonUtils.toJson(manage)}")

        // This listener reads the counter but never raises it. At 3 or more it cancels any pending
        // retry, closes the client for mClientId and posts null to _mqttCnt.
        if (model.tryConnectNewDeviceCount >= 3) {
            model.mqttReconnectTask?.cancel()
            MqttController.get().close(mClientId)
            model._mqttCnt.postValue(null)
            XLog.d("DeviceManage|HomeViewModel->doConnectMqtt|setMqttOptions onConnectFailed ********************error********************")
        } else {
            // Cancelling before reassigning keeps at most one retry pending from here. The retry
            // reuses the same device and isManage, and it is skipped if the user is no longer
            // visible.
            model.mqttReconnectTask?.cancel()
            model.mqttReconnectTask = model.viewModelScope.timeFlow(1000) {//1秒后重新连接
                if (model.isVisibleUser()) {
                    model.doConnectMqtt(device, isManage)
                }
            }
        }
    }
}
