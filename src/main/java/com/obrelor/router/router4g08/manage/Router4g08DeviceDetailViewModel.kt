/*
 * Polls the router's basic system information over MQTT from the moment the view model is created.
 * Each reply is stored in Utils before being posted to mBasicInfo, so readers of the cache see it
 * first. Success and failure both schedule the next getRouterBasic through timeFlow(6000) in
 * viewModelScope, which stops when the view model is cleared.
 */
package com.obrelor.router.router4g08.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.SysBasicInfo
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class Router4g08DeviceDetailViewModel : BaseViewModel(){

    private val _basicInfo = SingleLiveEvent<SysBasicInfo>()
    val mBasicInfo: LiveData<SysBasicInfo> = _basicInfo

    init {
        getRouterBasic()

    }

    fun getRouterBasic() {
        MqttRequestManager.get().getSysBasic(object : IMqttMsgListener{
            override fun onMessageFailed(errCode: Int) {
                viewModelScope.timeFlow(6000) {
                    getRouterBasic()
                }
            }

            override fun onMessageReceived(baseMsg: BaseMessage) {
                val resp = baseMsg.resp_data?.convert(SysBasicInfo::class.java)
                // A reply without resp_data, or one that fails to convert, throws here.
                Utils.setRouterBasic(resp!!)
                _basicInfo.postValue(resp)

                viewModelScope.timeFlow(6000) {
                    getRouterBasic()
                }
            }

        })
    }

}
