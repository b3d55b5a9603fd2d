/*
 * Requests the WAN line status over MQTT and exposes it as a Boolean LiveData that is true only
 * when lineup_status equals 1. A request starts at construction and again on each getWanLine call.
 * A reply with any other status schedules another request one second later on the main looper, so
 * polling continues until status 1, a failure, or clearing. Failures post false and schedule
 * nothing.
 */
package com.obrelor.wizard.expander

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.WanLine
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class LineBlockViewModel : BaseViewModel() {

    private val _wanLine = MutableLiveData<Boolean>()
    val mWanLine: LiveData<Boolean> = _wanLine

    private val pollHandler = Handler(Looper.getMainLooper())

    /**
     * Written when the view model is cleared and read in the MQTT callback; being volatile makes
     * that write visible to whichever thread runs the callback.
     */
    @Volatile
    private var cleared = false

    init {
        getWanLine()
    }

    fun getWanLine() {
        MqttRequestManager.get().getWanLine(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The !! throws if resp_data is null or the conversion yields null.
                val bean = baseMsg.resp_data?.convert(WanLine::class.java)!!
                _wanLine.postValue(bean.lineup_status == 1)
                // Keep polling every second until the cable is reported as connected
                if (bean.lineup_status != 1 && !cleared){
                    pollHandler.postDelayed({ getWanLine()},1000)
                }
            }

            override fun onMessageFailed(errCode: Int) {
                _wanLine.postValue(false)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        cleared = true
        // Passing null removes every pending poll. The cleared flag also stops a reply already in
        // flight from scheduling a new one.
        pollHandler.removeCallbacksAndMessages(null)
    }
}
