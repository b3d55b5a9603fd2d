/*
 * Runs the router's SIM PIN screen: it shows the selected slot's operator name, SIM status and
 * PIN-lock switch, and lets the user turn the PIN lock on or off by entering the PIN. Every
 * ViewModel LiveData is observed, and most observers end in updateSimStatusDisplay. That method
 * redraws the labels, clears isSwitchingSim and asks the ViewModel for the PIN-lock state of
 * currentSimSlot. The answer comes back through the mPinLockStatus observer, which records the
 * initial switch state that the switch listener compares against. Save stays disabled until the
 * field holds 4 to 8 digits, and it sends the PIN with a lock value of 2 or 0.
 */
package com.obrelor.router.router5g06.manage

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.CpeWanInfo
import com.obrelor.base.bean.router.mqtt.SimStatusEnum
import com.obrelor.base.bean.router.mqtt.SimStatusEnum.TD_APN_NO_MATCH
import com.obrelor.base.bean.router.mqtt.SimStatusEnum.TD_SIM_CONNECTING
import com.obrelor.base.bean.router.mqtt.SimStatusEnum.TD_SIM_CON_DISABLE
import com.obrelor.base.bean.router.mqtt.SimStatusEnum.TD_SIM_DATE_DISABLE
import com.obrelor.base.bean.router.mqtt.SimStatusEnum.TD_SIM_FLOW_LIMIT
import com.obrelor.base.bean.router.mqtt.SimStatusEnum.TD_SIM_LOCK
import com.obrelor.base.bean.router.mqtt.SimStatusEnum.TD_SIM_LOCK_PIN
import com.obrelor.base.bean.router.mqtt.SimStatusEnum.TD_SIM_LOCK_PUK
import com.obrelor.base.bean.router.mqtt.SimStatusEnum.TD_SIM_NO_INSERT
import com.obrelor.base.bean.router.mqtt.SimStatusEnum.TD_SIM_OTHER_DEFAULT
import com.obrelor.base.bean.router.mqtt.SimStatusEnum.TD_STOPPAGE_DEFAULT
import com.obrelor.base.bean.router.mqtt.SimStatusSetRes
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity5g06SimPinBinding

class Router5g06SimPinActivity: BaseVMActivity<Activity5g06SimPinBinding, Router5g06SimPinViewModel>() {

    /**
     * Set by the mIsDoubleCardDevice observer; when false, taps on the SIM selector are ignored.
     */
    private var isDoubleCardDevice = false
    /**
     * Last PIN-lock query result; slot 1 reads pin_lock and slot 2 reads sim2_pin.pin_lock, where
     * 1 means locked.
     */
    var mIsLocked: SimStatusSetRes? = null
    /**
     * Raw status codes compared against SimStatusEnum values; null until the ViewModel first
     * reports them.
     */
    var sim1Status: Int? = null
    var sim2Status: Int? = null

    private var isUserInteracting = false // 标记是否是用户手动交互（而非程序初始化）
    private var initialPinLockStatus1: Boolean? = null // 保存初始的PIN锁状态
    /**
     * A null value means no query result is recorded for this slot yet, and then the switch
     * listener never shows the PIN field.
     */
    private var initialPinLockStatus2: Boolean? = null
    var currentSimSlot: Int = 1 // 默认SIM1

    // 标记是否正在切换SIM卡
    var isSwitchingSim: Boolean = false
    // 切换超时检测Handler
    private var switchTimeoutHandler: Handler? = null
    /**
     * Copied from mIsAuto; while false, every display update hides the selector and pushes the
     * view to slot 2.
     */
    private var isAuto = false
    /**
     * Source of operator and operator2, the names shown for slot 1 and slot 2 on the header and in
     * the selector.
     */
    private var mWan: CpeWanInfo? = null
    /**
     * Gate for opening the slot selector, set again on each display update from isAuto.
     */
    private var isSimSelectClick = true


    override fun viewModelClass(): Class<Router5g06SimPinViewModel> = Router5g06SimPinViewModel::class.java

    @SuppressLint("SetTextI18n")
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = "SIM PIN"
        mBinding.pageTitle.titleMenu.text = getString(R.string.common_save)

