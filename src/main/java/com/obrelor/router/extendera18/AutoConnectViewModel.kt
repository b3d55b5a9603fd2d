/*
 * Runs an automatic connect to an extender in two phases: a repeated local search for an
 * unconfigured device, then an MQTT connect followed by a basic-info request. doSearchLocal starts
 * each search round and hands the result to parseLocalData. parseLocalData then posts the first
 * matching device to mSearchDeviceSuccess, posts null after MAX_SEARCH_COUNT rounds, or schedules
 * another round. doConnectMqtt and getBasicInfo share currentConnectCount as their retry counter
 * and post the final true or false to mMqttCnt.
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

class AutoConnectViewModel : BaseViewModel() {

    companion object {
        const val MAX_CONNECT_COUNT = 3
        const val MAX_SEARCH_COUNT = 10
    }

    /**
     * Shared by connect and basic-info attempts, and reset to zero on success or when giving up.
     */
    private var currentConnectCount = 0
    private var currentSearchCount = 0

    /**
     * Holds the pending delayed search round; it is cancelled before each new round so only one is
     * pending.
     */
    private var mLocalTask: Job? = null

    private val _searchDeviceSuccess = SingleLiveEvent<RouterData?>()
    val mSearchDeviceSuccess: LiveData<RouterData?> = _searchDeviceSuccess

    private val _mqttCnt = SingleLiveEvent<Boolean>()
    val mMqttCnt: LiveData<Boolean> = _mqttCnt


    /**
     * Only the first call resets the round counter; retries from delaySearchDevice omit the flag
     * so rounds keep adding up.
     */
    fun doSearchLocal(firstCall: Boolean = false) {
        XLog.i("ExtenderLightConfirmViewModel doSearchLocal")
        if (firstCall) {
            currentSearchCount = 0
        }

        mLocalTask?.cancel()

        NetWorkUtils.getInstence().sendMeshUdpMessage()

        MainPresenterUtils.getInstence().getAllLocalRouter(object :
            Subscriber<List<RouterData>>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                // An error counts as an empty round, so the retry and give-up checks still run.
                parseLocalData(emptyList())
            }

            override fun onNext(t: List<RouterData>) {
                parseLocalData(t)
            }
        })
    }

    private fun parseLocalData(localData: List<RouterData>) {
        XLog.i("ExtenderLightConfirmViewModel本地搜索数据：" + GsonUtils.toJson(localData))
        currentSearchCount++
        localData.forEach {
            // Only the first device with productType 2 that is not quick-set is reported; the
            // return skips the rest of the list and the give-up check.
            if (it.productType == 2 && !it.isQuickSet) {
                //找到待配置的扩展器
                currentSearchCount = 0
                mLocalTask?.cancel()
                _searchDeviceSuccess.postValue(it)
                return
            }
        }

        // With MAX_SEARCH_COUNT 10, rounds 1 to 9 without a match schedule another round, and
        // round 10 posts null.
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
        // Each retry goes through timeFlow with a 1000 ms argument and calls doSearchLocal without
        // firstCall.
        mLocalTask = timeFlow(viewModelScope, 1000L) {
            doSearchLocal()
        }
    }

    fun doConnectMqtt(mqttConfig: MqttConfig) {
        // The count rises before the attempt: attempts 1 and 2 failing schedule retries, and
        // attempt 3 failing reaches 3 and posts false.
        currentConnectCount++

        MqttController.get().setMqttOptions(mqttConfig, object : MqttClient.IMqttConnectListener {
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
                // This retry job is not stored in mLocalTask, so the cancel in onCleared does not
                // reach it.
                timeFlow(viewModelScope, 1000L) {
                    doConnectMqtt(mqttConfig)
                }
            }

        })
    }

    private fun getBasicInfo() {
        // onConnected has just reset the count to 0, so the basic-info request gets its own
        // MAX_CONNECT_COUNT attempts.
        currentConnectCount++
        MqttRequestManager.get().getSysBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A null resp_data or a null conversion result is sent to onMessageFailed(-1) and
                // counted as a failed attempt.
                Utils.setRouterBasic(baseMsg.resp_data?.convert(SysBasicInfo::class.java) ?: return onMessageFailed(-1))
                _mqttCnt.postValue(true)
                currentConnectCount = 0
            }

            override fun onMessageFailed(errCode: Int) {
                if (currentConnectCount >= MAX_CONNECT_COUNT) {
                    currentConnectCount = 0
                    _mqttCnt.postValue(false)
                    return
                }
                timeFlow(viewModelScope, 1000L) {
                    getBasicInfo()
                }
            }

        })
    }

    /**
     * Only the search state is reset here; currentConnectCount keeps its value.
     */
    override fun onCleared() {
        XLog.i("ExtenderLightConfirmViewModel onCleared")
        super.onCleared()
        currentSearchCount = 0
        mLocalTask?.cancel()

    }

}
