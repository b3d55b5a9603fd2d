/*
 * Runs the repeater's admin-password, admin-login and device-bind steps over MQTT and the router
 * repository, and reports results through two one-shot observable booleans. setAdminPasswd saves
 * the new plain password under the cached router's serial. doLoginDevice later reads the password
 * stored under the serial it is given, so the two only match when the caller passes that same
 * serial. With isBind true, a successful login moves on to doBindDevice, and mDeviceLogin is then
 * posted only from the bind result.
 */
package com.obrelor.wizard.expander.adminpwd

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.BindMqttDev
import com.obrelor.base.bean.router.mqtt.AdminLogin
import com.obrelor.base.bean.router.mqtt.AdminPasswd
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils

class RepeatAdminViewModel : BaseViewModel(){

    private val _adminSet = SingleLiveEvent<Boolean>()
    val mAdminSet: LiveData<Boolean> = _adminSet
    private val _deviceLogin = SingleLiveEvent<Boolean>()
    val mDeviceLogin: LiveData<Boolean> = _deviceLogin

    fun setAdminPasswd(body: AdminPasswd) {
        MqttRequestManager.get().setAdminPasswd(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The !! throws if no router basic info is cached. The plain new_password is
                // stored, not the hashed value that was sent.
                SPUtil.get().saveMqttDevManagePwd(Utils.getRouterBasic()!!.sn,body.new_password)
                _adminSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
                _adminSet.postValue(false)
            }

        })
    }

    fun doLoginDevice(isBind: Boolean, mSn: String) {
        //登录管理账号
        val pwd: String = SPUtil.get().getMqttDevManagePwd(mSn)
        val adminLogin = AdminLogin(pwd)
        MqttRequestManager.get().doAdminLogin(adminLogin, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // When binding, nothing is posted here; the outcome comes from doBindDevice.
                if (isBind) {
                    doBindDevice()
                } else {
                    hideLoadDialog()
                    _deviceLogin.postValue(true)
                }
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
                _deviceLogin.postValue(false)
            }
        })
    }

    fun doBindDevice() {
        val model = Utils.getRouterBasic()?.model
        val dev =
            BindMqttDev(Utils.getUid(),
                Utils.getManageSn(),
                Utils.getMeshId()!!,
                Utils.getMageDevType(),
                model)
        launch {
            val response = RouterRepository.instant.bindMqttDev(dev)
            // Only code 0 posts true. Any other code posts nothing, so observers see no false for
            // a failed bind.
            if (response.code == 0) {
                _deviceLogin.postValue(true)
            }
            hideLoadDialog()
            // The block's last expression hands the response back to launch.
            response
        }
    }
}
