/*
 * Fetches and saves the router's Wi-Fi feature config over MQTT for the TWT page. Each request's
 * listener posts its result into a private event that is exposed as read-only LiveData. postValue
 * can be called from any thread, so it does not matter which thread the listener runs on.
 */
package com.obrelor.router.twt

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.WifiFeatureCfgBean
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class TWTViewModel:BaseViewModel() {
    private val _twtConfigBean = SingleLiveEvent<WifiFeatureCfgBean>()
    val mTwtConfigBean: LiveData<WifiFeatureCfgBean> = _twtConfigBean

    private val _twtSet = SingleLiveEvent<Boolean>()
    val mTwtSet: LiveData<Boolean> = _twtSet


    fun getTwtConfig(){

        MqttRequestManager.get().getTwtCfg(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // resp_data is converted into a WifiFeatureCfgBean, and the activity's observer
                // stores it and refreshes the switch.
                _twtConfigBean.postValue(
                    baseMsg.resp_data?.let {
                        convert(
                            it,
                            WifiFeatureCfgBean::class.java
                        )
                    } as WifiFeatureCfgBean)
            }

            // A failed fetch posts nothing, so the page's bean stays null and pressing save sends
            // no request.
            override fun onMessageFailed(errCode: Int) {}
        })
    }

    fun setTwtConfig(wifiFeatureCfg: WifiFeatureCfgBean){
        MqttRequestManager.get().setTwtCfg(wifiFeatureCfg,object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A reply posts true; a failure posts false.
                _twtSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _twtSet.postValue(false)
            }
        })
    }
}
