/*
 * Backs a SIM PIN management screen: it sends MQTT requests through MqttRequestManager and
 * publishes each result as a single-shot LiveData event. Construction calls refreshData, which
 * fetches the SIM status and the WAN info, and the SIM status reply fills in the dual-card flag,
 * the working slot, the per-slot statuses and the auto flag. The PIN, unlock and PUK operations
 * check their input locally, build a SimStatusSet with an operation code and pass it to
 * setSimStatus. setSimStatus shows the loading dialog, reports success or failure, retries on
 * error code 23 and, after a successful set, sends a follow-up PIN lock query. Every failure path
 * reports text through mErrorMessage.
 */
package com.obrelor.router.router5g06.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.convert
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.CpeWanInfo
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.bean.router.mqtt.SimStatusEnum
import com.obrelor.base.bean.router.mqtt.SimStatusSet
import com.obrelor.base.bean.router.mqtt.SimStatusSetRes
import com.obrelor.base.mqtt.BaseMessage
import com.obrelor.base.mqtt.IMqttAllMsgListener
import com.obrelor.base.mqtt.IMqttMsgListener
import com.obrelor.base.mqtt.MqttRequestManager

class Router5g06SimPinViewModel : BaseViewModel() {

    //是否数据加载完毕
    private var isDataLoaded = false

    // SIM卡相关数据
    private val _isDoubleCardDevice = SingleLiveEvent<Boolean>()
    /**
     * Each public LiveData is a read-only view of the SingleLiveEvent above it; every write in
     * this class uses postValue, including those from MQTT callbacks.
     */
    val mIsDoubleCardDevice: LiveData<Boolean> = _isDoubleCardDevice

    private val _currentWorkingSim = SingleLiveEvent<Int>()
    /**
     * Holds the reply's slot (0 when absent), 1 after a failed status request, or whatever
     * switchSimCard posted; saveSimPinSettings reads it and falls back to 1.
     */
    val mCurrentWorkingSim: LiveData<Int> = _currentWorkingSim

    private val _simStatus = SingleLiveEvent<Int>()
    val mSimStatus: LiveData<Int> = _simStatus

    private val _sim2Status = SingleLiveEvent<Int>()
    val mSim2Status: LiveData<Int> = _sim2Status

    private val _isAuto = SingleLiveEvent<Boolean>()
    val mIsAuto: LiveData<Boolean> = _isAuto

    private val _pinLockStatus = SingleLiveEvent<SimStatusSetRes?>()
    val mPinLockStatus: LiveData<SimStatusSetRes?> = _pinLockStatus

    private val _saveResult = SingleLiveEvent<Boolean>()
    val mSaveResult: LiveData<Boolean> = _saveResult

    private val _errorMessage = SingleLiveEvent<String?>()
    val mErrorMessage: LiveData<String?> = _errorMessage

    private val _wanBasic = SingleLiveEvent<CpeWanInfo>()
    val mWanBasic: LiveData<CpeWanInfo> = _wanBasic

    init {
        // Both requests go out as soon as the view model is built, before any screen calls
        // refreshData.
        refreshData()
    }

    //加载数据
    fun refreshData() {
        getSimStatus()
        getCpeWan()
    }

