/*
 * Drives a repeater setup wizard by sending MQTT requests through the shared request manager and
 * posting each reply to LiveData that the screen observes. Creating the view model at once
 * requests the Wi-Fi configuration and the repeat mode, and registers a Wi-Fi state receiver. When
 * a function path is supported, it also asks for a signal assessment. doConnectMqtt stores the
 * chosen device in Utils, connects, then chains into getBasicInfo, and both methods share
 * tryConnectNewDeviceCount as one retry budget. When that chain gives up, it posts an empty list
 * to mWiFiInfo, so observers of the scan list also see connection failures.
 */
package com.obrelor.wizard.expander.upersignal

import android.content.Context
import android.content.IntentFilter
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obrelor.base.base.BaseApplication
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.DetectResultBean
import com.obrelor.base.bean.router.ModeBean
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.RepeatMode
import com.obrelor.base.bean.router.mqtt.ScanInfo
import com.obrelor.base.bean.router.mqtt.ScanWiFiInfo
import com.obrelor.base.bean.router.mqtt.SysBasicInfo
import com.obrelor.base.bean.router.mqtt.WanLine
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttClient
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.Utils
import com.obrelor.old.router.broadcast.NetworkSwitchReceiver

class RepeatWizardViewModel : BaseViewModel() {

