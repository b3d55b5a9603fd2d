/*
 * Drives a router's first admin login, account binding and initial setup, sending requests over
 * MQTT and an HTTP repository and reporting each outcome through LiveData. A successful
 * doLoginDevice saves the password under the router's serial, stops the admin-password polling
 * and, when requested, calls doBindDevice, whose server call races a 10*1000L ms timeout that
 * reports false. setAdminPasswd saves the new password and then sets the time zone, and only that
 * last step reports success into mAdminSet. getAdminPasswd keeps rescheduling itself for cpe_dev
 * devices until login status is true, and onCleared cancels both jobs and removes the WiFi
 * listener.
 */
package com.obrelor.home.bind

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.BindMqttDev
import com.obrelor.base.bean.router.ExtenderSetPwd
import com.obrelor.base.bean.router.mqtt.AdminLogin
import com.obrelor.base.bean.router.mqtt.AdminPasswd
import com.obrelor.base.bean.router.mqtt.NodeLocation
import com.obrelor.base.bean.router.mqtt.NodeNick
import com.obrelor.base.bean.router.mqtt.PstiPwdErrorBean
import com.obrelor.base.bean.router.mqtt.SysTimeZone
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttAllMsgListener
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.NetworkUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import kotlinx.coroutines.Job

class BindRouterViewModel : BaseViewModel() {

    /**
     * Timeout job for doBindDevice; a successful response cancels it so that false is never posted
     * after true.
     */
    private var mBindTask: Job? = null

    /**
     * Retry job for getAdminPasswd polling; cancelled by a successful login and by onCleared.
     */
    private var mGetAdminPasswdTask: Job? = null

    /**
     * 初次登录状态
     */
    private val _loginStatus = MutableLiveData<Boolean>()
    /**
     * True after a successful login; delayGetAdminPasswd reads its current value to stop polling.
     */
    val mLoginStatus: LiveData<Boolean> = _loginStatus

    /**
     * 绑定设备
     */
    private val _bindResult = SingleLiveEvent<Boolean>()
    val mBindResult: LiveData<Boolean> = _bindResult

    /**
     * 设置信标
     */
    private val _placeSet = SingleLiveEvent<Boolean>()
    val mPlaceSet: LiveData<Boolean> = _placeSet

    private val _alias = MutableLiveData<String>()
    val mAlias: LiveData<String> = _alias

    /**
     * Fed by the WiFi listener registered in init; postValue lets that callback deliver from any
     * thread.
     */
    private val _wifiCnnt = MutableLiveData<Boolean>()
    val mWiFiCnnt: LiveData<Boolean> = _wifiCnnt

    /**
     * 修改新admin password
     */
    private val _adminSet = SingleLiveEvent<Boolean>()
    val mAdminSet: LiveData<Boolean> = _adminSet

    /**
     * EX设置路由器的账号密码
     */
    private val _extenderSetPwd = SingleLiveEvent<ExtenderSetPwd?>()
    val mExtenderSetPwd: LiveData<ExtenderSetPwd?> = _extenderSetPwd

    /**
     * 初次登录密码错误
     */
    private val _pstiPwdErrorBean = SingleLiveEvent<PstiPwdErrorBean?>()
    val mPstiPwdErrorBean: LiveData<PstiPwdErrorBean?> = _pstiPwdErrorBean

    init {
        // Registered for the view model's lifetime and removed again in onCleared.
        setNetChange()
    }

    /**
     * 设置WiFi变化
     */
    private fun setNetChange() {
        NetworkUtil.setWiFiChangeListener(object :NetworkUtil.NetChangeListener{
            override fun onNetChange(isConnected: Boolean) {
                _wifiCnnt.postValue(isConnected)
            }
        })
    }


