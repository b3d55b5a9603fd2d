/*
 * Connects to a device the user picked, by one of two paths. The socket path (socketConnectRouter
 * then parseRouterToPage) stores account and device data, fetches system info and posts a page
 * code on mConnectOld. The MQTT path (doConnectMqtt, getBasicInfo, getAdminPasswd, doLoginDevice)
 * connects, checks the serial number and the password state, then posts on the other one-shot
 * events. Each path allows up to three attempts, counted in its own public counter. mSn is set in
 * getBasicInfo only when the serial numbers match, and the later password steps rely on that.
 */
package com.obrelor.home.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.ExtenderSetPwd
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.AdminLogin
import com.obrelor.base.bean.router.mqtt.SysBasicInfo
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttClient
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.constants.Constants
import com.obrelor.router.network.net.data.AccountBean
import com.obrelor.router.network.net.data.ICompletionListener
import com.obrelor.router.network.net.data.protocal.BaseResult
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser
import com.obrelor.router.network.net.socket.RequestManager
import com.obrelor.router.network.net.socket.SocketManagerAssignServer
import com.obrelor.router.network.net.socket.SocketManagerLocal
import com.obrelor.router.network.net.util.LocalDataUtils
import com.obrelor.router.network.net.util.LogUtil
import com.obrelor.router.network.net.util.SharedPreferencesUtils

class AddDeviceListViewModel : BaseViewModel() {

    /**
     * Attempt count for getSysBaisicInfo in parseRouterToPage. It is reset to 0 at the start of
     * socketConnectRouter, on success and when retries are given up.
     */
    var tryConnectOldDeviceCount = 0
    /**
     * Shared by the connect retries in doConnectMqtt and the request retries in getBasicInfo.
     * onConnected resets it to 0 before getBasicInfo increments it, so each phase gets its own
     * three attempts.
     */
    var tryConnectNewDeviceCount = 0

    /**
     * Serial number confirmed by getBasicInfo. doLoginDevice uses it as the key for the stored
     * manage password, and the failure branches use it to remove that password.
     */
    private var mSn = ""

    /**
     * Besides the codes noted below, 1 means a mesh device, 2 means Utils.goToMain() was true and
     * 3 means EMUtils.goToEMMain() was true.
     */
    private val _connectOld = SingleLiveEvent<Int>()
    val mConnectOld: LiveData<Int> = _connectOld//-2:另一个路由器，-1：连接失败，0：路由器
    /**
     * Posts null when the connection or basic-info retries run out, or when the admin password
     * request fails. Posts the device when quickset_flag is nonzero.
     */
    private val _mqttCnt = SingleLiveEvent<TendaDevice?>()
    val mMqttCnt: LiveData<TendaDevice?> = _mqttCnt
    private val _deviceLogin = SingleLiveEvent<TendaDevice>()
    val mDeviceLogin: LiveData<TendaDevice> = _deviceLogin
    private val _actionManage = SingleLiveEvent<Boolean>()
    val mActionManage: LiveData<Boolean> = _actionManage
    private val _setPasswd = SingleLiveEvent<Boolean>()
    val mSetPasswd: LiveData<Boolean> = _setPasswd
    private val _snSameTip = SingleLiveEvent<Boolean>()
    val mSnSameTip: LiveData<Boolean> = _snSameTip