    /**
     * 获取SIM卡状态
     */
    private fun getSimStatus() {
        // 显示加载框（仅第一次加载时显示）
        if (!isDataLoaded) {
            showLoadDialog()
        }

        MqttRequestManager.get().getSimStatus(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                try {
                    // 获取到数据后再隐藏加载框（仅第一次加载时隐藏）
                    if (!isDataLoaded) {
                        hideLoadDialog()
                    }
                    
                    val simStatusData = baseMsg.resp_data?.convert(SimStatus::class.java)
                    
                    if (simStatusData != null) {
                        // 更新自动模式状态
                        _isAuto.postValue(simStatusData.sim_status != null)
                        
                        // 处理卡数量和初始卡槽
                        val isDoubleCard = simStatusData.slot == null || simStatusData.slot != 0
                        // For example, slot 0 gives single card with working slot 0, slot 2 gives
                        // dual card with slot 2, and a missing slot gives dual card with slot 0.
                        _isDoubleCardDevice.postValue(isDoubleCard)
                        _currentWorkingSim.postValue(simStatusData.slot ?: 0)

                        // 处理SIM卡状态
                        _simStatus.postValue(simStatusData.sim_status)
                        _sim2Status.postValue(simStatusData.sim2_status)
                        
                        // Set only after a parsed reply, so a reply that fails to convert leaves
                        // the first-load dialog handling active.
                        isDataLoaded = true
                    } else {
                        _errorMessage.postValue("获取SIM卡状态失败：数据格式错误")
                    }

                } catch (e: Exception) {
                    _errorMessage.postValue("获取SIM卡状态失败：${e.message}")
                } finally {
                    if (!isDataLoaded) {
                    }
                }
            }

            override fun onMessageFailed(errCode: Int) {
                // 错误默认显示无
                _isDoubleCardDevice.postValue(false)
                // On failure the screen falls back to a single-card layout on slot 1.
                _currentWorkingSim.postValue(1)
                _errorMessage.postValue("获取SIM卡状态失败：错误码 $errCode")
                // 出错时隐藏加载框（如果是第一次加载）
                if (!isDataLoaded) {
                    hideLoadDialog()
                }
            }
        })
    }

    //获取SIM卡PIN状态
    fun getPinLockStatus(slot: Int) {
        // Sends operation code 4 with no PIN; only a reply that converts to a non-null
        // SimStatusSetRes is posted, and a failure only hides the loading dialog.
        val simStatusSet = SimStatusSet(4)
        MqttRequestManager.get().setSimStatus(simStatusSet, object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val simStatusSetRes =
                    baseMsg.resp_data?.convert(SimStatusSetRes::class.java)
                if (simStatusSetRes != null) {
                    _pinLockStatus.postValue(simStatusSetRes)
                }
            }

            override fun onMessageFailed(errCode: Int) {
                hideLoadDialog()
            }
        })
    }

    //切换SIM卡
    fun switchSimCard(slot: Int) {
        // Changes only the local working slot and sends no request; a later saveSimPinSettings
        // uses this slot.
        _currentWorkingSim.postValue(slot)
    }

    /**
     * 保存SIM卡PIN设置
     * @param pinCode PIN码
     */
    fun saveSimPinSettings(pinCode: String, op: Int) {
        // Needs 4 to 8 characters, all digits: "123" and "12a4" are rejected, "1234" and
        // "12345678" pass.
        if (pinCode.length < 4 || pinCode.length > 8 || !pinCode.matches(Regex("^[0-9]+$"))) {
            _errorMessage.postValue("PIN码格式错误：长度4-8位，只能包含数字")
            return
        }

        // The caller's op code is passed through unchanged.
        val params = SimStatusSet(
            op, pinCode, slot = mCurrentWorkingSim.value ?: 1
        )
        setSimStatus(params, false)
    }

    /**
     * 发送SIM卡状态设置请求
     * @param params 设置参数
     * @param isQueryPin 是否查询PIN锁状态
     */
    private fun setSimStatus(params: SimStatusSet, isQueryPin: Boolean) {
        // 显示加载框（仅在非查询PIN锁状态时显示）
        if (!isQueryPin) {
            showLoadDialog()
        }

        MqttRequestManager.get().setSimStatus(params, object : IMqttAllMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                // The dialog is hidden on every reply, including query-mode replies, where none
                // was shown.
                hideLoadDialog()
                try {
                    if (isQueryPin) {
                        // 查询PIN锁状态的响应
                        val simStatusSetRes =
                            baseMsg.resp_data?.convert(SimStatusSetRes::class.java)
                        if (simStatusSetRes != null) {
                            // A reply for slot 2 updates mSim2Status, and one for slot 1 updates
                            // mSimStatus; any slot other than 1 counts as the second card.
                            if (params.slot != 1) {
                                _sim2Status.postValue(simStatusSetRes.sim_phy_status)
                            } else {
                                _simStatus.postValue(simStatusSetRes.sim_phy_status)
                            }
                        }
                    } else {
                        // 设置PIN锁状态的响应
                        _saveResult.postValue(true)
                        // 保存成功后再次查询PIN锁状态
                        getPinLockStatus(1)
                    }
                } catch (e: Exception) {
                    if (isQueryPin) {
                        _errorMessage.postValue("获取PIN锁状态失败：${e.message}")
                    } else {
                        _errorMessage.postValue("设置PIN锁状态失败：${e.message}")
                        _saveResult.postValue(false)
                    }
                }
            }

            override fun onMessageFailed(baseMsg: BaseMessage) {
                // 错误码23时2秒后重新请求
                if (baseMsg.err_code == 23) {
                    // Repeats the identical request, with the same params and mode, and leaves the
                    // loading dialog up; each further code 23 schedules another retry, and no
                    // retry count is kept here.
                    timeFlow(viewModelScope, 2000) {
                        setSimStatus(params, isQueryPin)
                    }
                } else {
                    hideLoadDialog()
                        val operationName = if (isQueryPin) "获取PIN锁状态失败" else "设置PIN锁状态失败"
                        _errorMessage.postValue("$operationName：错误码 ${baseMsg.err_code}")
                    // Only set mode reports a failed save; query mode reports just the error text.
                    if (!isQueryPin) {
                        _saveResult.postValue(false)
                    }
                }
            }

            override fun onMessageReceived(baseMsgStr: String) {
                // 字符串消息不需要处理
            }
        })
    }

    /**
     * 预输入PIN码
     * @param slot SIM卡槽位
     * @param pinCode PIN码
     */
    fun unlockPinCode(slot: Int, pinCode: String) {
        // Only slots 1 and 2 are accepted.
        if (slot > 2 || slot < 1) {
            _errorMessage.postValue("无效的SIM卡槽位")
            return
        }

        if (pinCode.length < 4 || pinCode.length > 8 || !pinCode.matches(Regex("^[0-9]+$"))) {
            _errorMessage.postValue("PIN码格式错误：长度4-8位，只能包含数字")
            return
        }

        // Operation code 1 carries just the PIN for the given slot.
        val params = SimStatusSet(
            1,
            pinCode,
            slot = slot
        )
        setSimStatus(params, false)
    }

    /**
     * 预输入PUK码和PIN码
     * @param slot SIM卡槽位
     * @param pukCode PUK码
     * @param pinCode PIN码
     */
    fun setPukAndPin(slot: Int, pukCode: String, pinCode: String) {
        if (slot > 2 || slot < 1) {
            _errorMessage.postValue("无效的SIM卡槽位")
            return
        }

        // The PUK must be exactly 8 digits, so "1234567" fails.
        if (pukCode.length != 8 || !pukCode.matches(Regex("^[0-9]+$"))) {
            _errorMessage.postValue("PUK码格式错误：长度8位，只能包含数字")
            return
        }

        if (pinCode.length < 4 || pinCode.length > 8 || !pinCode.matches(Regex("^[0-9]+$"))) {
            _errorMessage.postValue("PIN码格式错误：长度4-8位，只能包含数字")
            return
        }

        // Operation code 3 passes its arguments positionally as PIN, then PUK, then slot.
        val params = SimStatusSet(
            3,
            pinCode,
            pukCode,
            slot
        )
        setSimStatus(params, false)
    }

    /**
     * 验证PIN码格式
     * @param pinCode PIN码
     * @return 是否有效
     */
    fun validatePinCode(pinCode: String): Boolean {
        // Applies the same rule as the inline checks in the save and unlock methods, but returns
        // the result instead of posting an error.
        return pinCode.length in 4..8 && pinCode.matches(Regex("^[0-9]+$"))
    }

    /**
     * 验证PUK码格式
     * @param pukCode PUK码
     * @return 是否有效
     */
    fun validatePukCode(pukCode: String): Boolean {
        return pukCode.length == 8 && pukCode.matches(Regex("^[0-9]+$"))
    }


    fun isSimCardAvailable(slot: Int): Boolean {
        val status =
            if (slot == 1) _simStatus.value else _sim2Status.value
        // Returns true only when the slot's last known status equals
        // SimStatusEnum.TD_STOPPAGE_DEFAULT.value; a slot with no posted status returns false, and
        // any slot other than 1 reads the second card.
        return status != null && status == SimStatusEnum.TD_STOPPAGE_DEFAULT.value
    }

    /**
     * 获取广域网信息
     */
    private fun getCpeWan() {
        // Failures are ignored, so mWanBasic keeps its previous value.
        MqttRequestManager.get().getCpeWan(object : IMqttMsgListener {
            override fun onMessageReceived(baseMsg: BaseMessage) {
                val cpeWanInfo = baseMsg.resp_data?.convert(CpeWanInfo::class.java) as CpeWanInfo
                _wanBasic.postValue(cpeWanInfo)
            }

            override fun onMessageFailed(errCode: Int) {

            }

        }, false)
    }
}