    /**
     * 添加设备初次登录
     */
    fun doLoginDevice(passwd: String, isBind: Boolean, needBindLogin: Boolean = true) {
        // Binding follows a successful login only when both isBind and needBindLogin are true.
        val login = AdminLogin(passwd)
        MqttRequestManager.get().doAdminLogin(login,object : IMqttAllMsgListener {

            override fun onMessageFailed(errCode: Int) {
                super.onMessageFailed(errCode)
            }

            override fun onMessageReceived(baseMsgStr: String) {}

            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A successful login ends the admin-password polling, since the password is now
                // known.
                mGetAdminPasswdTask?.cancel()
                _loginStatus.postValue(true)
                // Throws if the cached router info or its sn is null.
                val sn = Utils.getRouterBasic()?.sn!!
                SPUtil.get().saveMqttDevManagePwd(sn,passwd)
                hideLoadDialog()
                if (isBind&&needBindLogin){//绑定设备
                    doBindDevice()
                }
            }

            override fun onMessageFailed(baseMsg: BaseMessage) {
                val bean = baseMsg.resp_data?.convert<PstiPwdErrorBean>()
                hideLoadDialog()
                // Error codes 5000 and 5002 return without posting anything, so observers receive
                // no result for them.
                if (baseMsg.err_code==5000||baseMsg.err_code==5002)return
                // Only a response carrying both left_count and left_times becomes a password-error
                // event; any other failure reports a plain false login status.
                if (bean?.left_count!=null&&bean?.left_times!=null){
                    _pstiPwdErrorBean.postValue(bean)
                }else{
                    _loginStatus.postValue(false)
                }
            }

        })
    }

    /**
     * 绑定设备
     */
     fun doBindDevice() {
        val model = Utils.getRouterBasic()?.model
        // Throws if getMeshId returns null.
        val bind = BindMqttDev(Utils.getUid(),Utils.getManageSn(),Utils.getMeshId()!!,Utils.getMageDevType(),model)
        // A device type of "travel" is sent to the server as "router".
        if (bind.dev_type=="travel") bind.dev_type="router"
        //超时
        mBindTask?.cancel()
        // False is posted if no successful response cancels this timer within 10*1000L ms.
        mBindTask = viewModelScope.timeFlow(10*1000L) {
            _bindResult.postValue(false)
        }
        // A response code other than 0 posts nothing here, leaving the timer to report false.
        launch {
            val response = RouterRepository.getInstant().bindMqttDev(bind)
            //绑定成功
            if (response.code==0){
                mBindTask?.cancel()
                _bindResult.postValue(true)
            }
            response
        }
    }

    /**
     * 设置节点的别名
     */
    fun setNodeNick(body: NodeNick) {
        MqttRequestManager.get().setSysAlias(body,object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Posts the alias that was sent, not a value read from the reply.
                _alias.postValue(body.alias)
            }
            override fun onMessageFailed(errCode: Int) {
            }

        })
    }

    /**
     * 设设置网络信标
     */
    fun setNodeLocation(body: NodeLocation) {
        MqttRequestManager.get().setSysLocation(body,object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _placeSet.postValue(true)
                // The cached router info is updated only after the device confirms; if no info is
                // cached, null is passed to setRouterBasic.
                val routerBasic = Utils.getRouterBasic()?.apply {
                    location = body.location
                }
                Utils.setRouterBasic(routerBasic)
            }

            override fun onMessageFailed(errCode: Int) {
                _placeSet.postValue(false)
            }

        })
    }

    /**
     * 设置系统时区
     */
    private fun setSysTimezone() {
        // Strips the "GMT" text so only the remaining offset is sent to the router.
        val timezone = PhoneUtil.getTimezone().replace("GMT","")
        val timezoneBody = SysTimeZone(timezone)
        MqttRequestManager.get().setSysTimeZone(timezoneBody,object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                  // This is the last step of the setAdminPasswd chain, so true here means both the
                  // password and the time zone were set.
                  _adminSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
                _adminSet.postValue(false)
            }

        })
    }

    override fun onCleared() {
        // Stops pending timers so they cannot post results or restart polling after the view model
        // is gone.
        mBindTask?.cancel()
        mGetAdminPasswdTask?.cancel()
        NetworkUtil.removeListener()
        super.onCleared()
    }

    /**
     * 设置新的admin password
     */
    fun setAdminPasswd(body: AdminPasswd) {
        MqttRequestManager.get().setAdminPasswd(body,object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Saved under the router's serial so the new password replaces the one stored at
                // login; throws if no router info is cached.
                val sn = Utils.getRouterBasic()!!.sn
                SPUtil.get().saveMqttDevManagePwd(sn,body.new_password)
                setSysTimezone()
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
                _adminSet.postValue(false)
            }

        })
    }

    /**
     * 获取设置的账号密码
     */
    fun getAdminPasswd() {
        val routerBasic = Utils.getRouterBasic()
        // Only devices with cpe_dev equal to 1 poll; missing router info also returns.
        if (routerBasic?.cpe_dev!=1)return
        MqttRequestManager.get().getAdminPasswd(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The cast throws if resp_data is absent or does not convert.
                val pwd = baseMsg.resp_data?.convert<ExtenderSetPwd>() as ExtenderSetPwd
                _extenderSetPwd.postValue(pwd)
                // Both success and failure schedule another attempt, so polling continues until
                // login succeeds or the view model is cleared.
                delayGetAdminPasswd()
            }

            override fun onMessageFailed(errCode: Int) {
                delayGetAdminPasswd()
            }

        })
    }

    /**
     * 未登录成功时隔一段时间再次获取
     */
    private fun delayGetAdminPasswd() {
        mGetAdminPasswdTask?.cancel()
        // The earlier job is already cancelled above, so after a successful login no further
        // attempt is scheduled.
        if (_loginStatus.value==true)return//已经登陆过
        mGetAdminPasswdTask= viewModelScope.timeFlow(10*1000L) {
            getAdminPasswd()
        }
    }
}
