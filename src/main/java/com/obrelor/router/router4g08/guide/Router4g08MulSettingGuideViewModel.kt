/*
 * Reads the router's SIM status and WAN settings over MQTT as soon as it is built, and reads or
 * writes the SIM dial settings when the screen asks. Each request goes through MqttRequestManager
 * with a listener. The reply's resp_data is converted to a bean and posted to a private
 * SingleLiveEvent, which the screen observes through the matching read-only LiveData. Updates use
 * postValue, so they can be made from the listener's thread.
 */
package com.obrelor.router.router4g08.guide

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.CpeWanInfo
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class Router4g08MulSettingGuideViewModel : BaseViewModel() {
    //SIM卡拨号信息
    private val _simInterInfo = SingleLiveEvent<SimInterInfo>()
    val mSimInterInfo: LiveData<SimInterInfo> = _simInterInfo

    //设置SIM卡拨号信息
    private val _setSimInter = SingleLiveEvent<Boolean>()
    val mSetSimInter: LiveData<Boolean> = _setSimInter

    //是否为双卡设备
    private val _isDoubleCardDevice = SingleLiveEvent<Boolean>()
    val mIsDoubleCardDevice: LiveData<Boolean> = _isDoubleCardDevice

    //当前卡槽
    private val _currentWorkingSim = SingleLiveEvent<Int>()
    val mCurrentWorkingSim: LiveData<Int> = _currentWorkingSim

    //wan口类型
    private val _wanBasic = SingleLiveEvent<CpeWanInfo>()
    val mWanBasic: LiveData<CpeWanInfo> = _wanBasic

    /**
     * Only status and WAN info load here; the screen must call getSimInter before mSimInterInfo
     * emits anything.
     */
    init {
        getSimStatus()
        getCpeWan()
    }

    fun getSimInter() {
        MqttRequestManager.get().getSimInter(object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A reply without resp_data posts null, the same as a failure at 48, so observers
                // must accept null.
                _simInterInfo.postValue(baseMsg.resp_data?.convert(SimInterInfo::class.java))
            }

            override fun onMessageFailed(errCode : Int) {
                _simInterInfo.postValue(null)
            }

        })
    }


    fun setSimInter(params: SimInterInfo) {
        MqttRequestManager.get().setSimInter(params,object : IMqttMsgListener{
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Success here means only that a reply arrived; its body is never read.
                _setSimInter.postValue(true)
            }

            override fun onMessageFailed(errCode : Int) {
                _setSimInter.postValue(false)
            }

        })
    }

    fun getSimStatus() {
        MqttRequestManager.get().getSimStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A reply without a body posts nothing, and a failure at 78 posts nothing either,
                // so neither event fires in those cases.
                val data = baseMsg.resp_data?.convert(SimStatus::class.java) ?: return
                // The device counts as dual-card exactly when sim2_status is present. Only then is
                // the slot posted, falling back to 0 when slot is null. Example: sim2_status set
                // and slot null posts true, then 0.
                _isDoubleCardDevice.postValue(data.sim2_status != null)
                if (data.sim2_status != null){
                    _currentWorkingSim.postValue(data.slot ?: 0)
                }
            }

            override fun onMessageFailed(errCode : Int) {

            }

        })
    }

    private fun getCpeWan() {
        MqttRequestManager.get().getCpeWan(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Only a converted non-null value is posted; empty replies and failures leave
                // mWanBasic unchanged.
                baseMsg.resp_data?.convert(CpeWanInfo::class.java)?.let { _wanBasic.postValue(it) }
            }

            override fun onMessageFailed(errCode : Int) {

            }

        },false)
    }
}
