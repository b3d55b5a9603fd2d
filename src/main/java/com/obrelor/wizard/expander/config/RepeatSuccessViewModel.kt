/*
 * Confirms a newly set up repeater in two phases: it finds the device on the local network, then
 * connects MQTT and reads its system info. doSearchLocal binds to Wi-Fi, sends a mesh UDP message
 * and hands the local router list to parseLocalData. parseLocalData either posts a match or
 * schedules another search through timeFlow, and posts null once MAX_SEARCH_COUNT attempts are
 * used. doConnectMqtt and getBasicInfo share currentConnectCount: each failure retries after 1000
 * ms until MAX_CONNECT_COUNT is reached, and the final result is posted to mMqttCnt.
 */
package com.obrelor.wizard.expander.config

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
import com.obrelor.base.utils.WifiUtil
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.router.network.net.util.MainPresenterUtils
import kotlinx.coroutines.Job
import rx.Subscriber

class RepeatSuccessViewModel: BaseViewModel() {

    companion object {
        /**
         * Attempt limits per phase; counters reach these values before giving up.
         */
        const val MAX_CONNECT_COUNT = 3
        const val MAX_SEARCH_COUNT = 10
    }

    /**
     * Counters are reset to 0 on success, on giving up, and in onCleared, so each new run starts
     * from zero.
     */
    private var currentConnectCount = 0
    private var currentSearchCount = 0

    private val _searchDeviceSuccess = SingleLiveEvent<RouterData>()
    val mSearchDeviceSuccess: LiveData<RouterData>
        get() = _searchDeviceSuccess

    private val _mqttCnt = SingleLiveEvent<Boolean>()
    val mMqttCnt: LiveData<Boolean>
        get() = _mqttCnt

    /**
     * Kept so that a newer delayed search or onCleared can cancel the pending one.
     */
    private var mLocalTask: Job? = null

    fun doSearchLocal(sn:String, wifiSsidList: List<String>){
        WifiUtil.getInstance().bindToWifiNetwork()
        NetWorkUtils.getInstence().sendMeshUdpMessage()
        //查找搜索的数据
        MainPresenterUtils.getInstence().getAllLocalRouter(object: Subscriber<List<RouterData>>() {
            override fun onCompleted() {

            }

            // An error is treated as an empty result, so it counts as a failed attempt instead of
            // ending the search.
            override fun onError(e: Throwable?) {
                parseLocalData(sn, wifiSsidList, emptyList())
            }

            override fun onNext(data: List<RouterData>) {
                parseLocalData(sn, wifiSsidList, data)
            }
        })
    }

    /**
     * Only entries with productType 2 are considered. When sn is the literal "none" an entry
     * matches by ssid in wifiSsidList, otherwise by equal sn, and the first match wins. Example:
     * at count 9 with no match, the count becomes 10, null is posted and the count resets.
     */
    private fun parseLocalData(sn:String, wifiSsidList: List<String>, localData: List<RouterData>){
        XLog.i("RepeatSuccessViewModel本地搜索数据：" + GsonUtils.toJson(localData))
        currentSearchCount++
        //查找到本设备
        for (i in localData){
            if(i.productType == 2) {
                if(sn == "none" && wifiSsidList.contains(i.ssid)){
                    currentSearchCount = 0
                    _searchDeviceSuccess.postValue(i)
                    return
                }
                if(sn != "none" && i.sn == sn){
                    currentSearchCount = 0
                    _searchDeviceSuccess.postValue(i)
                    return
                }
            }
        }
        if(currentSearchCount >= MAX_SEARCH_COUNT){
            currentSearchCount = 0
            // null tells observers the search gave up, so they must handle a null RouterData.
            _searchDeviceSuccess.postValue(null)
        }else {
            delaySearchDevice(sn, wifiSsidList)
        }
    }

    /**
     * Cancels any earlier pending job first, so only one scheduled search exists at a time.
     */
    private fun delaySearchDevice(sn:String, wifiSsidList: List<String>){
        if(mLocalTask != null){
            mLocalTask!!.cancel()
        }
        mLocalTask = timeFlow(viewModelScope, 2000) {
            doSearchLocal(sn, wifiSsidList)
        }
    }

    /**
     * The count rises before each attempt: failures at counts 1 and 2 retry, and a failure at 3
     * posts false.
     */
    fun doConnectMqtt(mqttConfig: MqttConfig){
        currentConnectCount++
        MqttController.get().setMqttOptions(mqttConfig, object : MqttClient.IMqttConnectListener {
            override fun onConnected() {
                currentConnectCount = 0
                getBasicInfo()
            }

            override fun onConnectFailed() {
                if(currentConnectCount >= MAX_CONNECT_COUNT){
                    currentConnectCount = 0
                    _mqttCnt.postValue(false)
                }else{
                    timeFlow(viewModelScope, 1000) {
                        doConnectMqtt(mqttConfig)
                    }
                }
            }
        })
    }

    /**
     * onConnected reset the shared counter, so the info request gets its own three attempts under
     * the same rule.
     */
    private fun getBasicInfo(){
        currentConnectCount++
        MqttRequestManager.get().getSysBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A missing resp_data and a conversion exception both become null and go to
                // onMessageFailed(-1), sharing the retry path.
                val info: SysBasicInfo = runCatching { baseMsg.resp_data?.convert(SysBasicInfo::class.java) }.getOrNull()
                    ?: return onMessageFailed(-1)
                // Stored before true is posted; RepeatConfigViewModel.setAdminPasswd reads the sn
                // from this router info.
                Utils.setRouterBasic(info)
                _mqttCnt.postValue(true)
                currentConnectCount = 0
            }

            override fun onMessageFailed(errCode: Int) {
                if(currentConnectCount >= MAX_CONNECT_COUNT){
                    currentConnectCount = 0
                    _mqttCnt.postValue(false)
                }else{
                    timeFlow(viewModelScope, 1000) {
                        getBasicInfo()
                    }
                }
            }
        })
    }

    /**
     * Resets both counters and cancels the pending search job.
     */
    override fun onCleared() {
        super.onCleared()
        currentSearchCount = 0
        currentConnectCount = 0
        if(mLocalTask != null){
            mLocalTask!!.cancel()
        }
    }
}
