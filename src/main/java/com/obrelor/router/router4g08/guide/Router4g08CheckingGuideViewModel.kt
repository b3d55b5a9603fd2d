/*
 * Drives the SIM-check step of a router setup guide over MQTT and reports each outcome through
 * SingleLiveEvent fields that the screen observes. doConnectMqtt connects and then fetches basic
 * system info, posting the serial number to mMqttCnt, or null after repeated failures.
 * getSimStatus, or setCurrentSlot for a chosen slot, yields a SimStatus. That status is either
 * reported as a blocking SIM state or followed by getSimInter, whose result goes to mSimInterInfo.
 * Two counters hold retry state across these asynchronous callbacks, so overlapping requests share
 * them.
 */
package com.obrelor.router.router4g08.guide

import androidx.lifecycle.LiveData

import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.bean.router.mqtt.SimStatusEnum
import com.obrelor.base.bean.router.mqtt.SysBasicInfo
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttClient
import com.obrelor.base.mqtt.MqttConfig
import com.obrelor.base.mqtt.MqttController
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class Router4g08CheckingGuideViewModel:BaseViewModel() {
    /**
     * Failure count shared by connect retries and getBasicInfo retries, and reset by every
     * success. With MAX_CONNECT_MQTT_COUNT at 3, failures at counts 0, 1 and 2 retry. A failure at
     * count 3 resets the counter and posts null, so there are four attempts at most.
     */
    private var currentConnectMqttCount = 0
    /**
     * Retry count for SIM status checks, shared by getSimStatus and handleDoubleSim. It is
     * incremented before the > test against MAX_CHECK_COUNT, so counts 1 to 3 retry. The fourth
     * failed or unsettled check posts null to mSimStatus, so there are four requests at most.
     */
    private var currentCheckCount = 0
    companion object{
        const val MAX_CONNECT_MQTT_COUNT = 3;
        const val MAX_CHECK_COUNT = 3;
    }

    /**
     * Some writes use value and others postValue. LiveData delivers a set value at once and a
     * posted one later on the main thread, so within one callback _isSim2 reaches observers before
     * the status posted beside it.
     */
    private val _mqttCnt = SingleLiveEvent<String>()
    val mMqttCnt:LiveData<String> = _mqttCnt
    private val _simStatus = SingleLiveEvent<Int>()
    val mSimStatus:LiveData<Int> = _simStatus
    private val _sim2Status = SingleLiveEvent<Int>()
    val mSim2Status:LiveData<Int> = _sim2Status
    private val _currentSlot = SingleLiveEvent<Int>()
    val mCurrentSlot:LiveData<Int> = _currentSlot
    private val _isSim2 = SingleLiveEvent<Boolean>()
    val mIsSim2:LiveData<Boolean> = _isSim2
    private val _gotoQuickly = SingleLiveEvent<Int>()
    val mGotoQuickly:LiveData<Int> = _gotoQuickly
    private val _simInterInfo = SingleLiveEvent<SimInterInfo>()
    val mSimInterInfo:LiveData<SimInterInfo> = _simInterInfo
    private val _isDoubleCardDevice = SingleLiveEvent<Boolean>()
    val mIsDoubleCardDevice:LiveData<Boolean> = _isDoubleCardDevice

    private val _allSimStatus = SingleLiveEvent<SimStatus>()
    val mAllSimStatus : LiveData<SimStatus> =  _allSimStatus
    private val _isAutoModel = SingleLiveEvent<Boolean>()
    val mIsAutoModel :  LiveData<Boolean> =  _isAutoModel


    fun setIsDoubleCardDevice(isDoubleCardDevice: Boolean){
        this._isDoubleCardDevice.value = isDoubleCardDevice
    }

    /**
     * Builds a SimStatus for a slot the user picked and passes it to handleDoubleSim. Slot 2 sets
     * mIsSim2 true and any other slot sets it false. When auto is true, the sim1Status argument is
     * dropped and null is put in its place.
     */
    fun setCurrentSlot(slot: Int,sim1Status: Int?,sim2Status: Int?,auto: Boolean) {
        this._currentSlot.value = slot
        if (slot == 2){
            this._isSim2.value= true
        }else{
            this._isSim2.value= false
        }
        val model = SimStatus(
            if (auto) null else sim1Status, sim2Status, slot
        )
        handleDoubleSim(model)
    }

    /**
     * Registers the config and a listener with MqttController. On connect, the listener resets the
     * shared counter and requests basic info. On failure, it calls doConnectMqtt again until the
     * counter limit, then posts null to mMqttCnt.
     */
    fun doConnectMqtt(mqttConfig: MqttConfig) {
        MqttController.get().setMqttOptions(mqttConfig,object : MqttClient.IMqttConnectListener {
            override fun onConnected() {
                currentConnectMqttCount = 0
                getBasicInfo()
            }

            override fun onConnectFailed() {
                if (currentConnectMqttCount >= MAX_CONNECT_MQTT_COUNT) {
                    currentConnectMqttCount = 0
                    _mqttCnt.postValue(null)
                } else {
                    currentConnectMqttCount++
                    doConnectMqtt(mqttConfig)
                }
            }
        })
    }


    private fun getBasicInfo() {
        MqttRequestManager.get().getSysBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                currentConnectMqttCount = 0
                // The converted info is stored through Utils.setRouterBasic before its sn is
                // posted to mMqttCnt.
                val info: SysBasicInfo = baseMsg.resp_data?.convert(SysBasicInfo::class.java)!!
                Utils.setRouterBasic(info)
                _mqttCnt.postValue(info.sn)
            }

            // Uses the same counter as connect failures, which onConnected reset to 0, so this
            // request also gets up to four attempts.
            override fun onMessageFailed(errCode: Int) {
                if (currentConnectMqttCount >= MAX_CONNECT_MQTT_COUNT) {
                    currentConnectMqttCount = 0
                    _mqttCnt.postValue(null)
                } else {
                    currentConnectMqttCount++
                    getBasicInfo()
                }
            }
        })
    }

    /**
     * Requests the status of all SIMs. A slot of null or 0 marks a single-card device, which is
     * judged here. Any other slot marks a dual-card device and goes to handleDoubleSim.
     */
    fun getSimStatus() {
        MqttRequestManager.get().getSimStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val model: SimStatus = baseMsg.resp_data?.convert(SimStatus::class.java)!!
                // Every received status is published unfiltered before any branching.
                _allSimStatus.value = model
                if (model.slot == null || model.slot == 0){
                    _isDoubleCardDevice.postValue(false)
                    // TD_STOPPAGE_DEFAULT leads straight to getSimInter. Not-inserted and lock
                    // statuses end the check by posting the status. Any other value counts as
                    // unsettled and is polled again.
                    if (model.sim_status == SimStatusEnum.TD_STOPPAGE_DEFAULT.value) {
                        currentCheckCount = 0
                        getSimInter()
                    } else if (model.sim_status == SimStatusEnum.TD_SIM_NO_INSERT.value
                        || model.sim_status == SimStatusEnum.TD_SIM_LOCK.value
                        || model.sim_status == SimStatusEnum.TD_SIM_LOCK_PIN.value
                        || model.sim_status == SimStatusEnum.TD_SIM_LOCK_PUK.value) {
                        currentCheckCount = 0
                        _simStatus.postValue(model.sim_status)
                    } else {
                        currentCheckCount++
                        if (currentCheckCount > MAX_CHECK_COUNT) {
                            _simStatus.postValue(null)
                            currentCheckCount = 0
                            return
                        }
                        getSimStatus()
                    }
                }else{
                    _isDoubleCardDevice.postValue(true)
                    handleDoubleSim(model)
                }
            }

            // Request failures count toward the same limit as unsettled statuses.
            override fun onMessageFailed(errCode: Int) {
                currentCheckCount++
                if (currentCheckCount > MAX_CHECK_COUNT) {
                    _simStatus.postValue(null)
                    currentCheckCount = 0
                    return
                }
                getSimStatus()
            }
        })
    }

    /**
     * Picks the next step from both card statuses, where a status counts as blocking if it is
     * not-inserted, locked, PIN-locked or PUK-locked. A null sim_status means only sim2 is judged
     * and mIsAutoModel gets false. Otherwise mIsAutoModel gets true and the branches below are
     * tested in order, with the first match winning. For example, sim_status LOCK_PIN with
     * sim2_status NO_INSERT fails the first three tests and matches the fourth, posting the PIN
     * status to mSimStatus with mIsSim2 false.
     */
    private fun handleDoubleSim(mSimStatus: SimStatus) {
        val mSim1Status = mSimStatus.sim_status
        val mSim2Status = mSimStatus.sim2_status
        if (mSim1Status == null){
            _isAutoModel.postValue(false)
            if (mSim2Status == SimStatusEnum.TD_SIM_NO_INSERT.value
                ||mSim2Status == SimStatusEnum.TD_SIM_LOCK.value
                ||mSim2Status == SimStatusEnum.TD_SIM_LOCK_PIN.value
                ||mSim2Status == SimStatusEnum.TD_SIM_LOCK_PUK.value) {
                currentCheckCount = 0
                _sim2Status.postValue(mSimStatus.sim2_status)
                _isSim2.value = true
            }else{
                currentCheckCount = 0
                getSimInter()
            }
        }else{
            _isAutoModel.postValue(true)
            // Both slots are empty: the sim1 status goes to mSimStatus, while mIsSim2 is set true.
            if (mSim1Status == SimStatusEnum.TD_SIM_NO_INSERT.value && mSim2Status == SimStatusEnum.TD_SIM_NO_INSERT.value) {
                currentCheckCount = 0
                _simStatus.postValue(mSimStatus.sim_status)
                _isSim2.value = true
            } else if (mSim1Status != SimStatusEnum.TD_SIM_NO_INSERT.value
                && mSim1Status != SimStatusEnum.TD_SIM_LOCK.value
                && mSim1Status != SimStatusEnum.TD_SIM_LOCK_PIN.value
                && mSim1Status != SimStatusEnum.TD_SIM_LOCK_PUK.value
                && mSim2Status != SimStatusEnum.TD_SIM_NO_INSERT.value
                && mSim2Status != SimStatusEnum.TD_SIM_LOCK.value
                && mSim2Status != SimStatusEnum.TD_SIM_LOCK_PIN.value
                && mSim2Status != SimStatusEnum.TD_SIM_LOCK_PUK.value) {
                // Neither card is blocking, so interface details are fetched.
                currentCheckCount = 0
                getSimInter()
            }  else if (mSim1Status == SimStatusEnum.TD_SIM_NO_INSERT.value){
                if (mSim2Status == SimStatusEnum.TD_SIM_LOCK.value
                    || mSim2Status == SimStatusEnum.TD_SIM_LOCK_PIN.value
                    || mSim2Status == SimStatusEnum.TD_SIM_LOCK_PUK.value){
                    currentCheckCount = 0
                    _sim2Status.postValue(mSimStatus.sim2_status)
                    _isSim2.value = true
                }else{
                    currentCheckCount = 0
                    getSimInter()
                }
            } else if (mSim2Status == SimStatusEnum.TD_SIM_NO_INSERT.value){
                // With sim2 empty, a locked sim1 is reported on mSimStatus; otherwise details are
                // fetched.
                if (mSim1Status == SimStatusEnum.TD_SIM_LOCK.value
                    || mSim1Status == SimStatusEnum.TD_SIM_LOCK_PIN.value
                    || mSim1Status == SimStatusEnum.TD_SIM_LOCK_PUK.value){
                    currentCheckCount = 0
                    _simStatus.postValue(mSimStatus.sim_status)
                    _isSim2.value = false
                }else{
                    currentCheckCount = 0
                    getSimInter()
                }
            } else if (mSim2Status == SimStatusEnum.TD_SIM_LOCK.value
                || mSim2Status == SimStatusEnum.TD_SIM_LOCK_PIN.value
                || mSim2Status == SimStatusEnum.TD_SIM_LOCK_PUK.value) {
                // Both cards are inserted and sim2 is locked, so sim2 is reported even if sim1 is
                // locked too.
                currentCheckCount = 0
                _sim2Status.postValue(mSimStatus.sim2_status)
                _isSim2.value = true
            } else {
                // Remaining case: both cards are inserted and sim2 is not blocking, so sim1 holds
                // the blocking status.
                if (mSim1Status == SimStatusEnum.TD_SIM_LOCK.value
                    || mSim1Status == SimStatusEnum.TD_SIM_LOCK_PIN.value
                    || mSim1Status == SimStatusEnum.TD_SIM_LOCK_PUK.value
                ) {
                    currentCheckCount = 0
                    _simStatus.postValue(mSimStatus.sim_status)
                    _isSim2.value = false
                } else {
                    currentCheckCount++
                    if (currentCheckCount > MAX_CHECK_COUNT) {
                        _simStatus.postValue(null)
                        currentCheckCount = 0
                        return
                    }
                    getSimStatus()
                }
            }
        }
    }

    /**
     * Fetches SIM interface details and posts them, or posts null on failure. Unlike the status
     * checks, it makes no retry.
     */
    fun getSimInter() {
        MqttRequestManager.get().getSimInter(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val info = baseMsg.resp_data?.convert(SimInterInfo::class.java)!!
                _simInterInfo.postValue(info)
            }

            override fun onMessageFailed(errCode: Int) {
                _simInterInfo.postValue(null)
            }
        })
    }

    /**
     * Lets the caller set a sim1 result directly. It resets the check counter, posts the given
     * status to mSimStatus and marks sim1 by setting mIsSim2 false.
     */
    fun setSelectSimStatus(status: Int) {
        currentCheckCount = 0
        _simStatus.postValue(status)
        _isSim2.value = false
    }
}
