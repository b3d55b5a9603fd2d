/*
 * Finds the newly set-up router on the local network, then opens an MQTT session to it and reports
 * each outcome through one-shot LiveData. doSearchLocal and parseLocalData form a loop: each pass
 * asks for local routers. If nothing matches, delaySearchDevice schedules another pass, until a
 * match is found or MAX_SEARCH_COUNT passes are used. doConnectMqtt and getBasicInfo share
 * currentConnectCount, which onConnected resets, so connecting and fetching basic info each get up
 * to MAX_CONNECT_COUNT attempts before false is posted.
 */
package com.obrelor.wizard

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

class GuideDoneViewModel : BaseViewModel() {

    companion object {
        const val MAX_SEARCH_COUNT = 10
        const val MAX_CONNECT_COUNT = 3
    }

    /**
     * Counts search passes since the last reset. parseLocalData increments it before matching and
     * zeroes it on a match or after giving up, so a later doSearchLocal call starts with a fresh
     * budget.
     */
    private var currentSearchCount = 0
    private var currentConnectCount = 0
    /**
     * Job of the pending search retry, kept so that a new retry or onCleared can cancel it.
     */
    private var mLocalTask: Job? = null

    /**
     * Carries the matched router, or null once the search budget is used up.
     */
    private val _searchDeviceSuccess = SingleLiveEvent<RouterData>()
    val mSearchDeviceSuccess:LiveData<RouterData>
        get() = _searchDeviceSuccess

    /**
     * Posts true once basic info is stored, and false when either connecting or fetching basic
     * info runs out of attempts.
     */
    private val _mqttCnt = SingleLiveEvent<Boolean>()
    val mMqttCnt:LiveData<Boolean>
        get() = _mqttCnt

    /**
     * Calls bindToWifiNetwork and sendMeshUdpMessage before asking for local routers, and sends
     * both outcomes of the query into parseLocalData.
     */
    fun doSearchLocal(sn:String,wifiSsid:String){
        WifiUtil.getInstance().bindToWifiNetwork()
        NetWorkUtils.getInstence().sendMeshUdpMessage()
        MainPresenterUtils.getInstence().getAllLocalRouter(object :Subscriber<List<RouterData>>(){
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                // An error is handled like an empty result, so it still uses up one search pass
                // and leads to a retry or to the null result.
                parseLocalData(sn,wifiSsid,emptyList())
            }

            override fun onNext(t: List<RouterData>?) {
                parseLocalData(sn,wifiSsid,t!!)
            }

        })
    }

    private fun parseLocalData(sn:String,wifiSsid:String, localData:List<RouterData>){
        XLog.i("GuideDoneViewModel本地搜索数据："+GsonUtils.toJson(localData))
        currentSearchCount ++
        localData.forEach outside@{
            // With no managed device yet, a router matches when its ssid equals wifiSsid. With a
            // managed device, it matches only by that device's sn; the sn parameter plays no part
            // in matching and is only passed on to later passes.
            if (Utils.getCurrentManageDevice() == null && it.ssid != wifiSsid) {
                return@outside
            }else if (Utils.getCurrentManageDevice() != null && it.sn != Utils.getCurrentManageDevice()!!.sn) {
                return@outside
            }
            currentSearchCount = 0
            _searchDeviceSuccess.postValue(it)
            // Because forEach is inline, this returns from parseLocalData itself, not just the
            // lambda, so only the first matching router is posted and no retry is scheduled.
            return
        }

       // Example: passes 1 to 9 without a match each schedule a retry. On pass 10 the count
       // reaches MAX_SEARCH_COUNT, is reset, and null is posted.
       if (currentSearchCount >= MAX_SEARCH_COUNT){
           currentSearchCount = 0
           _searchDeviceSuccess.postValue(null)
           return
       }
        delaySearchDevice(sn, wifiSsid)
    }

    private fun delaySearchDevice(sn: String,wifiSsid: String) {
        // Cancels any still-active retry first, so mLocalTask holds at most one scheduled pass.
        if (mLocalTask != null && mLocalTask?.isActive == true) mLocalTask!!.cancel()
        mLocalTask = timeFlow(viewModelScope, 2000) {
            doSearchLocal(sn,wifiSsid)
        }
    }

    fun doConnectMqtt(mqttConfig: MqttConfig){
        // Counted before the attempt, so the third failed attempt reaches MAX_CONNECT_COUNT and
        // posts false.
        currentConnectCount ++
        MqttController.get().setMqttOptions(mqttConfig,object : MqttClient.IMqttConnectListener {
            override fun onConnected() {
                currentConnectCount = 0
                getBasicInfo()
            }
            override fun onConnectFailed() {
                if (currentConnectCount >= MAX_CONNECT_COUNT){
                    currentConnectCount = 0
                    _mqttCnt.postValue(false)
                    return
                }
                timeFlow(viewModelScope,1000){
                    doConnectMqtt(mqttConfig)
                }
            }
        })
    }

    private fun getBasicInfo(){
        // Uses the same counter, which onConnected has just reset to 0, so the basic-info request
        // also gets three tries.
        currentConnectCount ++
        MqttRequestManager.get().getSysBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Missing resp_data or a failed conversion is passed to onMessageFailed with -1,
                // so it takes the same retry path as a failed request.
                val sysInfo = baseMsg.resp_data?.convert(SysBasicInfo::class.java) ?: return onMessageFailed(-1)
                // The basic info is stored before true is posted.
                Utils.setRouterBasic(sysInfo)
                _mqttCnt.postValue(true)
                currentConnectCount = 0
            }

            override fun onMessageFailed(errCode: Int) {
                if (currentConnectCount >= MAX_CONNECT_COUNT){
                    currentConnectCount = 0
                    _mqttCnt.postValue(false)
                    return
                }
                timeFlow(viewModelScope,1000){
                   getBasicInfo()
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        currentSearchCount = 0
        currentConnectCount = 0
        mLocalTask?.cancel()
    }


}