    /**
     * Fills the NetWorkUtils singleton and the shared preferences with device, model and account
     * data. It also resets the local socket to devserver_ip. All of this happens before the first
     * info request in parseRouterToPage.
     */
    fun socketConnectRouter(device: TendaDevice) {
        val mesh_id = device.mesh_id
        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK)
        //Save manage info
        val spUtil = SPUtil.get()
        val models = spUtil.getDeviceCommonModels()
        val instance = NetWorkUtils.getInstence()
        instance.productMode = BusinessUtil.getDeviceDisPlayName(device)
        instance.actualProductMode = device.product
        instance.setDeviceCommonModels(models.models)
        instance.deviceCommonModelsVert = models.models_vert
        instance.deviceCommonModelsMesh = models.models_mesh
        instance.deviceCommonModelsMeshVert = models.models_mesh_vert
        instance.isShared = device.isShard
        instance.currentManageDevice = Utils.parseNewToOld(device)
        val uid = Utils.getUid()
        val psw = spUtil.accountPassword
        XLog.d("Account = $uid")
        //Save Account Info
        LocalDataUtils.saveLoginUser(AccountBean(spUtil.accountId, spUtil.phone, spUtil.email))
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", uid)
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", psw)
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "cloudUrl", BusinessUtil.getServerUrl())
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "device_id", spUtil.deviceId)
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "access_token", spUtil.getAccessToken())
        SharedPreferencesUtils.saveSharedPrefrences("login", "sn", device.sn)
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", device.mesh_id)
        SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", device.mark)
        val netWorkUtils = NetWorkUtils.getInstence()
        netWorkUtils.deviceId = spUtil.deviceId
        netWorkUtils.isLoginSuccess = SPUtil.get().isLogin
        if (!com.obrelor.router.network.net.util.SPUtil.get().isReleaseFlag()) {
            SocketManagerAssignServer.getInstance().setCurHost(if (spUtil.isChina) "" else "203.0.113.10")
        }
        SocketManagerLocal.getInstance().resetSocket(device.devserver_ip, javaClass.simpleName)
        NetWorkUtils.getInstence().host = device.devserver_ip
        // Resets the counter so that the increment in parseRouterToPage makes this call attempt 1.
        tryConnectOldDeviceCount = 0
        parseRouterToPage(device.sn, mesh_id)
    }

    private fun parseRouterToPage(sn: String, mesh_id: String?) {
        tryConnectOldDeviceCount++
        RequestManager.getRequestManager().requestService.getSysBaisicInfo(object : ICompletionListener {
            override fun onSuccess(result: BaseResult?) {
                LogUtil.i("parseRouterToPage", "parseRouterToPage onSuccess")
                tryConnectOldDeviceCount = 0
                if (result != null) {
                    val parser = result as Protocal0100Parser
                    // A response from a different serial number gives -2. Its info is not stored.
                    if (parser.sn != sn) {
                        _connectOld.postValue(-2)
                        return
                    }
                    NetWorkUtils.getInstence().setBaseInfo(parser)
                    // The checks run in order and the first true one wins. Example: with a blank
                    // mesh_id, a non-mesh parser and both goTo checks false, the code is 0.
                    if (EMUtils.goToEMMain()) {
                        _connectOld.postValue(3)
                    } else if (com.obrelor.router.network.net.util.Utils.goToMain()) {
                        _connectOld.postValue(2)
                    } else if (!mesh_id.isNullOrBlank() || com.obrelor.router.network.net.util.Utils.isMeshDevices(parser)) {
                        _connectOld.postValue(1)
                    } else {
                        _connectOld.postValue(0)
                    }
                } else {
                    _connectOld.postValue(-1)
                }
            }

            override fun onFailure(responseCode: Int) {
                LogUtil.i("parseRouterToPage", "parseRouterToPage onFailure responseCode：$responseCode")
                // Trace: attempts 1 and 2 fail and each retries after 500 ms. On the third failure
                // the count is 3, so it resets and posts -1.
                if (tryConnectOldDeviceCount >= 3) {
                    tryConnectOldDeviceCount = 0
                    _connectOld.postValue(-1)
                } else viewModelScope.timeFlow(500) { parseRouterToPage(sn, mesh_id) }
            }
        })
    }

    /**
     * Stores the device fields through Utils and then opens the MQTT connection. The counter is
     * incremented on every call, including recursive retries.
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
        // A null or blank server IP becomes an empty address.
        val ipaddr = if (!device.devserver_ip.isNullOrBlank()) device.devserver_ip!! else ""
        // The port is only parsed, not used
        if (!device.devserver_port.isNullOrBlank()) device.devserver_port!!.toInt()
        val clientId = Utils.getClientId()
        val config = MqttConfig()
        config.mContext = Utils.getApp()
        config.clientId = clientId
        config.ipAddr = ipaddr
        MqttController.get().setMqttOptions(config, object : MqttClient.IMqttConnectListener {
            override fun onConnected() {
                tryConnectNewDeviceCount = 0
                getBasicInfo(device)
            }
            // The third failed connect closes this clientId and posts null. Earlier failures call
            // doConnectMqtt again at once, with no delay.
            override fun onConnectFailed() {
                if (tryConnectNewDeviceCount >= 3) {
                    tryConnectNewDeviceCount = 0
                    MqttController.get().close(clientId)
                    _mqttCnt.postValue(null)
                } else doConnectMqtt(device)
            }
        })
    }

    private fun getBasicInfo(device: TendaDevice) {
        tryConnectNewDeviceCount++
        var isCntFinish = false
        MqttRequestManager.get().getSysBasic(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                tryConnectNewDeviceCount = 0
                isCntFinish = true
                val basic = baseMsg.resp_data?.convert(SysBasicInfo::class.java)
                // A serial mismatch only raises mSnSameTip. mSn and the router basic info stay
                // unset.
                if (device.sn != basic!!.sn) _snSameTip.postValue(true)
                else {
                    mSn = basic.sn
                    Utils.setRouterBasic(basic)
                    // A nonzero quickset_flag hands the device to mMqttCnt. When it is zero, a
                    // local MQTT link checks the admin password, and any other link goes straight
                    // to mDeviceLogin.
                    if (basic.quickset_flag != 0) {
                        _mqttCnt.postValue(device)
                    } else {
                        if(Utils.isMqttLocal()) getAdminPasswd(device)
                        else _deviceLogin.postValue(device)
                    }
                }
            }

            override fun onMessageFailed(errCode: Int) {
                if (tryConnectNewDeviceCount >= 3) {
                    tryConnectNewDeviceCount = 0
                    if (!isCntFinish){
                        _mqttCnt.postValue(null)
                        isCntFinish = true
                    }
                } else getBasicInfo(device)
            }
        })
    }

    /**
     * is_none 0 leads to a login with the stored password. Any other value removes the password
     * stored under mSn and asks for a new password through mSetPasswd.
     */
    private fun getAdminPasswd(device: TendaDevice) {
        MqttRequestManager.get().getAdminPasswd(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val setPwd = baseMsg.resp_data?.convert(ExtenderSetPwd::class.java)
                if (setPwd!!.is_none == 0) {
                    doLoginDevice(device)
                } else {
                    SPUtil.get().removeKey(mSn)
                    _setPasswd.postValue(true)
                }
            }

            // Failure makes no retry here. It posts null, as a failed connection does.
            override fun onMessageFailed(errCode: Int) {
                _mqttCnt.postValue(null)
            }
        })
    }

    /**
     * A blank stored password asks for manage action without sending a request. Otherwise it logs
     * in with AdminLogin, and mDeviceLogin fires on a reply.
     */
    private fun doLoginDevice(device: TendaDevice) {
        val pwd = SPUtil.get().getMqttDevManagePwd(mSn)
        if (pwd.isBlank()) {
            _actionManage.postValue(true)
        } else {
            val adminLogin = AdminLogin(pwd)
            MqttRequestManager.get().doAdminLogin(adminLogin, object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    _deviceLogin.postValue(device)
                }

                override fun onMessageFailed(errCode: Int) {
                    // A rejected password is removed, so the next call to doLoginDevice finds it
                    // blank.
                    SPUtil.get().removeKey(mSn)
                    // An extender with passwd_type 1 goes to mActionManage. An extender with any
                    // other passwd_type goes to mSetPasswd. Any other dev_type goes to
                    // mActionManage.
                    if (device.dev_type == "extender") {
                        if (device.passwd_type == 1) {
                            _actionManage.postValue(true)
                        } else {
                            _setPasswd.postValue(true)
                        }
                    } else {
                        _actionManage.postValue(true)
                    }
                }
            })
        }
    }
}
