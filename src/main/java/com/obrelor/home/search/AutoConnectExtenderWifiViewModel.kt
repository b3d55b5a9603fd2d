/*
 * Runs the repeated local search for an extender in quick-set mode, then the MQTT connect and
 * basic-info request that follow, and reports each result to the screen through LiveData.
 * doSearchLocal and parseLocalData call each other through delaySearchDevice until a matching
 * device is found or MAX_SEARCH_COUNT passes are used. The result, the device or null, is then
 * posted to mSearchDeviceSuccess. doConnectMqtt and getBasicInfo share currentConnectCount as a
 * retry counter and post true or false to mMqttCnt. mLocalTask holds the single pending search
 * retry, so a new pass can cancel an older one.
 */
package com.obrelor.home.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.Utils
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.router.network.net.util.MainPresenterUtils
import kotlinx.coroutines.Job
import rx.Subscriber

class AutoConnectExtenderWifiViewModel : BaseViewModel(){
    /**
     * Carries the found device, or null once all search passes fail.
     */
    private val _searchDeviceSuccess = SingleLiveEvent<RouterData?>()
    val mSearchDeviceSuccess = _searchDeviceSuccess as LiveData<RouterData?>
    /**
     * True after MQTT connects and basic info is stored; false after the retries run out.
     */
    private val _mqttCnt = SingleLiveEvent<Boolean>()
    val mMqttCnt = _mqttCnt as LiveData<Boolean>
    /**
     * Fed by the Wi-Fi change listener set up in init.
     */
    private val _wifiCnnt = MutableLiveData<Boolean>()
    val mWiFiCnnt = _wifiCnnt as LiveData<Boolean>

    private var mLocalTask: Job?= null
    private var currentSearchCount = 0
    /**
     * Shared by connect and basic-info attempts. Each reaches false on its third failure, since
     * MAX_CONNECT_COUNT is 3.
     */
    private var currentConnectCount = 0
    /**
     * Refreshed on each search pass; the activity's watchdog reads it.
     */
    var lastDoSearchLocalTime = System.currentTimeMillis()
    init {
        setNetChange()
    }

    private fun setNetChange() {
        NetworkUtil.setWiFiChangeListener(object : NetworkUtil.NetChangeListener {
            override fun onNetChange(isConnected: Boolean) {
                _wifiCnnt.postValue(isConnected)
            }
        })
    }

    fun doSearchLocal(firstCall: Boolean = false) {
        XLog.i("ExtenderLightConfirmViewModel doSearchLocal")
        lastDoSearchLocalTime = System.currentTimeMillis()
        if (firstCall) {
            currentSearchCount = 0
        }
        // Cancelling any pending delayed pass keeps only one retry chain alive when doSearchLocal
        // is called from outside.
        mLocalTask?.cancel()
        NetWorkUtils.getInstence().sendMeshUdpMessage()
        MainPresenterUtils.getInstence().getAllLocalRouter(object : Subscriber<MutableList<RouterData>>() {
            override fun onNext(t: MutableList<RouterData>) {
                parseLocalData(t)
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                // An error counts as an empty result. It uses up a pass and leads to a retry or to
                // the final null.
                parseLocalData(emptyList())
            }
        })
    }

    private fun parseLocalData(localData: List<RouterData>) {
        XLog.i("ExtenderLightConfirmViewModel本地搜索数据：" + GsonUtils.toJson(localData))
        // Each result counts as one pass. With no match, pass 10 reaches MAX_SEARCH_COUNT and
        // posts null instead of scheduling pass 11.
        currentSearchCount++

        for (it in localData) {
            // An entry is accepted only if it has productType 2, its SSID contains the extender
            // Wi-Fi name and it reports quick-set mode. The first such entry wins.
            if (it.productType != 2) continue
            if (it.ssid.contains(BusinessUtil.getExtenderWifi())){
                if (it.isQuickSet) {
                    currentSearchCount = 0
                    mLocalTask?.cancel()
                    _searchDeviceSuccess.postValue(it)
                    return
                }
            }
        }

        if (currentSearchCount >= MAX_SEARCH_COUNT) {
            currentSearchCount = 0
            mLocalTask?.cancel()
            _searchDeviceSuccess.postValue(null)
            return
        }
        delaySearchDevice()
    }

    private fun delaySearchDevice() {
        mLocalTask?.cancel()
        mLocalTask = viewModelScope.timeFlow(1000, {
            doSearchLocal()
        })
    }

    fun doConnectMqtt(mqttConfig: MqttConfig) {
        // Counts this attempt. If attempts 1 and 2 fail, a retry is scheduled through timeFlow; a
        // third failure posts false and resets the counter.
        currentConnectCount++
        MqttController.get().setMqttOptions(
            mqttConfig,
            object : MqttClient.IMqttConnectListener {
                override fun onConnected() {
                    currentConnectCount = 0
                    getBasicInfo()
                }

                override fun onConnectFailed() {
                    if (currentConnectCount >= MAX_CONNECT_COUNT) {
                        currentConnectCount = 0
                        _mqttCnt.postValue(false)
                        return
                    }
                    viewModelScope.timeFlow(1000, {
                        doConnectMqtt(mqttConfig)
                    })
                }
            },
        )
    }

    private fun getBasicInfo() {
        // onConnected reset the counter to 0, so the first request counts 1 and a third failed
        // request posts false.
        currentConnectCount ++
        MqttRequestManager.get().getSysBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The response data is converted and stored before true is posted, so it is in
                // Utils by the time the screen navigates on.
                Utils.setRouterBasic(baseMsg.resp_data?.convert(SysBasicInfo::class.java) as SysBasicInfo)
                _mqttCnt.postValue(true)
                currentConnectCount = 0
            }

            override fun onMessageFailed(errCode: Int) {
                if (currentConnectCount >= MAX_CONNECT_COUNT) {
                    currentConnectCount = 0
                    _mqttCnt.postValue(false)
                    return
                }
                viewModelScope.timeFlow(1000, {
                    getBasicInfo()
                })
            }
        })
    }

    override fun onCleared() {
        XLog.i("ExtenderLightConfirmViewModel onCleared")
        super.onCleared()
        // Resetting the counter and cancelling the pending pass stop the search chain from going
        // on for this model.
        currentSearchCount = 0
        mLocalTask?.cancel()
    }

    companion object {
        const val MAX_SEARCH_COUNT = 10
        const val MAX_CONNECT_COUNT = 3
    }
}