    private val _wiredSignal by lazy { MutableLiveData<Boolean>() }
    val mWanLine: LiveData<Boolean> get() = _wiredSignal
    /**
     * Posts true only when the WAN reply has lineup_status equal to 1; any other status, or a
     * failed request, posts false.
     */
    fun getWanLine() {
        MqttRequestManager.get().getWanLine(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val line = baseMsg.resp_data?.convert(WanLine::class.java) as WanLine
                _wiredSignal.postValue(line.lineup_status == 1)
            }

            override fun onMessageFailed(errCode: Int) {
                _wiredSignal.postValue(false)
            }

        })
    }

    /**
     * A failed request posts null, so observers must handle a missing configuration.
     */
    private val _wifiConfig by lazy { SingleLiveEvent<WiFiConfig?>() }
    val mWiFiConfig: LiveData<WiFiConfig?> get() = _wifiConfig
    private fun getWiFiConfig() {
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val config = baseMsg.resp_data?.convert(WiFiConfig::class.java) as WiFiConfig
                _wifiConfig.postValue(config)
            }

            override fun onMessageFailed(errCode: Int) {
                _wifiConfig.postValue(null)
            }

        }, false)
    }

    private val _wifiInfo by lazy { MutableLiveData<List<ScanInfo>?>() }
    val mWiFiInfo: LiveData<List<ScanInfo>?> get() = _wifiInfo
    /**
     * A reply with a null wifi_scan and a failed request both post an empty list rather than null;
     * doConnectMqtt and getBasicInfo post the same empty list when they give up.
     */
    fun getScanWiFi() {
        MqttRequestManager.get().getScanWiFi(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val wifiScan = baseMsg.resp_data?.convert(ScanWiFiInfo::class.java) as ScanWiFiInfo
                _wifiInfo.postValue(wifiScan.wifi_scan ?: ArrayList())
            }

            override fun onMessageFailed(errCode: Int) {
                _wifiInfo.postValue(ArrayList())
            }

        })
    }

    //失败重连计数
    var tryConnectNewDeviceCount: Int = 0
    /**
     * Each call increments the shared counter before connecting, and a failed connect retries
     * recursively until the counter reaches 3. At that point it resets the counter, closes this
     * client id and posts an empty scan list. Example from 0: attempts raise it to 1, 2 and then
     * 3, and the third failure stops.
     */
    fun doConnectMqtt(device: TendaDevice) {
        Utils.setCurrentManageDevice(device)
        tryConnectNewDeviceCount++
        Utils.setRequestLink(0)
        Utils.setManageSn(device.sn)
        Utils.setManageName(device.mark)
        Utils.setMageDevType(device.dev_type)
        Utils.setLocalDev(device.isLocalDev)
        Utils.setProduct(device.product)
        Utils.setMeshId(device.mesh_id)
        // A null or blank server address becomes an empty string, so the non-null assertion runs
        // only for a non-blank address.
        val ipAddr = if (device.devserver_ip.isNullOrBlank()) "" else device.devserver_ip!!
        val clientId = Utils.getClientId()
        MqttController.get().setMqttOptions(MqttConfig().apply {
            mContext = Utils.getApp()
            this.clientId = clientId
            this.ipAddr = ipAddr
        }, object : MqttClient.IMqttConnectListener {
            override fun onConnected() {
                //连接成功后计数重置
                tryConnectNewDeviceCount = 0
                //获取是否初始完成的状态
                getBasicInfo(device)
            }

            override fun onConnectFailed() {
                //超过3次重连，则切换到未链接mqtt的状态
                if (tryConnectNewDeviceCount >= 3) {
                    tryConnectNewDeviceCount = 0
                    MqttController.get().close(clientId)
                    _wifiInfo.postValue(ArrayList())
                    return
                }
                doConnectMqtt(device)
            }
        })
    }

    /**
     * Shares the counter that onConnected just reset, so it allows three sys-basic attempts before
     * giving up. A reply stores the basic info in Utils and emits the device on mMqttCnt only when
     * quickset_flag is nonzero. A zero flag emits nothing on any stream.
     */
    private fun getBasicInfo(device: TendaDevice) {
        tryConnectNewDeviceCount++
        var isCntFinish = false
        MqttRequestManager.get().getSysBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                tryConnectNewDeviceCount = 0
                isCntFinish = true
                val sysBasic = baseMsg.resp_data?.convert(SysBasicInfo::class.java) as SysBasicInfo
                Utils.setRouterBasic(sysBasic)
                if (sysBasic.quickset_flag != 0) {
                    _mqttCnt.postValue(device)
                }
            }

            override fun onMessageFailed(errCode: Int) {
                if (tryConnectNewDeviceCount >= 3) {
                    tryConnectNewDeviceCount = 0
                    if (!isCntFinish) {
                        _wifiInfo.postValue(ArrayList())
                        isCntFinish = true
                    }
                    return
                }
                getBasicInfo(device)
            }

        })
    }

    /**
     * Emits the device only when the connect-and-query chain ends with a nonzero quickset_flag.
     */
    private val _mqttCnt = SingleLiveEvent<TendaDevice>()
    val mMqttCnt: LiveData<TendaDevice> get() = _mqttCnt

    /**
     * Kept as a field so that onCleared unregisters the same object that setNetChange registered.
     */
    private val networkSwitchReceiver = NetworkSwitchReceiver()

    /**
     * These requests start as soon as the view model exists, before any observer subscribes.
     * mModeInfo is plain MutableLiveData, so it keeps its last value for observers that attach
     * later.
     */
    init {
        getWiFiConfig()
        setNetChange()
        getWorkMode()
        //支持扫描信号评估的功能
        if (Utils.judgeSupportFunction("/mesh/controller_detect/get")) {
            getMeshControllerDetect()
        }
    }

    private fun setNetChange() {
        val filter = IntentFilter()
        filter.addAction("android.net.wifi.STATE_CHANGE")
        // On Android 14 and later the flagged overload is used. RECEIVER_NOT_EXPORTED still lets
        // system broadcasts such as this Wi-Fi state change through, while refusing broadcasts
        // from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            //Android 14
            BaseApplication.get().registerReceiver(
                networkSwitchReceiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            BaseApplication.get().registerReceiver(
                networkSwitchReceiver,
                filter
            )
        }
        NetworkUtil.setWiFiChangeListener(object : NetworkUtil.NetChangeListener {
            override fun onNetChange(isConnected: Boolean) {
            }
        })
    }

    private val _setMeshAgentMode by lazy { SingleLiveEvent<Boolean>() }
    val mSetMeshAgentMode: LiveData<Boolean> get() = _setMeshAgentMode

    //信子控制
    fun setMeshAgentMode(params: ModeBean) {
        // Any received reply counts as success because its content is not read; only a failed
        // request posts false.
        MqttRequestManager.get().setMeshAgentMode(params, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _setMeshAgentMode.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _setMeshAgentMode.postValue(false)
            }

        })
    }

    private val _getMeshControllerDetect by lazy { SingleLiveEvent<Boolean>() }
    val mGetMeshControllerDetect: LiveData<Boolean> get() = _getMeshControllerDetect

    //扫描信号评估
    private fun getMeshControllerDetect() {
        // Posts true only when detectResult equals 1. A failed request posts nothing, so observers
        // may never get a value.
        MqttRequestManager.get().getMeshControllerDetect(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val devInfo = baseMsg.resp_data?.convert(DetectResultBean::class.java) as DetectResultBean
                _getMeshControllerDetect.postValue(devInfo.detectResult == 1)
            }

            override fun onMessageFailed(errCode: Int) {

            }
        })
    }

    private val _modeInfo by lazy { MutableLiveData<RepeatMode>() }
    val mModeInfo: LiveData<RepeatMode> get() = _modeInfo

    private fun getWorkMode() {
        // A failed request posts nothing, so mModeInfo keeps its previous value, or stays empty if
        // none was posted.
        MqttRequestManager.get().getRepeatMode(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val mode = baseMsg.resp_data?.convert(RepeatMode::class.java) as RepeatMode
                _modeInfo.postValue(mode)
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the listener and receiver that setNetChange installs.
        NetworkUtil.removeListener()
        // init always calls setNetChange, so each instance registers the receiver once and
        // unregisters it once here.
        BaseApplication.get().unregisterReceiver(networkSwitchReceiver)
    }
}
