/*
 * Drives a router network-settings screen by sending MQTT requests through MqttRequestManager and
 * republishing the results as read-only LiveData. Construction shows the load dialog and fires
 * four queries: SIM status, WAN basics, SIM interface and failover. Each later resume sends a SIM
 * band query. Each successful reply is converted from resp_data and posted with postValue, so
 * callbacks may arrive on any thread. Set calls post true or false, and only some failed fetches
 * post anything. The SIM status reply chooses between the single-card and dual-card paths, and the
 * dual-card settings are held only in local LiveData.
 */
package com.obrelor.router.router4g08.manage

import androidx.lifecycle.LiveData
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.bean.router.mqtt.CpeFailover
import com.obrelor.base.bean.router.mqtt.CpeSimBandReq
import com.obrelor.base.bean.router.mqtt.CpeSimBandRes
import com.obrelor.base.bean.router.mqtt.SimInterInfo
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.bean.router.mqtt.SimStatusEnum
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager
import com.obrelor.base.utils.Utils

class Router4g08NetworkSettingViewModel : BaseViewModel() {

    /**
     * Each pair keeps the writable SingleLiveEvent private and exposes it only as LiveData, so
     * values change only from inside this ViewModel.
     */
    private val _wanBasic = SingleLiveEvent<WanBasicCfg>()
    val mWanBasic: LiveData<WanBasicCfg> = _wanBasic

    private val _wanBasicSet = SingleLiveEvent<Boolean>()
    val mWanBasicSet: LiveData<Boolean> = _wanBasicSet

    /**
     * The type is nullable because getSimInter posts null on failure, which lets observers tell a
     * failed fetch from a result.
     */
    private val _simInterInfo = SingleLiveEvent<SimInterInfo?>()
    val mSimInterInfo: LiveData<SimInterInfo?> = _simInterInfo

    private val _setSimInter = SingleLiveEvent<Boolean>()
    val mSetSimInter: LiveData<Boolean> = _setSimInter

    private val _cpeFailoverGet = SingleLiveEvent<CpeFailover>()
    val mCpeFailoverGet: LiveData<CpeFailover> = _cpeFailoverGet

    private val _cpeFailoverSet = SingleLiveEvent<Boolean>()
    val mCpeFailoverSet: LiveData<Boolean> = _cpeFailoverSet

    private val _cpeSimBandRes = SingleLiveEvent<CpeSimBandRes>()
    val mCpeSimBandRes: LiveData<CpeSimBandRes> = _cpeSimBandRes

    /**
     * Posted only for single-card devices, and only when sim_status equals one of the five
     * SimStatusEnum values listed in getSimStatus.
     */
    private val _simStatus = SingleLiveEvent<Int>()
    val mSimStatus: LiveData<Int> = _simStatus

    // 双卡设备相关 LiveData
    private val _isDoubleCardDevice = SingleLiveEvent<Boolean>()
    /**
     * The four dual-card values below are posted only when the SIM status reply carries a non-null
     * sim2_status.
     */
    val mIsDoubleCardDevice: LiveData<Boolean> = _isDoubleCardDevice

    private val _currentWorkingSim = SingleLiveEvent<Int>()
    val mCurrentWorkingSim: LiveData<Int> = _currentWorkingSim

    private val _simAllStatus = SingleLiveEvent<SimStatus>()
    val mSimAllStatus: LiveData<SimStatus> = _simAllStatus

    private val _sim2Status = SingleLiveEvent<Int>()
    val mSim2Status: LiveData<Int> = _sim2Status

    // 双卡参数管理
    private val _mobileDataSwitch = SingleLiveEvent<Boolean>()
    /**
     * These seven values are seeded by initializeDoubleCardSettings and then changed by the
     * setters at the end of the class, with no MQTT traffic either way.
     */
    val mMobileDataSwitch: LiveData<Boolean> = _mobileDataSwitch

    private val _mobileData = SingleLiveEvent<Boolean>()
    val mMobileData: LiveData<Boolean> = _mobileData

    private val _dataRoaming = SingleLiveEvent<Boolean>()
    val mDataRoaming: LiveData<Boolean> = _dataRoaming

    private val _mobileDataOption = SingleLiveEvent<String>()
    val mMobileDataOption: LiveData<String> = _mobileDataOption

