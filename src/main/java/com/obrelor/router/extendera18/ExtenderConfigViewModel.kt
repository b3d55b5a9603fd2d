/*
 * Backs the extender configuration screens. Constructing the view model queries the router over
 * MQTT for three things, and each parsed reply is posted to its own LiveData: the WiFi settings;
 * the expander status, when the "/ap/status/get" function is supported; and the repeat mode, on
 * A33 feature devices. Each public setter sends one MQTT request and reports success or failure
 * through a Boolean LiveData. The auto-upgrade, reboot and mesh requests are the exceptions, and
 * their replies are not reported. Setting the admin password chains into setting the time zone, so
 * mSysSetting reports both as one step.
 */
package com.obrelor.router.extendera18

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.AutoUpgrade
import com.obrelor.base.bean.router.mqtt.AdminPasswd
import com.obrelor.base.bean.router.mqtt.ExpanderStatus
import com.obrelor.base.bean.router.mqtt.MeshState
import com.obrelor.base.bean.router.mqtt.RepeatMode
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.SysTimeZone
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils

/**
 * 中继应用
 */

class ExtenderConfigViewModel : BaseViewModel() {

    /**
     * Holds the latest WiFi settings read in init. As plain LiveData, it also hands that value to
     * observers that subscribe later.
     */
    private val _wifiConfig = MutableLiveData<WiFiConfig>()
    val wifiConfig: LiveData<WiFiConfig> get() = _wifiConfig

    private val _wifiSetting = SingleLiveEvent<Boolean>()
    val mWiFiSetting: LiveData<Boolean> get() = _wifiSetting

    private val _sysSetting = SingleLiveEvent<Boolean>()
    val mSysSetting: LiveData<Boolean> get() = _sysSetting

    /**
     * Plain MutableLiveData, unlike the setting events, so a screen that starts observing after
     * setWorkMode finishes still receives the last result.
     */
    private val _modeResult = MutableLiveData<Boolean>()
    val mModeResult: LiveData<Boolean> get() = _modeResult

    private val _expanderStatus = SingleLiveEvent<ExpanderStatus>()
    val mExpanderInfo: LiveData<ExpanderStatus> get() = _expanderStatus

    private val _modeInfo = MutableLiveData<RepeatMode>()
    val mModeInfo: LiveData<RepeatMode> get() = _modeInfo


    /**
     * Runs once per instance. The queries are asynchronous, so their results may arrive in any
     * order.
     */
    init {
        getWiFiBasic()
        //拓展器查询
        if (Utils.judgeSupportFunction("/ap/status/get")) {
            getExpanderStatus()
        }
        getRepeatMode()
    }


    fun setAutoUpgradeConf(isOpen: Boolean) {
        // The router gets 1 or 0 with a fixed 02:00 to 05:00 window. The reply is not passed back
        // to the UI.
        val status = if (isOpen) 1 else 0
        val body = AutoUpgrade(status, "02:00", "05:00")
        MqttRequestManager.get().setAutoUpgradeConf(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {

            }

            override fun onMessageFailed(errCode: Int) {

            }

        })

    }


    /**
     * 获取WiFi基本信息
     */
    private fun getWiFiBasic() {
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // resp_data is converted straight into a WiFiConfig. postValue may be called from
                // any thread and delivers the config to observers on the main thread.
                val info = baseMsg.resp_data?.convert<WiFiConfig>() as WiFiConfig
                _wifiConfig.postValue(info)
            }

            override fun onMessageFailed(errCode: Int) {

            }

        })

    }

    private fun getExpanderStatus() {
        MqttRequestManager.get().getExpanderStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val entity = baseMsg.resp_data?.convert<ExpanderStatus>() as ExpanderStatus
                _expanderStatus.postValue(entity)
            }

            override fun onMessageFailed(errCode: Int) {

            }

        }, false)
    }


    private fun getRepeatMode() {
        // Repeat mode is only queried on A33 feature devices. On other devices mModeInfo never
        // receives a value.
        if(!Utils.isA33FeatureDevice()) return
        MqttRequestManager.get().getRepeatMode(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val info = baseMsg.resp_data?.convert<RepeatMode>() as RepeatMode
                _modeInfo.postValue(info)
            }

            override fun onMessageFailed(errCode: Int) {
            }

        })
    }

    /**
     * 设置WiFi基本信息
     */
    fun setWiFiBasic(body: WiFiConfig) {
        MqttRequestManager.get().setWiFiBasic(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // mWiFiSetting gets true on any reply and false on failure. The error code is
                // dropped.
                _wifiSetting.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _wifiSetting.postValue(false)

            }

        })

    }


    /**
     * 设置管理员密码，成功后保存密码并设置路由器时区
     */
    fun setAdminPasswd(body: AdminPasswd?) {
        MqttRequestManager.get().setAdminPasswd(body!!, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The new password is stored with the router's serial number as the key, so each
                // router keeps its own saved password. The time zone request is then chained, and
                // mSysSetting becomes true only if that request also succeeds.
                val sn = Utils.getRouterBasic()!!.sn
                SPUtil.get().encode(sn, body.new_password)
                setSysTimezone()

            }
            override fun onMessageFailed(errCode: Int) {
                // A password failure ends the chain here, and the time zone is not sent.
                _sysSetting.postValue(false)

            }

        })


    }

    /**
     * 设置路由器时区
     */
    fun setSysTimezone() {
        // Strips "GMT" from the phone's zone string before sending it; for example, "GMT+08:00"
        // would become "+08:00".
        val timeZoneStr = PhoneUtil.getTimezone().replace("GMT", "")

        val body = SysTimeZone(timeZoneStr)
        MqttRequestManager.get().setSysTimeZone(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _sysSetting.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _sysSetting.postValue(false)
            }
        })

    }

    /**
     * 设置路由工作模式
     */
    fun setWorkMode(workMode: Int) {
        // Only the work mode is set. The second RepeatModeConfig field is sent as null.
        MqttRequestManager.get().setRepeatMode(RepeatModeConfig(workMode, null),
            object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    _modeResult.postValue(true)
                }

                override fun onMessageFailed(errCode: Int) {
                    _modeResult.postValue(false)
                }

            })

    }


    /**
     * 执行重启
     */
    fun setDeviceReboot() {
        // Neither the reply nor a failure reaches the UI.
        MqttRequestManager.get().doSysReboot(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {

            }

            override fun onMessageFailed(errCode: Int) {

            }

        })


    }

    /**
     * 设置Mesh状态
     */
    fun disableMeshMode(m:String) {
        // The string is wrapped in MeshState as given, so the caller decides which state is sent.
        // The reply is ignored.
        val state = MeshState(m)
        MqttRequestManager.get().setMeshState(state, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {

            }

            override fun onMessageFailed(errCode: Int) {

            }

        })


    }


}