        initView()
        setDataObserve()
        setPageViewAction()
    }

    override fun onResume() {
        super.onResume()
        // Re-queries everything on every return to the screen; the results arrive only through the
        // observers set up in setDataObserve.
        mViewModel.refreshData()
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding.run {
            // 默认显示SIM1
            textSimCard.text = "SIM${currentSimSlot}"
            // PIN锁开关默认关闭
            btnSwitchPinLock.isChecked = false
            // The PIN field stays hidden until the switch differs from the state the router last
            // reported.
            layoutPinCode.visible(false)

            // 配置编辑框：数字输入、最长8位
            editPinCode.hint = getString(R.string.pin_set_pin_placeholder)
            editPinCode.inputType = InputType.TYPE_CLASS_NUMBER
            // Caps input at 8 characters; isPinFormatValid adds the lower bound of 4.
            editPinCode.filters = arrayOf(InputFilter.LengthFilter(8))
            
            // 初始禁用保存按钮
            pageTitle.titleMenu.isEnabled = false
            
            // 监听PIN码输入框变化
            editPinCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Save availability is recomputed on every keystroke.
                    updateSaveButtonState()
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            
            // 初始检查保存按钮状态
            updateSaveButtonState()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDataObserve() {
        // 双卡设备判断 - 更新显示和控制SIM卡选择按钮
        mViewModel.mIsDoubleCardDevice.observe(this) { isDoubleCard ->
            isDoubleCardDevice = isDoubleCard
            // 双卡设备显示SIM卡选择按钮(layout_SIM_card)，单卡设备隐藏
            mBinding.layoutSimCard.visible(isDoubleCard)
        }

        // A null working slot falls back to slot 1.
        mViewModel.mCurrentWorkingSim.observe(this) { sim ->
            currentSimSlot = sim ?: 1
            updateSimStatusDisplay()
        }

        mViewModel.mSimStatus.observe(this) {
            sim1Status = it
            if (sim1Status != null) {
                // Slot 1 is queried only once its status is known, while slot 2 is queried on
                // every update, even a null one.
                mViewModel.getPinLockStatus(1)
            }
            updateSimStatusDisplay()
        }

        mViewModel.mSim2Status.observe(this) {
            sim2Status = it
            mViewModel.getPinLockStatus(2)
            // The next display update sets the arrow and isSimSelectClick again from isAuto, so
            // these settings last only while isAuto is false.
            if (sim2Status != null && sim2Status == SimStatusEnum.TD_SIM_NO_INSERT.value){
                mBinding.ivRight.visible(false)
                isSimSelectClick = false
            }
            updateSimStatusDisplay()
        }

        mViewModel.mIsAuto.observe(this) {
            isAuto = it
            updateSimStatusDisplay()
        }

        mViewModel.mPinLockStatus.observe(this) {
            // While the PIN field is shown, the user's pending switch change is kept.
            if (mBinding.layoutPinCode.visibility == View.VISIBLE) {
                mIsLocked = it
                return@observe
            }
            //此处禁用第一次进页面时的监听回调
            initialPinLockStatus1 = null
            initialPinLockStatus2 = null
            mIsLocked = it
            //保存初始的PIN锁状态（查询完成后）
            if (currentSimSlot == 1) {
                // A null result counts as unlocked (false). Setting isChecked to match can fire
                // the switch listener, but because the initial state already equals the new value,
                // the listener hides and clears the field.
                initialPinLockStatus1 = it?.pin_lock == 1
                mBinding.btnSwitchPinLock.isChecked = it?.pin_lock == 1
                mBinding.layoutPinCode.visible(false)
                // 更新保存按钮状态
                updateSaveButtonState()
            } else {
                initialPinLockStatus2 = it?.sim2_pin?.pin_lock == 1
                mBinding.btnSwitchPinLock.isChecked = it?.sim2_pin?.pin_lock == 1
                mBinding.layoutPinCode.visible(false)
                // 更新保存按钮状态
                updateSaveButtonState()
            }
            // 非用户交互时隐藏输入框
            if (!isUserInteracting) {
                mBinding.layoutPinCode.visible(false)
                // 更新保存按钮状态
                updateSaveButtonState()
            }
        }

        mViewModel.mSaveResult.observe(this) { success ->
            if (success) {
                TToast.showToastSuccess(R.string.common_save_success)
                mBinding.layoutPinCode.visible(false)
            } else {
                TToast.showToastWarning(R.string.common_save_failed)
            }
        }

        mViewModel.mErrorMessage.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                // 检查是否是切换SIM卡失败
                if (isSwitchingSim && (message.contains("切换SIM卡失败") || message.contains("状态异常"))) {
                    // Clearing the flag lets the selector dialog open again.
                    isSwitchingSim = false
                    switchTimeoutHandler?.removeCallbacksAndMessages(null)
                }
                TToast.showToastWarning(message)
            }
        }

        mViewModel.mWanBasic.observe(this) { it ->
            // 保存WAN信息以便获取运营商名称
            mWan = it
            updateSimStatusDisplay()
        }
    }
    // 动态更新SIM状态显示
    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun updateSimStatusDisplay() {
        // 根据自动切卡状态改变右侧箭头可见性和点击事件
        if (!isAuto){
            // While isAuto is false, every display update hides the arrow and disables slot
            // selection; a switch to slot 2 is requested only while another slot is shown.
            mBinding.ivRight.visible(false)
            // 非自动切卡模式，切换到SIM2
            isSimSelectClick = false
            // 自动切换到SIM2
            if (currentSimSlot != 2) mViewModel.switchSimCard(2)
        }else {
            // Auto mode shows the arrow and allows manual slot selection.
            isSimSelectClick = true
            mBinding.ivRight.visible(true)
        }
        // SIM卡名称 - 根据当前SIM槽位显示运营商名称
        val operatorName = if (currentSimSlot == 1) {
            // A null or empty operator falls back to the generic SIM label; operator "X" on slot 1
            // shows as "X(①)".
            if (mWan?.operator.isNullOrEmpty()) {
                "${getString(R.string.pin_set_sim)}  (①)"
            } else {
                "${mWan?.operator}(①)"
            }
        } else {
            if (mWan?.operator2.isNullOrEmpty()) {
                "${getString(R.string.pin_set_sim)}  (②)"
            } else {
                "${mWan?.operator2}(②)"
            }
        }
        
        mBinding.textSimCard.text = operatorName
        //停止切换状态
        isSwitchingSim = false
        // Every display update sends a fresh query, and its answer is handled by the
        // mPinLockStatus observer.
        updatePinLockStatusForCurrentSim()
        // SIM状态
        val simStatus = if (currentSimSlot == 1) sim1Status else sim2Status
        // Seven service-level codes all show the ready text. A null status or an unlisted code
        // shows not-ready; for example, slot 2 with sim2Status null shows pin_set_state_not_ready.
        val statusText = getString(when {
            simStatus != null && simStatus == TD_STOPPAGE_DEFAULT.value -> R.string.pin_set_state_ready        // 停机
            simStatus != null && simStatus == TD_APN_NO_MATCH.value -> R.string.pin_set_state_ready          // apn未匹配
            simStatus != null && simStatus == TD_SIM_FLOW_LIMIT.value -> R.string.pin_set_state_ready         // 流量到期
            simStatus != null && simStatus == TD_SIM_DATE_DISABLE.value -> R.string.pin_set_state_ready       // 有效期到期
            simStatus != null && simStatus == TD_SIM_CON_DISABLE.value -> R.string.pin_set_state_ready         // 联通未签约
            simStatus != null && simStatus == TD_SIM_OTHER_DEFAULT.value -> R.string.pin_set_state_ready      // 其他原因
            simStatus != null && simStatus == TD_SIM_CONNECTING.value -> R.string.pin_set_state_ready         // 蜂窝初始化
            simStatus != null && simStatus == TD_SIM_NO_INSERT.value -> R.string.pin_set_state_5          // 无卡
            simStatus != null && simStatus == TD_SIM_LOCK.value -> R.string.pin_set_state_4                // SIM锁定
            simStatus != null && simStatus == TD_SIM_LOCK_PIN.value -> R.string.tw_mr_quick_set_pin_lock_tip      // SIM锁定(PIN)
            simStatus != null && simStatus == TD_SIM_LOCK_PUK.value -> R.string.tw_mr_quick_set_puk_lock_tip      // SIM锁定(PUK)
            else -> R.string.pin_set_state_not_ready // SIM卡未准备好
        })
        mBinding.textSimStatus.text = statusText

        // SIM锁定状态 - PIN锁开关状态表示sim_N_pin/pin_lock的值
        // This re-syncs the switch to the last query result, unless the PIN field is shown for a
        // pending user change. CompoundButton fires its listener only on an actual change.
        if (mBinding.layoutPinCode.visibility != View.VISIBLE) {
            mBinding.btnSwitchPinLock.isChecked =
                if (currentSimSlot == 1) mIsLocked?.pin_lock == 1 else mIsLocked?.sim2_pin?.pin_lock == 1
        }
    }

    /**
     * 根据当前SIM槽位查询PIN锁状态
     */
    private fun updatePinLockStatusForCurrentSim() {
        mViewModel.getPinLockStatus(currentSimSlot)
    }

    /**
     * 设置页面交互事件
     */
    private fun setPageViewAction() {
        mBinding.run {
            // PIN锁开关切换 - 只在用户手动切换时显示/隐藏输入框
            btnSwitchPinLock.setOnCheckedChangeListener { _, isChecked ->
                // 标记用户手动交互
                isUserInteracting = true
                // 只有开关状态与初始状态不同时才显示输入框
                val shouldShow = if (currentSimSlot == 1) {
                    // Example: initial true, the user unchecks, false differs from true, so the
                    // field shows; checking again hides it and clears the text.
                    initialPinLockStatus1 != null && isChecked != initialPinLockStatus1
                } else {
                    initialPinLockStatus2 != null && isChecked != initialPinLockStatus2
                }
                if (shouldShow) {
                    layoutPinCode.visible(true)
                    if (isChecked) {
                        // Focus moves to the field only when the lock is being turned on.
                        editPinCode.requestFocus()
                    }
                } else {
                    // 状态未变化时隐藏输入框
                    layoutPinCode.visible(false)
                    // 清空输入框
                    editPinCode.text?.clear()
                }
                // 更新保存按钮状态
                updateSaveButtonState()
                // 交互结束，恢复标志
                isUserInteracting = false
            }

            // SIM卡选择 - 整个layout_SIM_card区域都可以点击，包括ivRight
            // 点击layout_SIM_card区域触发手动切换
            layoutSimCard.setOnClickListener {
                // Both a dual-card device and an enabled selector are required before the dialog
                // opens.
                if (!isSimSelectClick || !isDoubleCardDevice) {
                    return@setOnClickListener
                }
                showSimCardSelectDialog()
            }

            // 标题栏点击事件
            setOnClick(pageTitle.btnBack,pageTitle.titleMenu){
                when(it.id){
                    // These IDs come from the base module's R, not from com.obrelor.resource.R.
                    com.obrelor.base.R.id.btn_back -> onBackPressed()
                    com.obrelor.base.R.id.title_menu -> saveSimPinSettings()
                }
            }
        }
    }

    /**
     * 显示SIM卡选择对话框
     */
    private fun showSimCardSelectDialog() {
        // Blocks a second dialog while a switch is pending; the flag clears on the next display
        // update or on a matching error message.
        if (isSwitchingSim) {
            return
        }
        // 创建默认可用的SIM槽位列表
        val availableSimSlots = mutableListOf(1, 2)
        showSimCardSelectionDialog(availableSimSlots)
    }

    /**
     * 显示SIM卡选择弹窗
     * @param availableSimSlots 可用的SIM槽位列表，如[1, 2]表示两个都可用
     */
    private fun showSimCardSelectionDialog(availableSimSlots: List<Int>) {
        // 生成显示标题列表
        val simTitles = availableSimSlots.map { slot ->
            if (slot == 1) {
                // Same labels as the header, except the fallback here has one space before the
                // circled digit instead of two.
                if (mWan?.operator.isNullOrEmpty()) {
                    "${getString(R.string.pin_set_sim)} (①)"
                } else {
                    "${mWan?.operator}(①)"
                }
            } else {
                if (mWan?.operator2.isNullOrEmpty()) {
                    "${getString(R.string.pin_set_sim)} (②)"
                } else {
                    "${mWan?.operator2}(②)"
                }
            }
        }
        // 生成状态列表：[sim1可用, sim2可用]，表示使能状态
        val statusList = mutableListOf<Boolean>()
        // A slot is enabled only when its status is known and is neither TD_SIM_NO_INSERT nor
        // TD_SIM_LOCK; for example, a null sim2Status disables slot 2.
        statusList.add(if (sim1Status != null) !judgeSimError(sim1Status!!) else false)
        statusList.add(if (sim2Status != null) !judgeSimError(sim2Status!!) else false)

        // 构建 BottomMenu
        BottomMenu(
            context = this,
            enableList = statusList as ArrayList<Boolean>?
        ).apply {
            setTitle(getString(R.string.tw_mr_sim_card_select))
            // 计算当前选中的项索引
            val currentSelectedIndex = availableSimSlots.indexOf(currentSimSlot)
            // indexOf returns -1 when currentSimSlot is not in the list, and the selection then
            // falls back to the first item.
            setSelection(if (currentSelectedIndex >= 0) currentSelectedIndex else 0)
            setMenu(simTitles.toTypedArray().toMutableList())
            setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // 获取对应位置的SIM槽位
                    val selectedSimSlot = availableSimSlots[position]

                    // Checks the same rule again on tap; a null status is passed as 0, so it is
                    // blocked only if 0 equals one of the two error codes.
                    if (selectedSimSlot == 1 && judgeSimError(sim1Status ?: 0)) {
                        return
                    }
                    if (selectedSimSlot == 2 && judgeSimError(sim2Status ?: 0)) {
                        return
                    }
                    // 检查是否需要切换
                    if (selectedSimSlot != currentSimSlot) {
                        // Set before the request so the dialog cannot reopen until the next
                        // display update.
                        isSwitchingSim = true
                        mViewModel.switchSimCard(selectedSimSlot)
                    }
                }
            })
        }.showMenu()
    }

    /**
     * 保存SIM PIN设置
     */
    @SuppressLint("SetTextI18n")
    private fun saveSimPinSettings() {
        // Whatever is in the field is sent as the PIN, whether the lock is being turned on or off.
        val oldPin = mBinding.editPinCode.text.toString().trim()

        // 验证PIN码格式（4-8位数字）
        if (!isPinFormatValid()) {
            TToast.showToastWarning(getString( R.string.pin_set_pin_placeholder))
            mBinding.editPinCode.requestFocus()
            return
        }
        
        // 直接调用保存逻辑
        performSaveSimPinSettings(oldPin)
    }

    /**
     * 执行保存SIM PIN设置操作
     */
    private fun performSaveSimPinSettings(oldPin: String) {
        // 根据开关状态确定pin_lock值：关闭=0，打开=2
        val pinLockValue = if (mBinding.btnSwitchPinLock.isChecked) 2 else 0
        // The switch maps to 2 when checked and 0 when unchecked, and this is sent with the
        // entered PIN.
        mViewModel.saveSimPinSettings(oldPin, pinLockValue)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理超时检测Handler，避免内存泄漏
        switchTimeoutHandler?.removeCallbacksAndMessages(null)
        switchTimeoutHandler = null
    }


    // 判断SIM卡是否异常
    fun judgeSimError(status: Int):Boolean{
        // Only a missing card or a plain SIM lock counts as an error; the PIN-locked and
        // PUK-locked states stay selectable.
        return status == TD_SIM_NO_INSERT.value || status == TD_SIM_LOCK.value
    }
    
    private fun needsPinInput(): Boolean {
        val isInitialOpen = if (currentSimSlot == 1) initialPinLockStatus1 else initialPinLockStatus2
        return isInitialOpen != null && mBinding.btnSwitchPinLock.isChecked && mBinding.btnSwitchPinLock.isChecked != isInitialOpen
    }
    
    private fun isPinFormatValid(): Boolean {
        val pinCode = mBinding.editPinCode.text?.toString()?.trim() ?: ""
        // The text is trimmed first; "0123" passes, while "123" and "12a4" fail.
        return pinCode.length in 4..8 && pinCode.matches(Regex("^[0-9]+$"))
    }
    
    private fun updateSaveButtonState() {
        // PIN码格式正确时才启用保存按钮
        mBinding.pageTitle.titleMenu.isEnabled = isPinFormatValid()
    }
}
