/*
 * Finds a freshly configured extender on the local network, then opens an MQTT session to it.
 * doSearchLocal broadcasts a mesh UDP message and collects local routers. parseLocalData then
 * either posts the matching device or schedules another round, and gives up with null after
 * MAX_SEARCH_COUNT rounds. doConnectMqtt retries the connection up to MAX_CONNECT_COUNT times,
 * getBasicInfo fetches and stores the router's basic info, and mMqttCnt reports the overall
 * outcome. The counters persist between calls and are reset on success or when a limit is hit.
 */
package com.obrelor.router.extendera18

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.SysBasicInfo
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttClient
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.router.network.net.util.MainPresenterUtils

import kotlinx.coroutines.Job

import rx.Subscriber

/**
 * 中继应用
 */

class ExtenderResultViewModel : BaseViewModel() {

    /**
     * Counts search rounds since the last match or give-up, and is compared with MAX_SEARCH_COUNT.
     */
    private var currentSearchCount = 0
    /**
     * Shared by connection and basic-info attempts. onConnected resets it, so getBasicInfo gets
     * its own three tries.
     */
    private var currentConnectCount = 0
    /**
     * Pending search retry, kept so that a new retry can cancel the old one and onCleared can stop
     * it.
     */
    private var mLocalTask: Job? = null

    private val _searchDeviceSuccess = SingleLiveEvent<RouterData?>()
    val mSearchDeviceSuccess: LiveData<RouterData?> get() = _searchDeviceSuccess

    private val _mqttCnt = SingleLiveEvent<Boolean>()
    val mMqttCnt: LiveData<Boolean> get() = _mqttCnt

    fun doSearchLocal(sn: String, wifiSsid: String) {
        NetWorkUtils.getInstence().sendMeshUdpMessage()
        MainPresenterUtils.getInstence().getAllLocalRouter(object : Subscriber<List<RouterData>>() {
            override fun onCompleted() {
            }

            // A failed lookup counts as an empty result, so it still uses up a search round and
            // leads to a retry or a give-up.
            override fun onError(e: Throwable?) {
                parseLocalData(sn, wifiSsid, emptyList())
            }

            override fun onNext(t: List<RouterData>?) {
                parseLocalData(sn, wifiSsid, t!!)
            }
        })
    }

    private fun parseLocalData(sn: String, wifiSsid: String, localData: List<RouterData>) {
        XLog.i("ExtenderResultViewModel本地搜索数据：" + GsonUtils.toJson(localData))
        currentSearchCount++
        localData.forEach {
            // Only productType 2 devices are considered. With sn "none" the device is matched by
            // SSID, otherwise by serial number. The return exits parseLocalData itself, not just
            // the lambda, so no retry is scheduled after a match.
            if (it.productType == 2) {
                if (sn == "none" && it.ssid == wifiSsid) {
                    currentSearchCount = 0
                    _searchDeviceSuccess.postValue(it)
                    return
                } else if (sn != "none" && it.sn == sn) {
                    currentSearchCount = 0
                    _searchDeviceSuccess.postValue(it)
                    return
                }
            }
        }
        // Example: the tenth unmatched round raises the count to 10, so null is posted and the
        // count is cleared instead of searching again.
        if (currentSearchCount >= MAX_SEARCH_COUNT) {
            currentSearchCount = 0
            _searchDeviceSuccess.postValue(null)
        } else {
            delaySearchDevice(sn, wifiSsid)
        }
    }

    private fun delaySearchDevice(sn: String, wifiSsid: String) {
        // Cancelling first keeps at most one search retry pending.
        mLocalTask?.cancel()
        // timeFlow receives 2 * 1000 and runs in viewModelScope, so the retry is tied to this
        // ViewModel's scope.
        mLocalTask = timeFlow(viewModelScope, 2 * 1000) {
            doSearchLocal(sn, wifiSsid)
        }
    }

    fun doConnectMqtt(mqttConfig: MqttConfig) {
        currentConnectCount++
        MqttController.get().setMqttOptions(mqttConfig, object : MqttClient.IMqttConnectListener {
            override fun onConnected() {
                currentConnectCount = 0
                getBasicInfo()
            }

            override fun onConnectFailed() {
                // Trace: a failure at count 1 or 2 calls doConnectMqtt again through timeFlow with
                // 1000. The failure at count 3 posts false.
                if (currentConnectCount >= MAX_CONNECT_COUNT) {
                    currentConnectCount = 0
                    _mqttCnt.postValue(false)
                } else {
                    timeFlow(viewModelScope, 1000) {
                        doConnectMqtt(mqttConfig)
                    }
                }
            }
        })
    }

    private fun getBasicInfo() {
        // Counting from 0 after onConnected, the third failed request posts false.
        currentConnectCount++
        MqttRequestManager.get().getSysBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val basic = baseMsg.resp_data?.convert<SysBasicInfo>() as SysBasicInfo
                // The basic info is stored with Utils.setRouterBasic before true is posted.
                Utils.setRouterBasic(basic)
                _mqttCnt.postValue(true)
                currentConnectCount = 0
            }

            override fun onMessageFailed(errCode: Int) {
                if (currentConnectCount >= MAX_CONNECT_COUNT) {
                    currentConnectCount = 0
                    _mqttCnt.postValue(false)
                } else {
                    timeFlow(viewModelScope, 1000) {
                        getBasicInfo()
                    }
                }
            }

        })
    }

    override fun onCleared() {
        super.onCleared()
        currentSearchCount = 0
        // Only the search retry is held in a Job and cancelled explicitly. Connection retries were
        // launched in viewModelScope.
        mLocalTask?.cancel()
    }

    companion object {
        const val MAX_SEARCH_COUNT = 10
        const val MAX_CONNECT_COUNT = 3
    }
}
