/*
 * Holds the WPS state for WPSActivity and polls the router's WPS config over MQTT. Polling starts
 * in onResume, and each reply or failure schedules the next fetch through doWPSLoop. Replies are
 * posted as single events: the raw config, the success of a set request and the end of a tracked
 * session. The activity feeds back isWPSOpen through setWpsOpen and clears the shared fields with
 * resetWpsStatus.
 */
package com.obrelor.router.wps

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.WiFiWpsList
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

import kotlinx.coroutines.Job

class WPSViewModel : BaseViewModel() {
    /**
     * Set by the activity once it has seen an active device. A session counts as ended only while
     * this is true.
     */
    private var isWPSOpen = false
    /**
     * Becomes true when a set request gets a reply. The next poll that shows an active device
     * consumes it.
     */
    private var mDataSaved = false
    private var mWPSTask: Job? = null
    private var mWPSSn: String = ""

    private val _wpsConfig = SingleLiveEvent<WiFiWpsList>()
    val mWpsConfig: LiveData<WiFiWpsList> = _wpsConfig

    private val _wpsSet = SingleLiveEvent<Boolean>()
    val mWpsSet: LiveData<Boolean> = _wpsSet

    private val _wpsEnable = SingleLiveEvent<Boolean>()
    val mWpsEnable: LiveData<Boolean> = _wpsEnable

    override fun onResume() {
        super.onResume()
        getWPSConfig()
    }

    override fun onCleared() {
        super.onCleared()
        mWPSTask?.cancel()
    }

    private fun doWPSLoop() {
        // Cancelling first keeps a single scheduled fetch, even though every reply and failure
        // calls this.
        mWPSTask?.cancel()
        mWPSTask = viewModelScope.timeFlow(1000) {
            getWPSConfig()
        }
    }


    /**
     * Each reply or failed request re-arms the poll.
     */
    private fun getWPSConfig() {
        MqttRequestManager.get().getWPSConfig(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // A missing resp_data makes this cast throw, which arrives as a failed request.
                val res = baseMsg.resp_data?.convert(WiFiWpsList::class.java) as WiFiWpsList
                _wpsConfig.postValue(res)

                // A device that is inactive but matches the tracked sn while isWPSOpen is set ends
                // that session, and mEnable posts true. The first active device becomes the
                // tracked sn and may post the pending set success.
                for (device in res.wifi_wps_list) {
                    if (device.wpsStatus_n != 0) {
                        if (device.sn == mWPSSn && device.wpsStatus_n != 0 && isWPSOpen) {
                            mWPSSn = ""
                            //config wps关闭
                            _wpsEnable.postValue(true)
                        }
                        continue
                    }
                    mWPSSn = device.sn
                    //config向服务器保存数据状态
                    if (mDataSaved) {
                        mDataSaved = false
                        _wpsSet.postValue(true)
                    }
                    break
                }
                doWPSLoop()
            }

            override fun onMessageFailed(errCode: Int) {
                doWPSLoop()
            }
        })
    }


    fun resetWpsStatus(){
        mWPSSn = ""
        isWPSOpen = false
        mDataSaved = false
    }

    fun setWpsOpen(isOpen: Boolean) {
        isWPSOpen = isOpen
    }

    //wps打开中，如果开关改变状态,打开wps状态，修改开关状态，config
    fun setWPSConfig(body: WiFiWpsList, sn: String) {
        // The flag is cleared before sending, so a reply to an earlier request cannot be reported
        // as success for this one.
        mWPSSn = sn
        //置标志位，表明config下发数据
        mDataSaved = false
        MqttRequestManager.get().setWPSConfig(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                mDataSaved = true
            }

            override fun onMessageFailed(errCode: Int) {
                // Posting false makes the activity close its waiting dialog and show the
                // save-failed toast.
                _wpsSet.postValue(false)
            }
        })
    }
}
