/*
 * Reads and writes the router's Wi-Fi time schedule over MQTT, where the router may use either a
 * list of time slots or a single slot. getTimeWiFi turns either reply into a WiFiTimeList, posts
 * it to mTimeWiFiList and records in isWifiTimeList which form it saw. setTimeWiFi uses that flag
 * to choose the matching request, so a fetch should complete before a save. Each save result is
 * posted as true or false through mWiFiSet.
 */
package com.obrelor.router.timewifi

import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.mqtt.WiFiTime
import com.obrelor.base.bean.router.mqtt.WiFiTimeList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

/**
 * @Description 智能休眠vm
 */
class TimeWiFiViewModel : BaseViewModel() {

    /**
     * Defaults to false, so before any fetch has set it, setTimeWiFi sends the single-slot
     * request.
     */
    var isWifiTimeList = false

    private val _wifiSet = SingleLiveEvent<Boolean>()

    val mWiFiSet: LiveData<Boolean> = _wifiSet

    private val _timeWiFiList = SingleLiveEvent<WiFiTimeList>()

    val mTimeWiFiList: LiveData<WiFiTimeList> = _timeWiFiList

    fun setTimeWiFi(timeWiFi: WiFiTimeList) {
        if (isWifiTimeList) {
            MqttRequestManager.get().setSmartWiFiTimeList(timeWiFi, object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    _wifiSet.postValue(true)
                }

                override fun onMessageFailed(errCode: Int) {
                    _wifiSet.postValue(false)
                }
            })
        } else {
            // Sends only the first entry, so the list must not be empty, and any later entries are
            // not sent.
            MqttRequestManager.get().setSmartWiFiTime(timeWiFi.wifiTimeList[0], object : IMqttMsgListener {
                override fun onMessageReceived(baseMsg: BaseMessage) {
                    _wifiSet.postValue(true)
                }

                override fun onMessageFailed(errCode: Int) {
                    _wifiSet.postValue(false)
                }
            })
        }
    }

    fun getTimeWiFi() {
        MqttRequestManager.get().getSmartWiFiTime(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Converts resp_data to JSON and back into a JsonObject so its keys can be checked
                // before a bean type is chosen.
                val jsonObject = GsonUtils.fromJson(GsonUtils.toJson(baseMsg.resp_data), JsonObject::class.java)
                // A reply with a "wifiTimeList" key is read as the list form; any other reply is
                // read as one WiFiTime.
                val result = if (jsonObject.has("wifiTimeList")) {
                    //多个时间段
                    isWifiTimeList = true
                    GsonUtils.fromJson(jsonObject.toString(), WiFiTimeList::class.java)
                } else {
                    //封装成WiFiTimeList对象
                    isWifiTimeList = false
                    val wifiTime = GsonUtils.fromJson(jsonObject.toString(), WiFiTime::class.java)
                    // Wraps the single slot in a one-element list that also carries its wifiTimeEn
                    // value, so observers handle both forms the same way.
                    WiFiTimeList(wifiTime.wifiTimeEn, mutableListOf(wifiTime))
                }
                _timeWiFiList.postValue(result)
            }

            override fun onMessageFailed(errCode: Int) {
            }

        })
    }

}
