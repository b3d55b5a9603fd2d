/*
 * Fetches the SIM band list from the router over MQTT in two stages and pushes a chosen band
 * setting back. getSimBand(1) starts a scan, and its reply stamps scanStartTime and switches to
 * polling with op 2. Polling repeats through delaySetSimBand until a non-empty band list arrives
 * or TIME_OUT has passed. The list, or null on failure, is posted to mCpeSimBandRes, and
 * setSimBand reports its outcome on mCpeSimBandSet.
 */
package com.obrelor.router.router4g08.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.CpeSimBandReq
import com.obrelor.base.bean.router.mqtt.CpeSimBandRes
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import kotlinx.coroutines.Job

class Router4g08BandViewModel : BaseViewModel() {


    companion object {
        /**
         * Compared with elapsed currentTimeMillis, so 120 * 1000 = 120000 ms, two minutes of
         * polling.
         */
        const val TIME_OUT = 120 * 1000
    }

    private val _cpeSimBandRes = SingleLiveEvent<CpeSimBandRes>()
    val mCpeSimBandRes: LiveData<CpeSimBandRes> = _cpeSimBandRes

    fun getSimBand(op: Int) {
        MqttRequestManager.get()
            .getSimBand(
                CpeSimBandReq(op),
                object : IMqttMsgListener {
                    override fun onMessageFailed(errCode: Int) {
                        // A failed start request gives up at once, while a failed poll is retried
                        // until the window closes. Polling with op 2 before any op 1 leaves
                        // scanStartTime at -1, so the window counts as already closed.
                        if (op == 1) {
                            _cpeSimBandRes.postValue(null)
                        } else if (TIME_OUT < System.currentTimeMillis() - scanStartTime) {
                            _cpeSimBandRes.postValue(null)
                        } else {
                            delaySetSimBand(op)
                        }
                    }

                    override fun onMessageReceived(baseMsg: BaseMessage) {
                        // A reply without resp_data, or one that does not convert, throws here.
                        val resp = baseMsg.resp_data?.convert(CpeSimBandRes::class.java)!!
                        if (op == 1) {
                            // The window starts at this reply: with the stamp at t, an empty list
                            // at t+119000 ms is polled again, but one at t+121000 ms is posted as
                            // is.
                            scanStartTime = System.currentTimeMillis()
                            getSimBand(2)
                        } else if (resp.band_list.size <= 0 && TIME_OUT >= System.currentTimeMillis() - scanStartTime) {
                            //如果长度小于0，并且经历的方式时间少于TIME_OUT,再获取一次
                            delaySetSimBand(op)
                        } else {
                            _cpeSimBandRes.postValue(resp)
                        }
                    }
                })

    }

    /**
     * Holds the one pending retry, which is cancelled before another is scheduled.
     */
    private var mSetSimBand: Job? = null

    private fun delaySetSimBand(op: Int) {
        mSetSimBand?.cancel()
        mSetSimBand = viewModelScope.timeFlow(2000) {
            getSimBand(op)
        }
    }

    private var scanStartTime: Long = -1

    private val _cpeSimBandSet = SingleLiveEvent<Boolean>()
    val mCpeSimBandSet: LiveData<Boolean> = _cpeSimBandSet
    /**
     * Any reply counts as success, because its content is never read.
     */
    fun setSimBand(params: CpeSimBandRes) {
        MqttRequestManager.get().setSimBand(
            params, object : IMqttMsgListener {
                override fun onMessageFailed(errCode: Int) {
                    _cpeSimBandSet.postValue(false)
                }

                override fun onMessageReceived(baseMsg: BaseMessage) {
                    _cpeSimBandSet.postValue(true)
                }

            }
        )
    }

}
