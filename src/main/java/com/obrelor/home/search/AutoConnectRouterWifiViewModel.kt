/*
 * Polls the local network for routers in rounds and publishes a converted device list once. Each
 * round sends a mesh UDP message, asks MainPresenterUtils for all local routers and counts itself.
 * An empty or failed result schedules another round until the tenth, which publishes an empty
 * list; a non-empty result publishes once the count reaches three. mLocalTask holds the one
 * pending delayed round and is cancelled whenever a new round starts or the view model is cleared.
 */
package com.obrelor.home.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.router.network.net.util.MainPresenterUtils
import kotlinx.coroutines.Job
import rx.Subscriber

class AutoConnectRouterWifiViewModel : BaseViewModel() {
    // 上次轮询时间
    var lastDoSearchLocalTime: Long = System.currentTimeMillis()

    // 当前搜索次数
    private var currentSearchCount = 0

    private val _searchDeviceList: SingleLiveEvent<List<TendaDevice>> = SingleLiveEvent()
    val mSearchDeviceList: LiveData<List<TendaDevice>>
        get() = _searchDeviceList

    /**
     * Holds the pending delayed round; cancelling it before scheduling keeps at most one queued.
     */
    private var mLocalTask: Job? = null

    companion object {
        const val MAX_SEARCH_COUNT = 10
    }

    /**
     * 本地搜索
     * firstCall true 重置当前搜索次数
     */
    fun doSearchLocal(firstCall: Boolean = false) {
        XLog.i("AutoConnectRouterWifiViewModel doSearchLocal")
        lastDoSearchLocalTime = System.currentTimeMillis()
        if (firstCall) currentSearchCount = 0
        mLocalTask?.cancel()
        NetWorkUtils.getInstence().sendMeshUdpMessage()
        MainPresenterUtils.getInstence().getAllLocalRouter(object : Subscriber<MutableList<RouterData?>?>() {
            override fun onCompleted() {
            }

            // A failed request counts as an empty round, so polling and the ten-round limit still
            // apply.
            override fun onError(e: Throwable) {
                XLog.e("AutoConnectRouterWifiViewModel getAllLocalRouter error", e)
                parseLocalData(mutableListOf())
            }

            override fun onNext(t: MutableList<RouterData?>?) {
                // The results are kept on NetWorkUtils as a new ArrayList before being parsed.
                NetWorkUtils.getInstence().setLocalRouters(t!!.toCollection(ArrayList()))
                parseLocalData(t)
            }
        })
    }

    /**
     * 解析本地数据
     * 为空 本地轮询
     * 不为空 持续3次后回调设备列表
     */
    private fun parseLocalData(localDataList: MutableList<RouterData?>?) {
        XLog.i("AutoConnectRouterWifiViewModel本地搜索数据：${GsonUtils.toJson(localDataList)}")
        // The count covers every round since the last reset, empty or not, so the limits below are
        // totals rather than streaks.
        currentSearchCount++
        if (localDataList?.isEmpty() == true) {  // 本地数量0情况持续轮询
            if (currentSearchCount >= MAX_SEARCH_COUNT) { // 本地数量持续MAX_SEARCH_COUNT次为0
                currentSearchCount = 0
                mLocalTask?.cancel()
                _searchDeviceList.postValue(arrayListOf())//带跳转
            } else {
                delaySearchDevice()
            }
        } else {
            val router = ArrayList<TendaDevice>()
            localDataList?.forEach {
                router.add(parseOldToNew(it!!))
            }
            // For example, rounds that return empty, empty, then two routers reach a count of
            // three on the third round and post both devices at once.
            if (currentSearchCount >= 3) {// 本地数量持续3次不为0
                currentSearchCount = 0
                _searchDeviceList.postValue(router)
            } else {
                delaySearchDevice()
            }
        }
    }


    private fun delaySearchDevice() {
        mLocalTask?.cancel()
        // The next round runs through timeFlow on viewModelScope with 1000 and passes false, so
        // the count keeps growing.
        mLocalTask = timeFlow(viewModelScope, 1000) {
            doSearchLocal(false)
        }
    }

    /**
     * Copies RouterData fields into a TendaDevice with fixed values for several positional
     * arguments; isG0 is true only for deviceType 2, home_compatible_ver reuses integrateVer, and
     * the MQTT support flag is inverted.
     */
    private fun parseOldToNew(oldDevice: RouterData): TendaDevice {
        return TendaDevice(
            oldDevice.mqttDevType,
            oldDevice.sn,
            oldDevice.firm,
            oldDevice.mark,
            oldDevice.location,
            1,
            "",
            "",
            oldDevice.mesh,
            oldDevice.addr.ip,
            oldDevice.addr.port.toString(),
            "",
            "",
            !oldDevice.isMqttSupport,
            true,
            true,
            true,
            oldDevice.isQuickSet,
            oldDevice.bindFlag,
            ssid = oldDevice.ssid,
            isG0 = oldDevice.deviceType == 2,
            passwd_type = oldDevice.passwdType,
            encrypt = oldDevice.isEncrypt,
            productType = oldDevice.productType,
            integrateVer = oldDevice.integrateVer,
            home_compatible_ver = oldDevice.integrateVer,
            model_compatible_ver = oldDevice.modelCompatibleVer,
        )
    }

    override fun onCleared() {
        XLog.i("AutoConnectRouterWifiViewModel onCleared")
        super.onCleared()
        currentSearchCount = 0
        mLocalTask?.cancel()
    }
}
