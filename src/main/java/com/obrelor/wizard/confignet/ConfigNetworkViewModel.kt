/*
 * Drives the network configuration step of setup. On construction it fetches the WAN basic
 * configuration and the IPTV configuration. setWanBasic sends a new configuration and reports
 * success, and getWanStatus polls the connection state. Polling runs through delayWanStatus and
 * the shared mRetry counter, which only a successful setWanBasic clears. Results reach observers
 * through LiveData posted from the MQTT callbacks.
 */
package com.obrelor.wizard.confignet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.IPTVConfig
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.bean.router.mqtt.WanStatus
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class ConfigNetworkViewModel : BaseViewModel() {

    /**
     * 上网配置信息
     */
    private val _wanBasic = MutableLiveData<WanBasicCfg>()
    val mWanBasic: LiveData<WanBasicCfg> get() = _wanBasic

    /**
     * 上网配置设置结果
     */
    private val _wanBasicSet = MutableLiveData<Boolean>()
    val mWanBasicSet: LiveData<Boolean> get() = _wanBasicSet

    private var mRetry = 0
    private val maxCount = 12
    private val _connectStatus = SingleLiveEvent<Int>()
    val mConnectStatus: LiveData<Int> get() = _connectStatus

    private val _iptvConfig = SingleLiveEvent<IPTVConfig>()
    val mIptvConfig: LiveData<IPTVConfig> get() = _iptvConfig

    init {
        // 获取上网配置信息
        getWanBasic()
        getIPTVConfig()
    }

    /**
     * Only a successful reply posts true and resets mRetry, which gives the following getWanStatus
     * polling its full budget; a failed request posts nothing.
     */
    fun setWanBasic(body: WanBasicCfg) {
        MqttRequestManager.get().setWanBasic(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                mRetry = 0
                _wanBasicSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {}

        })
    }

    fun getWanBasic() {
        MqttRequestManager.get().getWanBasic(object : IMqttMsgListener {

            override fun onMessageReceived(baseMsg: BaseMessage) {
                val cfg = baseMsg.resp_data?.convert(WanBasicCfg::class.java) as WanBasicCfg
                _wanBasic.postValue(cfg)
            }

            override fun onMessageFailed(errCode: Int) {}

        })
    }

    fun getWanStatus() {
        MqttRequestManager.get().getWanStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val status = baseMsg.resp_data?.convert(WanStatus::class.java) as WanStatus
                val connectState = status.connectStatus
                val errorCode = status.connectCode
                // Success needs both "connected" and connectCode 1, and then posts 1; any other
                // combination is retried.
                if (connectState == "connected" && errorCode == 1) {
                    //连接成功
                    _connectStatus.postValue(errorCode)
                } else {
                    // With maxCount 12, mRetry climbs from 0 to 12 over twelve delayed retries,
                    // and the thirteenth unsuccessful reply posts the last connectCode, so one
                    // polling run makes at most thirteen requests.
                    if (mRetry < maxCount) {
                        //重试
                        mRetry++
                        delayWanStatus()
                    } else {
                        _connectStatus.postValue(errorCode)
                    }
                }
            }

            override fun onMessageFailed(errCode: Int) {
                // Failures count against the same mRetry budget; once it is spent, the fixed code
                // 5 is posted instead of a connectCode.
                if (mRetry < maxCount) {
                    //重试
                    mRetry++
                    delayWanStatus()
                } else {
                    _connectStatus.postValue(5)
                }
            }

        })
    }

    private fun delayWanStatus() {
        // Hands getWanStatus to timeFlow on viewModelScope with 3000.
        timeFlow(viewModelScope, 3000) {
            getWanStatus()
        }
    }

    private fun getIPTVConfig() {
        MqttRequestManager.get().getIPTVConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // There is no cast here, so a missing payload posts null; a failed request also
                // posts null, so observers can treat both cases the same way.
                val cfg = baseMsg.resp_data?.convert(IPTVConfig::class.java)
                _iptvConfig.postValue(cfg)
            }

            override fun onMessageFailed(errCode: Int) {
                _iptvConfig.postValue(null)
            }

        })
    }

}
