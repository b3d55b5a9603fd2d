/*
 * Searches the local network for an extender in quick-set mode whose SSID matches the expected
 * extender Wi-Fi. It retries every 2 seconds up to MAX_SEARCH_COUNT rounds and reports the device
 * or null through mSearchDeviceSuccess. doConnectMqtt then connects MQTT and fetches basic system
 * info. Both steps share one retry counter capped at MAX_CONNECT_COUNT, and the result is reported
 * as true or false through mMqttCnt. The delayed retries run in viewModelScope.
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

class ExtenderLightConfirmViewModel:BaseViewModel() {

    companion object{
        //搜索设备时最大查询次数
        const val MAX_SEARCH_COUNT = 10
        //连接mqtt时最大连接次数
        const val MAX_CONNECT_COUNT = 3
    }

    /**
     * Shared by doConnectMqtt and getBasicInfo. It is reset to 0 on connect success, so the
     * basic-info request starts counting from 1.
     */
    private var currentConnectCount = 0
    private var currentSearchCount = 0

    /**
     * Read by the activity's watchdog to decide whether searching has stalled.
     */
    var lastDoSearchLocalTime:Long = System.currentTimeMillis()

    /**
     * The pending delayed re-search. It is cancelled before each new round and on any final
     * result, so at most one is queued.
     */
    private var mLocalTask: Job? = null

    private val _searchDeviceSuccess = SingleLiveEvent<RouterData?>()
    val mSearchDeviceSuccess: LiveData<RouterData?> get() = _searchDeviceSuccess

    private val _mqttCnt = SingleLiveEvent<Boolean>()
    val mMqttCnt: LiveData<Boolean> get() = _mqttCnt

    private val _wifiCnnt = MutableLiveData<Boolean>()
    val mWiFiCnnt: LiveData<Boolean> get() = _wifiCnnt

    init {
        // Registered once per view model. Each phone Wi-Fi change is posted into mWiFiCnnt.
        setNetChange()
    }

    /**
     * 手机wifi状态变化
     */
    private fun setNetChange() {
        NetworkUtil.setWiFiChangeListener(object : NetworkUtil.NetChangeListener {
            override fun onNetChange(isConnected: Boolean) {
                _wifiCnnt.postValue(isConnected)
            }
        })
    }

    fun doSearchLocal(firstCall: Boolean = false) {
        XLog.i("ExtenderLightConfirmViewModel doSearchLocal")
        // Refreshed on every round, including the automatic retries, which keeps the activity's 30
        // s watchdog from firing while rounds continue.
        lastDoSearchLocalTime = System.currentTimeMillis()
        if (firstCall) {
            currentSearchCount = 0
        }
        mLocalTask?.cancel()
        // The UDP message is sent before each query of local routers.
        NetWorkUtils.getInstence().sendMeshUdpMessage()
        MainPresenterUtils.getInstence().getAllLocalRouter(object : Subscriber<List<RouterData>>() {
            override fun onCompleted() {

            }
            override fun onError(e: Throwable?) {
                // A failed query is treated as an empty result, so it still uses up one of the
                // search rounds.
                parseLocalData(emptyList())
            }
            override fun onNext(localData: List<RouterData>) {
                parseLocalData(localData)
            }
        })
    }

    private fun parseLocalData(localData: List<RouterData>)  {
        XLog.i("ExtenderLightConfirmViewModel本地搜索数据：" + GsonUtils.toJson(localData))
        // Counted before matching. For example, if the 10th response has no match, the count
        // reaches 10 and null is posted instead of another retry.
        currentSearchCount++

        //查找处于快速设置状态的扩展器
        localData.forEach {
            // Only the first device meeting all three conditions is reported, and the loop returns
            // at once so no retry is scheduled.
            if(it.productType == 2 &&
                it.ssid == BusinessUtil.getExtenderWifi() &&
                it.isQuickSet){
                currentSearchCount = 0
                mLocalTask?.cancel()
                _searchDeviceSuccess.postValue(it)
                return
            }
        }

        //查找 否   继续查找
        when {
            currentSearchCount >= MAX_SEARCH_COUNT -> {
                currentSearchCount = 0
                mLocalTask?.cancel()
                _searchDeviceSuccess.postValue(null)
            }

            else -> {
                //查找次数加1，延时2秒后再次开始查询
                delaySearchDevice()
            }
        }
    }

    // 延时2秒发起请求
    private fun delaySearchDevice() {
        mLocalTask?.cancel()
        // doSearchLocal is called without firstCall, so the round counter keeps growing across
        // retries.
        mLocalTask = timeFlow(viewModelScope, 2000){
            doSearchLocal()
        }
    }

    /**连接Mqtt客户端*/
    fun doConnectMqtt(mqttConfig: MqttConfig) {
        // Each attempt adds 1. The third failure in a row reaches MAX_CONNECT_COUNT and posts
        // false; earlier failures retry after 1000 ms with the same config.
        currentConnectCount ++
        MqttController.get().setMqttOptions(
            mqttConfig,
            object : MqttClient.IMqttConnectListener {
                override fun onConnected() {//连接成功后请求接口获取basic信息
                    currentConnectCount = 0
                    getBasicInfo()
                }

                override fun onConnectFailed() {
                    when {
                        currentConnectCount >= MAX_CONNECT_COUNT -> {
                            currentConnectCount = 0
                            //失败
                            _mqttCnt.postValue(false)
                        }
                        else -> {
                            //重新连接mqtt
                            timeFlow(viewModelScope, 1000){
                                doConnectMqtt(mqttConfig)
                            }
                        }
                    }
                }

            }
        )
    }

    private fun getBasicInfo() {
        // After a connect succeeds the counter is 0, so basic info gets up to 3 attempts, 1000 ms
        // apart, before false is posted.
        currentConnectCount++
        MqttRequestManager.get().getSysBasic(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val info: SysBasicInfo = baseMsg.resp_data?.convert(SysBasicInfo::class.java) as SysBasicInfo
                // The basic info is stored through Utils before true is posted, so the observer
                // can rely on it when it navigates.
                Utils.setRouterBasic(info)
                //成功
                _mqttCnt.postValue(true)
                currentConnectCount = 0
            }

            override fun onMessageFailed(errCode: Int) {
                when {
                    currentConnectCount >= MAX_CONNECT_COUNT -> {
                        currentConnectCount = 0
                        //失败
                        _mqttCnt.postValue(false)
                    }
                    else -> {
                        timeFlow(viewModelScope, 1000){
                            getBasicInfo()
                        }
                    }
                }
            }

        })
    }

    override fun onCleared() {
        XLog.i("ExtenderLightConfirmViewModel onCleared")
        super.onCleared()
        currentSearchCount = 0
        // Stops a queued re-search. The MQTT retry delays also run in viewModelScope, which ends
        // when the view model is cleared.
        mLocalTask?.cancel()
    }
}
