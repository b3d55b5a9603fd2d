/*
 * Connects to a chosen device over MQTT and then works out the device's working mode, publishing
 * the outcome through two LiveData streams. doConnectMqtt stores the device in Utils and retries
 * the connection on failure. Once connected, getBasicInfo fetches and stores the router's basic
 * info, retrying up to three attempts. When quickset_flag is nonzero, getSmartCheck runs after a
 * delay and polls until the mode is settled, and an "ap" result leads to a WAN line check.
 */
package com.obrelor.router.extendera18

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.GlobalLifeCycle
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.SmartCheck
import com.obrelor.base.bean.router.mqtt.SysBasicInfo
import com.obrelor.base.bean.router.mqtt.WanLine
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttClient
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class WorkModeCheckViewModel: BaseViewModel() {
    /**
     * Posts true only when the WAN response has lineup_status 1; a failed request posts false.
     */
    private val _wanLine = MutableLiveData<Boolean>()
    val mWanLine: LiveData<Boolean> = _wanLine
    /**
     * Every value posted in this class is "apclient", whether from a real answer, a failed request
     * or a missing capability.
     */
    private val _modeCheck = MutableLiveData<String>()
    val mModeCheck: LiveData<String> = _modeCheck
    /**
     * Shared by the connect retries and the basic-info retries, so each path resets it before
     * handing over to the next.
     */
    var tryConnectNewDeviceCount = 0

    fun getSmartCheck() {
        // Devices without the workmode capability skip the request and are reported as "apclient"
        // straight away.
        if (!Utils.judgeSupportFunction("/sys/workmode/get")) {
            _modeCheck.postValue("apclient")
            return
        }
        MqttRequestManager.get().doWorkModeCheck(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val rspParam = baseMsg.resp_data?.let { convert(it, SmartCheck::class.java) }
                // Any checkmode other than "ap" or "apclient" schedules another poll after 2000
                // ms, with no limit on how many polls run.
                when(rspParam!!.checkmode){
                    "ap"->{
                        getWanLine()
                    }
                    "apclient"->{
                        _modeCheck.postValue("apclient")
                    }
                    else->{
                        // Check is still in progress, poll again
                        timeFlow(viewModelScope, 2000L) {
                            getSmartCheck()
                        }
                    }
                }
            }
            override fun onMessageFailed(errCode: Int) {
                _modeCheck.postValue("apclient")
            }
        })
    }
    private fun getWanLine(){
        MqttRequestManager.get().getWanLine(object :IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val result = baseMsg.resp_data?.let { convert(it, WanLine::class.java) }
                _wanLine.postValue(result!!.lineup_status == 1)
            }
            override fun onMessageFailed(errCode: Int) {
                _wanLine.postValue(false)
            }
        })
    }

    fun doConnectMqtt(device: TendaDevice){
        // The device is stored in Utils before connecting, so requests made after the connection
        // use it.
        Utils.setCurrentManageDevice(device)
        tryConnectNewDeviceCount++
        Utils.setRequestLink(0)
        Utils.setManageSn(device.sn)
        Utils.setManageName(device.mark)
        Utils.setMageDevType(device.dev_type)
        Utils.setLocalDev(device.isLocalDev)
        Utils.setProduct(device.product)
        Utils.setMeshId(device.mesh_id)
        // A null or blank server address is passed on as an empty string.
        val ip = if (device.devserver_ip.isNullOrBlank()) ""else device.devserver_ip!!
        val clientId = Utils.getClientId()
        val options = MqttConfig()
        options.mContext = Utils.getApp()
        options.clientId = clientId
        options.ipAddr = ip
        MqttController.get().setMqttOptions(options, object : MqttClient.IMqttConnectListener{
            override fun onConnected() {
                // Resetting here gives getBasicInfo a fresh count for its three-attempt limit.
                tryConnectNewDeviceCount = 0
                getBasicInfo(device)
            }

            override fun onConnectFailed() {
                if ( tryConnectNewDeviceCount >= Int.MAX_VALUE ){
                    tryConnectNewDeviceCount = 0
                    MqttController.get().close(clientId)
                }else{ // 遍历尝试连接
                    // Each retry stores the device fields again and increments the counter once
                    // more.
                    doConnectMqtt(device)
                }
            }
        })
    }
    private fun getBasicInfo( device :TendaDevice){
        tryConnectNewDeviceCount++
        var isCntFinish = false
        MqttRequestManager.get().getSysBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                tryConnectNewDeviceCount = 0
                isCntFinish = true
                val data = baseMsg.resp_data?.let { convert(it, SysBasicInfo::class.java) }
                Utils.setRouterBasic(data!!)
                // A nonzero quickset_flag schedules the mode check 1500 ms later, while
                // checkMeshMode below runs at once either way.
                if (data.quickset_flag!=0) {
                    timeFlow(viewModelScope, 1500L) {
                        getSmartCheck()
                    }
                }
                checkMeshMode()
            }
            override fun onMessageFailed(errCode: Int) {
                // Starting from 0, the first call makes the count 1, and failures at 1 and 2
                // retry. A failure at 3 resets the count and stops, so there are three attempts in
                // all.
                if ( tryConnectNewDeviceCount >= 3 ){
                    tryConnectNewDeviceCount = 0
                    if(!isCntFinish){
                        isCntFinish = true
                    }
                }else{ // 遍历尝试连接
                    getBasicInfo(device)
                }
            }
        })
    }
    private fun checkMeshMode(){
        // The mesh event is raised only when the device supports this capability.
        if (Utils.judgeSupportFunction("/mesh/onboard/check")) {
            XLog.d("PUB_WORKMODE_CHECK ")
            GlobalLifeCycle.getInstance().checkMeshModeEventBus()
        }
    }

}
