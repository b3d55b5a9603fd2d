/*
 * Finds a local router over the LAN, then checks that it is reachable over MQTT, reporting each
 * outcome through one-shot LiveData events. doSearchLocal broadcasts, collects local routers and
 * hands them to parseLocalData, which either posts a match or schedules another search through
 * delaySearchDevice. doConnectMqtt connects and, on success, chains into getBasicInfo, which
 * stores the router's basic info before posting true. Both stages retry on a fixed delay and share
 * counters that are reset whenever a stage succeeds or gives up.
 */
package com.obrelor.router.router4g08.guide

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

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
import com.obrelor.base.utils.WifiUtil
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.router.network.net.util.MainPresenterUtils

import kotlinx.coroutines.Job

import rx.Subscriber

class Router4g08WifiSettingDoneGuideViewModel : BaseViewModel() {

    companion object {
        /**
         * Passes without a match before the search posts null; at one pass every 2 seconds this is
         * about 20 seconds.
         */
        const val MAX_SEARCH_COUNT = 10
        const val MAX_CONNECT_COUNT = 3
    }

    private var currentSearchCount = 0
    /**
     * Shared by doConnectMqtt and getBasicInfo; each stage resets it before the next begins, so
     * each gets its own MAX_CONNECT_COUNT attempts.
     */
    private var currentConnectCount = 0

    /**
     * A null value means the search gave up without finding the router.
     */
    private val _searchDeviceSuccess = SingleLiveEvent<RouterData?>()
    val mSearchDeviceSuccess: LiveData<RouterData?> get() = _searchDeviceSuccess

    /**
     * true once basic info is stored, false once connecting or fetching has failed
     * MAX_CONNECT_COUNT times.
     */
    private val _mqttCnt = SingleLiveEvent<Boolean>()
    val mMqttCnt: LiveData<Boolean> get() = _mqttCnt

    //搜索设备
    fun doSearchLocal(sn : String, wifiSsidList: List<String>) {
        WifiUtil.getInstance().bindToWifiNetwork()
        NetWorkUtils.getInstence().sendMeshUdpMessage()
        MainPresenterUtils.getInstence().getAllLocalRouter(object : Subscriber<List<RouterData>>() {

            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                // An error counts as an empty pass, so it still advances the retry count.
                parseLocalData(sn, wifiSsidList, emptyList())
            }

            override fun onNext(t: List<RouterData>?) {
                parseLocalData(sn, wifiSsidList, t!!)
            }
        })
    }

    //解析搜索结果
    private fun parseLocalData(sn : String, wifiSsidList: List<String>, localData: List<RouterData>) {
        // Counted before matching, so every pass counts, including failed ones.
        currentSearchCount++
        localData.forEach {
            // The sentinel "none" switches matching from serial number to SSID membership; the
            // first match wins.
            if (sn == "none") {
                if (wifiSsidList.contains(it.ssid)) {
                    currentSearchCount = 0
                    _searchDeviceSuccess.postValue(it)
                    // This return leaves parseLocalData itself, not just the lambda, so no retry
                    // is scheduled.
                    return
                }
            } else {
                if (it.sn == sn) {
                    currentSearchCount = 0
                    _searchDeviceSuccess.postValue(it)
                    return
                }
            }

        }
        // For example, with no match on the 10th pass the count reaches 10, so null is posted and
        // the count returns to 0.
        if (currentSearchCount >= MAX_SEARCH_COUNT) {
            currentSearchCount = 0
            _searchDeviceSuccess.postValue(null)
        } else {
            delaySearchDevice(sn, wifiSsidList)
        }
    }

    private var mLocalTask : Job? =null

    //延迟再次查询
    private fun delaySearchDevice(sn : String, wifiSsidList: List<String>) {
        // Cancels any pending retry so that only one delayed search is queued.
        if(mLocalTask != null){
            mLocalTask?.cancel()
        }
        // Runs in viewModelScope, so it is also cancelled when the ViewModel is cleared.
        mLocalTask = timeFlow(viewModelScope, 2 * 1000L) {
            doSearchLocal(sn,wifiSsidList)
        }
    }

    //连接mqtt测试
    fun doConnectMqtt(mqttConfig: MqttConfig){
        // Counts attempts; the third failed connect posts false.
        currentConnectCount++
        MqttController.get().setMqttOptions(mqttConfig, object : MqttClient.IMqttConnectListener {
            override fun onConnected() {
                currentConnectCount = 0
                // The counter was just reset, so the basic-info request starts its own count.
                getBasicInfo()
            }

            override fun onConnectFailed() {
                if (currentConnectCount >= MAX_CONNECT_COUNT) {
                    currentConnectCount = 0
                    _mqttCnt.postValue(false)
                } else {
                    timeFlow(viewModelScope, 1 * 1000L) {
                        doConnectMqtt(mqttConfig)
                    }
                }
            }
        })
    }

    /**
     * 首页设备基本信息
     */
    private fun getBasicInfo() {
        currentConnectCount++
        MqttRequestManager.get().getSysBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val sysBasicInfo = baseMsg.resp_data?.let { convert(it, SysBasicInfo::class.java) } as SysBasicInfo
                // Stored before posting true, so observers reacting to the event can read it.
                Utils.setRouterBasic(sysBasicInfo)
                _mqttCnt.postValue(true)
                currentConnectCount = 0
            }

            override fun onMessageFailed(errorCode: Int) {
                if (currentConnectCount >= MAX_CONNECT_COUNT) {
                    currentConnectCount = 0
                    _mqttCnt.postValue(false)
                } else {
                    timeFlow(viewModelScope, 1 * 1000L) {
                        getBasicInfo()
                    }
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        currentSearchCount = 0
        mLocalTask?.cancel()
    }
}
