/*
 * Runs the router setup wizard's requests over MQTT and reports the results to the UI through
 * SingleLiveEvent holders posted from listener callbacks. Creating the ViewModel fetches the
 * current Wi-Fi configuration. Setting the admin password starts a chain: change the password, log
 * in with it, then set the time zone. Only the last step's success posts true to mSysSetting, and
 * a failure at any step posts false. The work-mode and Wi-Fi actions post success to their own
 * events but post failure to mSysSetting.
 */
package com.obrelor.wizard.wifisetting

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.AutoUpgrade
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
import com.obrelor.router.network.net.util.SHA256Util

class GuideWiFiViewModel : BaseViewModel() {
    private val _wifiConfig = SingleLiveEvent<WiFiConfig>()
    val mWiFiConfig: LiveData<WiFiConfig>
        get() = _wifiConfig

    private val _sysSetting = SingleLiveEvent<Boolean>()
    val mSysSetting: LiveData<Boolean>
        get() = _sysSetting

    private val _wifiSetting = SingleLiveEvent<Boolean>()
    val mWiFiSetting: LiveData<Boolean>
        get() = _wifiSetting

    private val _workMode = SingleLiveEvent<Boolean>()
    val mWorkMode: LiveData<Boolean>
        get() = _workMode

    /**
     * Stays false until a password change succeeds in this instance. After that, setAdminPasswd
     * sends the saved hash for the router serial as the old password.
     */
    private var isAdminSet = false

    init {
        // Runs during construction, so the fetch starts before any view observes mWiFiConfig.
        getWiFiBasic()
    }

    /**
     * 获取WiFi基本配置
     */
    private fun getWiFiBasic() {
        MqttRequestManager.get().getWiFiBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val wiFiConfig = baseMsg.resp_data?.convert(WiFiConfig::class.java)
                _wifiConfig.postValue(wiFiConfig!!)
            }

            // A failed fetch is ignored, so mWiFiConfig never receives a value in that case.
            override fun onMessageFailed(errCode: Int) {}

        })
    }

    /**
     * 设置路由器升级设置
     */
    fun setAutoUpgradeConf(isOpen:Boolean) {
        // Maps true to 1 and false to 0, and sends the same time window strings in both cases.
        val config = AutoUpgrade(if (isOpen) 1 else 0, "02:00", "05:00")
        // Both callbacks are empty, so no LiveData reports how this request ended.
        MqttRequestManager.get().setAutoUpgradeConf(config, object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    /**
     * 设置路由器工作模式
     */
    fun setWorkMode(body: RepeatModeConfig) {
        MqttRequestManager.get().setRepeatMode(body, object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _workMode.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                // Failure is reported on mSysSetting, not mWorkMode, so an observer of mWorkMode
                // only ever receives true.
                _sysSetting.postValue(false)
            }

        })
    }
    /**
     * 设置管理员后台密码
     */
    fun setAdminPasswd(passwd: String) {
        // The serial is the key for the saved password hash.
        val sn = Utils.getRouterBasic()!!.sn
        val deviceMode = Utils.getCurrentManageDevice()
        // If productType is 4, the gateway scheme is used. Otherwise encryptType 1 selects
        // SHA-256, and any other value, including a null router basic, selects uppercased MD5.
        val pwd: String = if (deviceMode != null && deviceMode.productType == 4) {
            EncryptUtil.gatewayEncryptPassword(passwd)
        } else {
            if (Utils.getRouterBasic()?.encryptType == 1) {
                SHA256Util.sha256(passwd)
            } else {
                EncryptUtil.md5Encrypt(passwd).uppercase()
            }
        }
        // The first call sends an empty old password. Later calls send the hash saved after the
        // previous login.
        val oldPwd = if (isAdminSet) SPUtil.get().getMqttDevManagePwd(sn) else ""
        val body = AdminPasswd(pwd, oldPwd)

        MqttRequestManager.get().setAdminPasswd(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                isAdminSet = true
                // Passes the plain password, which doLoginAdmin hashes again before logging in.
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
        //设置管理员登录
        val deviceMode = Utils.getCurrentManageDevice()
        // Must match the hashing in setAdminPasswd, because the login must use the password just
        // set, and this hash is what gets saved.
        val pwd: String = if (deviceMode != null && deviceMode.productType == 4) {
            EncryptUtil.gatewayEncryptPassword(passwd)
        } else {
            if (Utils.getRouterBasic()?.encryptType == 1) {
                SHA256Util.sha256(passwd)
            } else {
                EncryptUtil.md5Encrypt(passwd).uppercase()
            }
        }
        val loginBody = AdminLogin(pwd)
        MqttRequestManager.get().doAdminLogin(loginBody, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val sn = Utils.getRouterBasic()!!.sn
                // The hash is saved only after the login succeeds, and the next setAdminPasswd
                // call reads it back as oldPwd.
                SPUtil.get().saveMqttDevManagePwd(sn, pwd)
                //设置时区设置
                setSysTimezone()
            }

            override fun onMessageFailed(errCode: Int) {
                _sysSetting.postValue(false)
            }

        })
    }

    /**
     * 时区设置
     */
     internal fun setSysTimezone() {
        // Strips "GMT" from the phone's time zone; for example, "GMT+08:00" becomes "+08:00".
        val beforeZone = PhoneUtil.getTimezone().replace("GMT", "")
        val timeZone = SysTimeZone(beforeZone)
        MqttRequestManager.get().setSysTimeZone(timeZone, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // This is the last step of the password chain, so true here means the password,
                // login and time zone all succeeded.
                _sysSetting.postValue(true)

            }

            override fun onMessageFailed(errCode: Int) {
                _sysSetting.postValue(false)
            }
        })

    }

    fun setWiFiBasic(body: WiFiConfig) {
        MqttRequestManager.get().setWiFiBasic(body,object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _wifiSetting.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                // Failure is reported on mSysSetting, while success goes to mWiFiSetting.
                _sysSetting.postValue(false)
            }
        })
    }
}