    private val _band = SingleLiveEvent<String>()
    val mBand: LiveData<String> = _band

    private val _profileName = SingleLiveEvent<String>()
    val mProfileName: LiveData<String> = _profileName

    private val _wiredBackup = SingleLiveEvent<Boolean>()
    val mWiredBackup: LiveData<Boolean> = _wiredBackup

    private val _networkStatus = SingleLiveEvent<String>()
    val mNetworkStatus: LiveData<String> = _networkStatus

    init {
        // The four requests are sent in this order, but each reply arrives in its own callback, so
        // observers can receive results in any order.
        showLoadDialog()
        getSimStatus()
        getWanBasic()
        getSimInter()
        getCpeFailover()
    }

    override fun onResume() {
        super.onResume()
        // The band is queried again on every resume, using the default request because no argument
        // is passed.
        setSimBand()
    }

    private fun getWanBasic() {
        MqttRequestManager.get().getWanBasic(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _wanBasic.postValue(baseMsg.resp_data?.convert<WanBasicCfg>() as WanBasicCfg)
            }

            override fun onMessageFailed(errCode: Int) {

            }

        })
    }

    fun setWanBasic(body: WanBasicCfg) {
        // The send time is captured so the failure log can report how many milliseconds passed
        // before the error.
        val currentTimeMillis = System.currentTimeMillis()
        MqttRequestManager.get().setWanBasic(body, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Only after the router answers, the submitted body is handed to
                // Utils.setRouterWanBasic. The router's reply is not passed on.
                Utils.setRouterWanBasic(body)
                // Any reply counts as success, because resp_data is not inspected. setSimInter and
                // setCpeFailover follow the same rule.
                _wanBasicSet.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                XLog.d("errorCode == $errCode 时间间隔 ${System.currentTimeMillis() - currentTimeMillis}")
                _wanBasicSet.postValue(false)
            }

        })
    }

    fun getSimInter() {
        MqttRequestManager.get().getSimInter(object : IMqttMsgListener {

            override fun onMessageFailed(errCode: Int) {
                _simInterInfo.postValue(null)
            }

            override fun onMessageReceived(baseMsg: BaseMessage) {
                _simInterInfo.postValue(baseMsg.resp_data?.convert<SimInterInfo>() as SimInterInfo)
            }

        })
    }

    fun setSimInter(params: SimInterInfo) {
        MqttRequestManager.get().setSimInter(params, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _setSimInter.postValue(true)
            }

            override fun onMessageFailed(errCode: Int) {
                _setSimInter.postValue(false)
            }

        })
    }

    private fun getCpeFailover() {
        MqttRequestManager.get().getCpeFailover(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // Unlike getSimInter, a failed failover fetch posts nothing, so observers of
                // mCpeFailoverGet simply receive no value.
                _cpeFailoverGet.postValue(baseMsg.resp_data?.convert<CpeFailover>() as CpeFailover)
            }

            override fun onMessageFailed(errCode: Int) {

            }

        })
    }

    fun setCpeFailover(params: CpeFailover) {
        MqttRequestManager.get().setCpeFailover(params, object : IMqttMsgListener {

            override fun onMessageFailed(errCode: Int) {
                _cpeFailoverSet.postValue(false)
            }

            override fun onMessageReceived(baseMsg: BaseMessage) {
                _cpeFailoverSet.postValue(true)
            }
        })
    }

    private fun setSimBand(params: CpeSimBandReq? = null) {
        // The method sends a getSimBand query. With a null argument, as onResume passes, it builds
        // CpeSimBandReq(4) instead.
        MqttRequestManager.get().getSimBand(params ?: CpeSimBandReq(4), object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                _cpeSimBandRes.postValue(baseMsg.resp_data?.convert<CpeSimBandRes>() as CpeSimBandRes)
            }

            override fun onMessageFailed(errCode: Int) {
            }
        })
    }

    private fun getSimStatus() {
        MqttRequestManager.get().getSimStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val simStatus = baseMsg.resp_data?.convert<SimStatus>() as SimStatus
                
                // 检查是否为双卡设备
                if (simStatus.sim2_status != null) {
                    _isDoubleCardDevice.postValue(true)
                    // A missing slot is published as 0. setNetworkStatus then treats it like any
                    // non-1 slot.
                    _currentWorkingSim.postValue(simStatus.slot ?: 0)
                    _simAllStatus.postValue(simStatus)
                    _sim2Status.postValue(simStatus.sim2_status)
                    
                    // 设置当前工作SIM卡的状态
                    setNetworkStatus(simStatus)
                    
                    // 初始化双卡设备的默认设置
                    initializeDoubleCardSettings()
                } else {
                    _isDoubleCardDevice.postValue(false)
                    // 单卡设备
                    if (simStatus.sim_status == SimStatusEnum.TD_STOPPAGE_DEFAULT.value
                        || simStatus.sim_status == SimStatusEnum.TD_SIM_NO_INSERT.value
                        || simStatus.sim_status == SimStatusEnum.TD_SIM_LOCK.value
                        || simStatus.sim_status == SimStatusEnum.TD_SIM_LOCK_PIN.value
                        || simStatus.sim_status == SimStatusEnum.TD_SIM_LOCK_PUK.value
                    ) {
                        _simStatus.postValue(simStatus.sim_status)
                    }
                }
            }

            override fun onMessageFailed(errCode: Int) {

            }
        })
    }

    private fun setNetworkStatus(simStatus: SimStatus) {
        // Slot 1 reads sim_status. Every other slot, including 0 and null, reads sim2_status. For
        // example, slot = 2 with sim2_status = TD_SIM_NO_INSERT.value gives the no-card label.
        val currentSimStatus = when (simStatus.slot) {
            1 -> simStatus.sim_status
            else -> simStatus.sim2_status
        }
        
        // Each of the five known values maps to its own display label. Any other value, including
        // a null status, falls through to the unknown-state label.
        _networkStatus.postValue(when (currentSimStatus) {
            SimStatusEnum.TD_STOPPAGE_DEFAULT.value -> "联网正常"
            SimStatusEnum.TD_SIM_NO_INSERT.value -> "未插卡"
            SimStatusEnum.TD_SIM_LOCK.value -> "SIM卡锁"
            SimStatusEnum.TD_SIM_LOCK_PIN.value -> "PIN码锁"
            SimStatusEnum.TD_SIM_LOCK_PUK.value -> "PUK码锁"
            else -> "未知状态"
        })
    }
    
    /**
     * 初始化双卡设备的默认设置
     */
    private fun initializeDoubleCardSettings() {
        // 移动数据开关
        _mobileDataSwitch.postValue(false)
        
        // 移动数据
        _mobileData.postValue(true)
        
        // 数据漫游
        _dataRoaming.postValue(false)
        
        // 上网方式
        _mobileDataOption.postValue("自动")
        
        // Band
        _band.postValue("自动")
        
        // PDN/PPD
        _profileName.postValue("ctlte")
        
        // 有线备份
        _wiredBackup.postValue(false)
        
    }
    
    /**
     * 更新移动数据开关状态
     */
    fun setMobileDataSwitch(enabled: Boolean) {
        // Like the other setters below, this only republishes the value for observers and sends
        // nothing to the router.
        _mobileDataSwitch.postValue(enabled)
    }
    
    /**
     * 更新移动数据状态
     */
    fun setMobileData(enabled: Boolean) {
        _mobileData.postValue(enabled)
    }
    
    /**
     * 更新数据漫游状态
     */
    fun setDataRoaming(enabled: Boolean) {
        _dataRoaming.postValue(enabled)
    }
    
    /**
     * 更新移动数据上网方式
     */
    fun setMobileDataOption(option: String) {
        // The option string is stored as given, with no check against the automatic default posted
        // during initialization.
        _mobileDataOption.postValue(option)
    }
    
    /**
     * 更新Band设置
     */
    fun setBand(band: String) {
        _band.postValue(band)
    }
    
    /**
     * 更新PDN/PPD Name
     */
    fun setProfileName(name: String) {
        // The name is not validated, so an empty string is posted as is and replaces the default
        // profile name.
        _profileName.postValue(name)
    }
    
    /**
     * 更新有线备份状态
     */
    fun setWiredBackup(enabled: Boolean) {
        // Wired backup is held locally like the other dual-card values. It is separate from the
        // failover state fetched through getCpeFailover.
        _wiredBackup.postValue(enabled)
    }
}
