/*
 * Fetches the WAN basic config over MQTT once when the ViewModel is created. It can be fetched
 * again through the public getWanBasic, and the parsed value is posted to mWanBasic. A failed
 * request posts nothing, so observers see no value in that case.
 */
package com.obrelor.router.network

import androidx.lifecycle.LiveData
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

/**
 * ViewModel for the network type selection screen.
 *
 * Retrieves the current WAN basic configuration via MQTT on initialization.
 * */
class NetworkTypeViewModel : BaseViewModel() {

    private val _wanBasic = SingleLiveEvent<WanBasicCfg>()
    val mWanBasic: LiveData<WanBasicCfg> = _wanBasic

    init {
        getWanBasic()
    }

    /**
     * 获取WAN基础配置
     */
    fun getWanBasic() {
        MqttRequestManager.get().getWanBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The raw payload is logged before parsing, so a reply that fails to convert can
                // still be inspected in the log.
                XLog.d("/wan/basic/get resp_data(raw) = ${baseMsg.resp_data}")
                // A missing or unconvertible payload returns early, so nothing is posted and an
                // earlier value is not replaced with null.
                val wanBasic = baseMsg.resp_data?.convert(WanBasicCfg::class.java) ?: return
                XLog.d("/wan/basic/get parsed wanType=${wanBasic.wanBasicCfg.wanType}, ispType=${wanBasic.wanBasicCfg.ispType}, area=${wanBasic.wanBasicCfg.area}, supportArea=${wanBasic.wanBasicCfg.supportArea}")
                _wanBasic.postValue(wanBasic)
            }

            override fun onMessageFailed(errCode: Int) {

            }
        })

    }
}
