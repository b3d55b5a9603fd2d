/*
 * Drives a router setup guide through MQTT request callbacks. On creation it fetches the current
 * wireless configuration, retrying on failure, and publishes it for display. Admin setup is a
 * chain of three requests: set the password, log in with it and store its uppercase MD5 under the
 * router serial, then push the phone's timezone. Only the last step posts true to mSysSetting,
 * while any failure in the chain posts false. Wifi and work-mode changes are single requests that
 * report on their own events. isAdminSet is shared across password calls so that a repeat call
 * sends the stored hash as the old password.
 */
package com.obrelor.router.router4g08.guide

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.AdminLogin
import com.obrelor.base.bean.router.mqtt.AdminPasswd
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.SysTimeZone
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils

class Router4g08WifiSettingGuideViewModel : BaseViewModel() {

    /**
     * 用以显示wifi设置
     */
    private val _wifiConfig = SingleLiveEvent<WiFiConfig>()
    val mWiFiConfig: LiveData<WiFiConfig> = _wifiConfig

    /**
     * Posted false by any failing step of the admin chain, and true only when the timezone step
     * succeeds.
     */
    internal val _sysSetting = SingleLiveEvent<Boolean>()
    val mSysSetting: LiveData<Boolean> = _sysSetting

    private val _wifiSetting = SingleLiveEvent<Boolean>()
    val mWiFiSetting: LiveData<Boolean> = _wifiSetting

    private val _workMode = SingleLiveEvent<Boolean>()
    val mWorkMode: LiveData<Boolean> = _workMode

    /**
     * 当前获取无线失败时再次尝试获取的次数
     */
    private var currentGetCount = 0

    companion object {
        /**
         * 获取无线配置时的失败次数
         */
        private const val MAX_GET_WIFI_CONFIG_COUNT = 3
    }

    /**
     * The fetch starts at construction, so observers of mWiFiConfig receive a value without
     * calling anything.
     */
    init {
        getWiFiBasic()
    }


    /**
     * Stays false until a password change succeeds in this view model. It decides which old
     * password setAdminPasswd sends.
     */
    private var isAdminSet = false
    /**
     * 设置网络模式
     */
    fun setWorkMode(body: RepeatModeConfig) {
        MqttRequestManager.get().setRepeatMode(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _workMode.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _workMode.postValue(false)
            }
        })
    }

    /**
     *  设置管理员密码
     */
    fun setAdminPasswd(passwd: String) {
        val sn = Utils.getRouterBasic()!!.sn
        val md5Passwd = EncryptUtil.md5Encrypt(passwd).uppercase()
        // The first call sends an empty old password. Later calls send the hash that doLoginAdmin
        // saved under the serial.
        val oldMd5Passwd = if (isAdminSet) SPUtil.get().getStrValue(sn) else ""

        val body = AdminPasswd(md5Passwd, oldMd5Passwd)
        MqttRequestManager.get().setAdminPasswd(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                isAdminSet = true
                // Passes the plain password on, because doLoginAdmin hashes it again itself.
                doLoginAdmin(passwd)
            }

            override fun onMessageFailed(errCode: Int) {
                _sysSetting.postValue(false)
            }
        })

    }

    /**
     * 管理员登录
     */
    private fun doLoginAdmin(passwd: String) {
        val md5Passwd = EncryptUtil.md5Encrypt(passwd).uppercase()
        val body = AdminLogin(md5Passwd)
        MqttRequestManager.get().doAdminLogin(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val sn = Utils.getRouterBasic()!!.sn
                // This stored hash is what a later setAdminPasswd reads back as the old password.
                SPUtil.get().encode(sn, md5Passwd)
                setSysTimezone()
            }

            override fun onMessageFailed(errCode: Int) {
                _sysSetting.postValue(false)
            }
        })

    }

    /**
     * 设置时区
     */
    internal fun setSysTimezone() {
        // A value such as "GMT+08:00" becomes "+08:00" before it is sent.
        val timeZone = PhoneUtil.getTimezone().replace("GMT", "")

        val body = SysTimeZone(timeZone)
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
     * 设置wifi
     */
    fun setWiFiBasic(body: WiFiConfig) {
        MqttRequestManager.get().setWiFiBasic(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _wifiSetting.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _sysSetting.postValue(false)
            }
        })
    }

    /**
     * 获取无线基础信息
     *
     * 失败后，会尝试3次
     */
    private fun getWiFiBasic() {
        // Each retry calls this method again and shows the loader again. The loader is hidden only
        // on success or on the final failure.
        showLoadDialog(null,60 * 60 * 1000)
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                hideLoadDialog()
                currentGetCount = 0
                _wifiConfig.postValue(baseMsg.resp_data?.convert(WiFiConfig::class.java)!!)
            }

            override fun onMessageFailed(errCode: Int) {
                // With a limit of 3, the count goes 0→1→2 over two retries, and the third failure
                // gives up. That makes three requests in total, and nothing is posted to
                // mWiFiConfig.
                if (currentGetCount < MAX_GET_WIFI_CONFIG_COUNT - 1) {
                    currentGetCount += 1
                    getWiFiBasic()
                } else {
                    currentGetCount = 0
                    hideLoadDialog()
                }

            }

        })
    }
}
