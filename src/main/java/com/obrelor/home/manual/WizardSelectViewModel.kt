/*
 * Connects to a device over MQTT and reads its basic info, then, when the router supports it, its
 * mesh controller detect result. The outcome is reported as one Pair through mMqttCnt. Each step
 * starts the next from its success callback, and the shared counter limits the connect step and
 * the basic info step to two attempts each. A posted pair holds the serial number, or null when
 * connecting or basic info fails, plus whether detectResult equals 1.
 */
package com.obrelor.home.manual

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.DetectResultBean
import com.obrelor.base.bean.router.mqtt.SysBasicInfo
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttClient
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class WizardSelectViewModel : BaseViewModel() {

    // Attempts of the current step; each step is retried once before failing
    private var tryConnectNewDeviceCount = 0

    /**
     * Filled with postValue, so the MQTT callbacks can deliver results from any thread. first is
     * the serial number, or null on failure, and second is the detect flag.
     */
    private val _mqttCnt = SingleLiveEvent<Pair<String?, Boolean>>()
    val mMqttCnt: LiveData<Pair<String?, Boolean>> = _mqttCnt

    fun doConnectMqtt(mqttConfig: MqttConfig) {
        // Counts this attempt: the first call makes it 1 and the retry 2, and onConnectFailed at 2
        // gives up and posts (null, false).
        tryConnectNewDeviceCount += 1
        MqttController.get().setMqttOptions(
            mqttConfig,
            object : MqttClient.IMqttConnectListener {
                override fun onConnected() {
                    // Reset so that getBasicInfo counts its own attempts from 1.
                    tryConnectNewDeviceCount = 0
                    getBasicInfo()
                }

                override fun onConnectFailed() {
                    if (tryConnectNewDeviceCount >= 2) {
                        tryConnectNewDeviceCount = 0
                        _mqttCnt.postValue(Pair(null, false))
                    } else {
                        doConnectMqtt(mqttConfig)
                    }
                }
            }
        )
    }

    private fun getBasicInfo() {
        tryConnectNewDeviceCount += 1
        MqttRequestManager.get().getSysBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                tryConnectNewDeviceCount = 0
                val basicInfo = baseMsg.resp_data?.convert(SysBasicInfo::class.java)!!
                Utils.setRouterBasic(basicInfo)
                // Only routers that report support for this path get the detect request; the
                // others finish here with the flag false.
                if (Utils.judgeSupportFunction("/mesh/controller_detect/get")) {
                    getMeshControllerDetect(basicInfo)
                } else {
                    _mqttCnt.postValue(Pair(basicInfo.sn, false))
                }
            }

            override fun onMessageFailed(errCode: Int) {
                if (tryConnectNewDeviceCount >= 2) {
                    tryConnectNewDeviceCount = 0
                    _mqttCnt.postValue(Pair(null, false))
                } else {
                    getBasicInfo()
                }
            }
        })
    }

    /**
     * Runs once with no retry. A failure still posts the known serial number, so the screen treats
     * it as a success with the flag false.
     */
    private fun getMeshControllerDetect(basicInfo: SysBasicInfo) {
        MqttRequestManager.get().getMeshControllerDetect(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val detectInfo = baseMsg.resp_data?.convert(DetectResultBean::class.java)!!
                _mqttCnt.postValue(Pair(basicInfo.sn, detectInfo.detectResult == 1))
            }

            override fun onMessageFailed(errCode: Int) {
                _mqttCnt.postValue(Pair(basicInfo.sn, false))
            }
        })
    }
}
