/*
 * Shows and edits the router's monthly mobile-data limit for one SIM, or for either of two SIMs
 * when the passed SimStatus reports a working slot. initValues reads the intent extras first, then
 * wires the views, the ViewModel observers and the click handlers. The CpeFlowLimit delivered by
 * mCpeFlowLimitGet fills the form. Popup edits are kept in private fields until save writes them
 * back into that same object, either its top-level fields or its sim2_flow. The test-SMS button is
 * throttled by a countdown whose start time is stored per router serial number, so the wait
 * survives leaving the page.
 */
package com.obrelor.router.router4g08.manage

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope

import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.countDown
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.removeFirstStr
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.CpeFlowLimit
import com.obrelor.base.bean.router.mqtt.CpeFlowLimitSMS
import com.obrelor.base.bean.router.mqtt.SimStatus
import com.obrelor.base.bean.router.mqtt.SimStatusEnum
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.PopupFlowMonthLimit
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.Activity4g08MobileDataConfBinding

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Job

import razerdp.basepopup.BasePopupWindow

/**
 * 移动数据流量配置页面，参数isErrorIn用于区分是否由SIM卡异常入口进入本页面
 */

class Router4g08MobileDataConfActivity :
    BaseVMActivity<Activity4g08MobileDataConfBinding, Router4g08MobileDataConfViewModel>() {

    /**
     * Read from the is_error extra. When both SIMs are listed, it makes the observer preselect a
     * SIM whose status equals TD_SIM_FLOW_LIMIT, checking SIM ② before SIM ①.
     */
    private var isErrorIn = false // 是否由SIM卡异常入口进入
    /**
     * Assigned in initValues before any reader runs. Callers must put a SimStatus under
     * sim_status_info, because the null assertion or the cast throws without it.
     */
    private lateinit var simStatusInfo: SimStatus // 两张sim卡状态信息
    /**
     * Stays null until the first mCpeFlowLimitGet emission. Save does nothing while it is null.
     */
    private var cpeFlowLimit: CpeFlowLimit? = null // 流量限制配置信息
    /**
     * Holds the running button countdown. It is cancelled before a new one starts and again in
     * onDestroy.
     */
    private var mCountDown: Job? = null // 测试短信倒计时

    private var monthUse = "" // 本月已用流量
    /**
     * Unit index as used by getUnitInfo: 0 is GB, 1 is MB, 2 is TB. This field and monthLimitUnit
     * follow that mapping.
     */
    private var monthUseUnit = 0 // 本月已用流量单位
    private var monthLimit = "" // 流量配置
    private var monthLimitUnit = 0 // 流量配置单位
    /**
     * Alert percentage in the range 1 to 100, as offered by showAlterDialog.
     */
    private var usageAlert = 1 // 警告流量已达
    private var startDate = 1 // 每月清零开始日期

    /**
     * Filled together with simEnableList, one entry per SIM, only in the observer branch where
     * both SIMs are selectable. Position 0 is SIM ① and position 1 is SIM ②.
     */
    private val simList:MutableList<String> = ArrayList()// 两张sim卡列表
    private val simEnableList:MutableList<Boolean> = ArrayList()// 两张sim卡的可用状态
    /**
     * Picks the save branch. 0 writes into the top-level CpeFlowLimit fields and 1 writes into
     * sim2_flow.
     */
    private var selectSimIndex = 0 // 选择的sim卡：0-①；1-②

    override fun viewModelClass(): Class<Router4g08MobileDataConfViewModel> {
        return Router4g08MobileDataConfViewModel::class.java
    }

    /**
     * The order matters. simStatusInfo must be set before setShowLayoutSimInfo and the observers
     * read it, and the save menu starts disabled until setBtnEnable runs.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        val intent = intent
        isErrorIn = intent.getBooleanExtra("is_error", false)
        // From API 33 the typed getSerializableExtra is used. Older releases fall back to the
        // untyped call plus a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            simStatusInfo =
                intent.getSerializableExtra("sim_status_info", SimStatus::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            simStatusInfo = intent.getSerializableExtra("sim_status_info") as SimStatus
        }
        mBinding.pageTitle.textTitle.text = getString(R.string.mobile_set_title)
        mBinding.pageTitle.titleMenu.text = getString(R.string.common_save)
        mBinding.pageTitle.titleMenu.isEnabled = false
        setShowLayoutSimInfo()
        initView()
        setDataObserve()
        setPageViewAction()
        // Resumes any countdown still pending from a test SMS sent before the page was opened.
        initSmsButtonStatus()
    }

    /**
     * Hides the SIM row when slot is null or 0. When slot is 2 and sim_status is null, only SIM ②
     * applies, so the row is shown but disabled and its arrow is removed. Every other slot value
     * makes the row tappable and shows the arrow.
     */
    private fun setShowLayoutSimInfo() {
        if (simStatusInfo.slot == null) {
            mBinding.layoutSimInfo.gone()
        } else {
            if (simStatusInfo.slot == 0) {
                mBinding.layoutSimInfo.gone()
            } else {
                mBinding.layoutSimInfo.visible()
                // 双卡场景调整
                var isChangeStyle = false
                if (simStatusInfo.slot == 2) {
                    if (simStatusInfo.sim_status == null) {
                        // 卡槽2工作且卡1无状态时，不可切换SIM卡
                        isChangeStyle = true
                    }
                }
                if (isChangeStyle) {
                    mBinding.textWorkSim.isEnabled = false
                    mBinding.textWorkSim.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    mBinding.textWorkSim.isEnabled = true
                    mBinding.textWorkSim.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0)
                }
            }
        }
    }

    private fun initView() {
        // CPE支持的手机号码过滤器 和 字节长度过滤器
        mBinding.editSms.filters = arrayOf(Utils.cpeSmsFilter()!!, ByteLenFilter(18))
    }

    private fun initSmsButtonStatus() {
        // 获取发送测试短信的按钮的时间状态并处理
        val curTime = System.currentTimeMillis()
        // The stored time is keyed by the router serial number. The ?.sn!! chain throws when
        // getRouterBasic() returns null.
        val sendTestSmsTime = SPUtil.get().getSendTestSmsTime(Utils.getRouterBasic()?.sn!!)

        // Example: the last send was 25 000 ms ago, so diffTime is 25. That is below 60, so the
        // countdown restarts from 35 seconds.
        val diffTime = ((curTime - sendTestSmsTime) / 1000).toInt()
        if (diffTime < Router4g08MobileDataConfActivity.DIFF_SEND_TEST_SMS_TIME) {
            showSmsButtonStatus(Router4g08MobileDataConfActivity.DIFF_SEND_TEST_SMS_TIME - diffTime, mBinding.textSendSmsTest)
        }
    }


    private fun setDataObserve() {
        // Decides which SIM fills the form. A null slot or slot 0 uses the top-level fields. Slot
        // 2 with no sim_status uses sim2_flow only. In every other case both SIMs go into simList,
        // and the shown SIM is chosen by isErrorIn and slot.
        mViewModel.mCpeFlowLimitGet.observe(this) {
            hideDialog()
            cpeFlowLimit = it
            mBinding.apply {
                cpeFlowLimit?.let {
                    if (simStatusInfo.slot == null) {
                        // 未返回双卡工作信息时，使用其默认数据
                        setCurrentSimInfo(cpeFlowLimit)
                    } else {
                        // 已返回双卡工作信息时，根据当前工作SIM卡
                        if (simStatusInfo.slot == 0) {
                            setCurrentSimInfo(cpeFlowLimit)
                        } else {
                            // simList stays empty in this branch, which matches the row that
                            // setShowLayoutSimInfo has disabled.
                            if (simStatusInfo.slot == 2 && simStatusInfo.sim_status == null) {
                                // 当前正使用②
                                setCurrentSimInfo(cpeFlowLimit?.sim2_flow)
                                // 显示当前工作的sim卡
                                cpeFlowLimit?.sim2_flow?.let { sim2Flow ->
                                    val simOperate = if (sim2Flow.isp.isNullOrBlank()) getString(R.string.pin_set_sim) else sim2Flow.isp
                                    mBinding.textWorkSim.text = "$simOperate(${'\u2461'})"
                                    mBinding.textWorkSimId.text = sim2Flow.iccid
                                }
                                selectSimIndex = 1
                            } else {
                                // 可选的sim卡列表
                                cpeFlowLimit?.let { sim1Flow ->
                                    simEnableList.add(!judgeSimError(simStatusInfo.sim_status ?: 0))
                                    val simOperate = if (sim1Flow.isp.isNullOrBlank()) getString(R.string.pin_set_sim) else sim1Flow.isp
                                    simList.add("$simOperate(${'\u2460'})")
                                }
                                cpeFlowLimit?.sim2_flow?.let { sim2Flow ->
                                    simEnableList.add(!judgeSimError(simStatusInfo.sim2_status ?: 0))
                                    val simOperate = if (sim2Flow.isp.isNullOrBlank()) getString(R.string.pin_set_sim) else sim2Flow.isp
                                    simList.add("$simOperate(${'\u2461'})")
                                }
                                if (isErrorIn) {
                                    // 来自于SIM卡异常入口，需根据卡的状态设定
                                    val noSim = SimStatusEnum.TD_SIM_FLOW_LIMIT.value
                                    // Example: sim2_status equals TD_SIM_FLOW_LIMIT, so SIM ② is
                                    // shown even if SIM ① is also over its limit. If neither SIM
                                    // is over its limit, slot 1 shows SIM ① and any other slot
                                    // shows SIM ②.
                                    if (noSim == simStatusInfo.sim2_status) {
                                        // ②流量超限时，显示②的流量配置
                                        setCurrentSimInfo(cpeFlowLimit?.sim2_flow)
                                        cpeFlowLimit?.sim2_flow?.let { sim2Flow ->
                                            val simOperate = if (sim2Flow.isp.isNullOrBlank()) getString(R.string.pin_set_sim) else sim2Flow.isp
                                            mBinding.textWorkSim.text = "$simOperate(${'\u2461'})"
                                            mBinding.textWorkSimId.text = sim2Flow.iccid
                                        }
                                        selectSimIndex = 1
                                    } else if (noSim == simStatusInfo.sim_status) {
                                        // ①流量超限时，显示①的流量配置
                                        setCurrentSimInfo(cpeFlowLimit)
                                        cpeFlowLimit?.let {
                                            val simOperate = if (it.isp.isNullOrBlank()) getString(R.string.pin_set_sim) else it.isp
                                            mBinding.textWorkSim.text = "$simOperate(${'\u2460'})"
                                            mBinding.textWorkSimId.text = it.iccid
                                        }
                                        selectSimIndex = 0
                                    } else if (simStatusInfo.slot == 1) {
                                        // 卡槽1工作时，显示①的流量配置
                                        setCurrentSimInfo(cpeFlowLimit)
                                        cpeFlowLimit?.let {
                                            val simOperate = if (it.isp.isNullOrBlank()) getString(R.string.pin_set_sim) else it.isp
                                            mBinding.textWorkSim.text = "$simOperate(${'\u2460'})"
                                            mBinding.textWorkSimId.text = it.iccid
                                        }
                                        selectSimIndex = 0
                                    } else {
                                        // 否则显示②的流量配置
                                        setCurrentSimInfo(cpeFlowLimit?.sim2_flow)
                                        cpeFlowLimit?.sim2_flow?.let { sim2Flow ->
                                            val simOperate = if (sim2Flow.isp.isNullOrBlank()) getString(R.string.pin_set_sim) else sim2Flow.isp
                                            mBinding.textWorkSim.text = "$simOperate(${'\u2461'})"
                                            mBinding.textWorkSimId.text = sim2Flow.iccid
                                        }
                                        selectSimIndex = 1
                                    }
                                }else{
                                    // Without the error entry, only slot 1 selects SIM ①. Every
                                    // other slot value selects SIM ②.
                                    if(simStatusInfo.slot == 1) {
                                        // 卡槽1工作时，显示①的流量配置
                                        setCurrentSimInfo(cpeFlowLimit)
                                        cpeFlowLimit?.let {
                                            val simOperate = if (it.isp.isNullOrBlank()) getString(R.string.pin_set_sim) else it.isp
                                            mBinding.textWorkSim.text = "$simOperate(${'\u2460'})"
                                            mBinding.textWorkSimId.text = it.iccid
                                        }
                                        selectSimIndex = 0
                                    }else{
                                        // 否则显示②的流量配置
                                        setCurrentSimInfo(cpeFlowLimit?.sim2_flow)
                                        cpeFlowLimit?.sim2_flow?.let { sim2Flow ->
                                            val simOperate = if (sim2Flow.isp.isNullOrBlank()) getString(R.string.pin_set_sim) else sim2Flow.isp
                                            mBinding.textWorkSim.text = "$simOperate(${'\u2461'})"
                                            mBinding.textWorkSimId.text = sim2Flow.iccid
                                        }
                                        selectSimIndex = 1
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // On success, stores the current time as the send time and starts a 60-second countdown.
        // That literal equals DIFF_SEND_TEST_SMS_TIME, which initSmsButtonStatus compares against.
        // On failure, the button stays usable.
        mViewModel.mCpeFlowLimitSmsSend.observe(this) {
            hideDialog()
            if (it) {
                TToast.showToastSuccess(
                    getStringWithArabicNumbers(this, R.string.tw_mr_manage_mobile_data_sms_sended, 60)
                )
                SPUtil.get()
                    .saveSendTestSmsTime(Utils.getRouterBasic()?.sn!!, System.currentTimeMillis())
                showSmsButtonStatus(60, mBinding.textSendSmsTest)
            } else {
                TToast.showToastWarning(R.string.tw_mr_manage_mobile_data_sms_failed)
            }
        }
        // Only a toast is shown here. The form keeps the values that were sent.
        mViewModel.mCpeFlowLimitSet.observe(this) {
            hideDialog()
            if (it) {
                TToast.showToastSuccess(R.string.common_save_success)
            } else {
                TToast.showToastWarning(R.string.common_save_failed)
            }
        }
    }

    /**
     * Copies one SIM's values into both the editable fields and the views. A null argument leaves
     * everything unchanged. Setting isChecked runs the switch listeners from setPageViewAction
     * when the state changes, which shows or hides layoutLimit and layoutClear. Switching SIM
     * therefore replaces any unsaved edits.
     */
    private fun setCurrentSimInfo(cpeFlowLimit: CpeFlowLimit?) {
        mBinding.apply {
            cpeFlowLimit?.let {
                monthUse = it.monthly_used
                monthUseUnit = it.unit_update
                monthLimit = it.monthly_limit
                monthLimitUnit = it.unit_limit
                usageAlert = it.usage_alert
                //本月已用流量
                textUsedFlow.text = getShowFlow(it.monthly_used)
                textUsedFlowUnit.text = getUnitInfo(it.unit_update)
                //流量设置开关
                btnSwitchLimit.isChecked = it.data_limit_switch == 1
                //每月清零开关
                btnSwitchClear.isChecked = it.start_date_switch == 1
                //月流量额度
                textMonthConf.text = "${it.monthly_limit}${getUnitInfo(it.unit_limit)}"
                textMonthAlter.text = "${it.usage_alert}%"
                editSms.setText(it.phone_num)
                textStartDate.text = it.start_date.toString()
                setBtnEnable()
            }
        }
    }

    /**
     * Counts missing and locked cards as errors. TD_SIM_FLOW_LIMIT is not counted, so a card that
     * is over its limit stays selectable.
     */
    private fun judgeSimError(simStatus: Int): Boolean {
        return simStatus == SimStatusEnum.TD_SIM_NO_INSERT.value
                || simStatus == SimStatusEnum.TD_SIM_LOCK.value
                || simStatus == SimStatusEnum.TD_SIM_LOCK_PIN.value
                || simStatus == SimStatusEnum.TD_SIM_LOCK_PUK.value
    }

    /**
     * Cancels any earlier job so that only one countdown updates the label. The button is disabled
     * and dimmed to 0.4 alpha. The job runs in lifecycleScope, so it ends with the activity. Each
     * tick value is appended as "(nS)", and the final block restores the plain label.
     */
    private fun showSmsButtonStatus(maxSeconds: Int, btnView: AppCompatTextView) {
        // 按钮开始倒计时
        if (mCountDown != null) mCountDown?.cancel()
        btnView.isEnabled = false
        btnView.alpha = 0.4F
        mCountDown = countDown(maxSeconds, lifecycleScope, onTick = {
            btnView.text = getString(R.string.tw_mr_manage_mobile_data_sms_test) + "(${it}S)"
        }) {
            btnView.isEnabled = true
            btnView.alpha = 1F
            btnView.text = getString(R.string.tw_mr_manage_mobile_data_sms_test)
        }
    }

    /**
     * Only ever turns the save menu on. Nothing in this class turns it off again after initValues.
     */
    private fun setBtnEnable() {
        mBinding.apply {
            pageTitle.titleMenu.isEnabled = true
        }
    }

    private fun setPageViewAction() {
        mBinding.apply {
            // The limit switch also enables save. The clear switch below only toggles its layout.
            btnSwitchLimit.setOnCheckedChangeListener { _, isChecked ->
                layoutLimit.visible(isChecked)
                setBtnEnable()
            }

            btnSwitchClear.setOnCheckedChangeListener { _, isChecked ->
                layoutClear.visible(isChecked)
            }

            addAfterTextChanged(editSms) {
                setBtnEnable()
            }

            // One click handler for all eight views, dispatched by id. The back and save ids come
            // from the base module's R, and the rest from the router module's R.
            setOnClick(
                pageTitle.btnBack,       // 返回键
                pageTitle.titleMenu,     // 保存
                textModify,              // 本月已用流量修改
                layoutMonthConf,         // 月流量配置
                layoutMonthAlter,        // 警告流量已达
                layoutStartDate,        // 月对月日期
                textSendSmsTest,        // 发送测试短信
                textWorkSim              // 工作SIM卡选择
            ) {
                when (it.id) {
                    com.obrelor.base.R.id.btn_back -> onBackPressed()
                    com.obrelor.base.R.id.title_menu -> {
                        // 流量设置开启时，月流量额度需在1~10000之间
                        if (btnSwitchLimit.isChecked && ( monthLimit.isBlank() || monthLimit.toFloat() < 1f || monthLimit.toFloat() >= 10000f)){
                            TToast.showToastWarning(getStringWithArabicNumbers(this@Router4g08MobileDataConfActivity,R.string.tw_mr_manage_mobile_data_not_valid,1,10000))
                            return@setOnClick
                        }
                        cpeFlowLimit?.let { flowLimit ->
                            if (simStatusInfo.slot != null && selectSimIndex != 0) {
                                flowLimit.apply {
                                    slot = 2
                                    sim2_flow?.let {
                                        it.monthly_used = this@Router4g08MobileDataConfActivity.monthUse
                                        it.monthly_limit = this@Router4g08MobileDataConfActivity.monthLimit
                                        it.usage_alert = this@Router4g08MobileDataConfActivity.usageAlert
                                        it.phone_num = getSms()
                                        it.send_sms = 1
                                        it.data_limit_switch = if (btnSwitchLimit.isChecked) 1 else 0
                                        it.unit_update = this@Router4g08MobileDataConfActivity.monthUseUnit
                                        it.unit_limit = this@Router4g08MobileDataConfActivity.monthLimitUnit
                                        it.start_date_switch =  if (btnSwitchClear.isChecked) 1 else 0
                                        // A blank start date is saved as day 1.
                                        it.start_date = if (textStartDate.text.toString().isBlank()) 1 else textStartDate.text.toString().toInt()
                                    }
                                }
                            } else {
                                flowLimit.apply {
                                    slot = 1
                                    monthly_used = this@Router4g08MobileDataConfActivity.monthUse
                                    monthly_limit = this@Router4g08MobileDataConfActivity.monthLimit
                                    usage_alert = this@Router4g08MobileDataConfActivity.usageAlert
                                    phone_num = getSms()
                                    send_sms = 1
                                    data_limit_switch = if (btnSwitchLimit.isChecked) 1 else 0
                                    unit_update = this@Router4g08MobileDataConfActivity.monthUseUnit
                                    unit_limit = this@Router4g08MobileDataConfActivity.monthLimitUnit
                                    start_date_switch =  if (btnSwitchClear.isChecked) 1 else 0
                                    start_date = if (textStartDate.text.toString().isBlank()) 1 else textStartDate.text.toString().toInt()
                                }
                            }
                            showMsgDialog()
                            // Sends the object that was just changed in place. The
                            // mCpeFlowLimitSet observer hides the dialog opened above.
                            mViewModel.setFlowLimit(cpeFlowLimit!!)
                        }

                    }

                    com.obrelor.router.R.id.text_modify -> {
                        showMonthUseModifyDialog()
                    }

                    com.obrelor.router.R.id.layout_month_conf -> {
                        showMonthLimitDialog()
                    }

                    com.obrelor.router.R.id.layout_month_alter -> {
                        showAlterDialog()
                    }
                    com.obrelor.router.R.id.layout_start_date -> {
                        showStartDateDialog()
                    }
                    com.obrelor.router.R.id.text_send_sms_test -> {
                        // 发送测试短信
                        if (editSms.text.toString().isBlank()) {
                            TToast.showToastWarning(R.string.account_register_phone_placeholder)
                            return@setOnClick
                        }
                        showMsgDialog()
                        // The number is sent as typed, without the prefixing that getSms applies
                        // on save.
                        val smsData = CpeFlowLimitSMS(
                            editSms.text.toString(),
                            1
                        )
                        mViewModel.sendFlowLimitSms(smsData)
                    }

                    com.obrelor.router.R.id.text_work_sim -> {
                        showSimSelectDialog()
                    }
                }
            }
        }
    }

    /**
     * Example: "9911234567" becomes "+639911234567". "09911234567" has its leading "0991" dropped
     * through removeFirstStr, then "+63991" is prepended, which gives the same result. Any other
     * text is returned unchanged.
     */
    private fun getSms(): String {
        val sms = mBinding.editSms.text.toString()
        return if (sms.startsWith("991"))
            "+63$sms"
        else if (sms.startsWith("0991"))
            "+63991${sms.removeFirstStr("0991")}"
        else sms
    }

    /**
     * Rounds through getFlowVal, so "3.456" shows as "3.46". Values that BusinessUtil.isFloatZero
     * reports as zero show as "0" instead of "0.0".
     */
    private fun getShowFlow(data: String): String {
        val flow = getFlowVal(data)
        return if (BusinessUtil.isFloatZero(flow)) "0" else flow.toString()
    }

    /**
     * Unknown unit indexes show no unit text.
     */
    private fun getUnitInfo(unit: Int): String {
        return when (unit) {
            0 -> {
                getString(R.string.common_GB)
            }

            1 -> {
                getString(R.string.common_MB)
            }

            2 -> {
                getString(R.string.common_TB)
            }

            else -> ""
        }
    }

    private fun getFlowVal(data: String): Float {
        return try {
            var str = data.toFloat()
            // Locale.US makes %.2f write a dot, so toFloat can parse the result back under any
            // device locale.
            str = String.format(Locale.US, "%.2f", str).toFloat()
            str
        } catch (e: Exception) {
            e.printStackTrace()
            // Text that cannot be parsed yields 0f, after the stack trace is printed.
            0f
        }
    }

    /**
     * The popup starts from the displayed, rounded value. Unlike the monthly limit, 0 is accepted
     * here, so the valid range is 0 ≤ value < 10000. Invalid input leaves the popup open and shows
     * a warning.
     */
    private fun showMonthUseModifyDialog() {
        // 本月已用流量修改，有效范围0~10000
        PopupFlowMonthLimit(this).setLimit(
            getString(R.string.lte_data_used),
            mBinding.textUsedFlow.text.toString(),
            monthUseUnit,
            cpeFlowLimit?.flow_unit_support
        ).setLimitListener(object : PopupFlowMonthLimit.LimitListener {
            // index is the unit the user picked, stored with the same mapping getUnitInfo reads.
            override fun showLimit(popup: BasePopupWindow, limit: String, index: Int) { // GB MB TB
                if (limit.isBlank() || limit.toFloat() < 0 || limit.toFloat() >= 10000) {
                    TToast.showToastWarning(getStringWithArabicNumbers(this@Router4g08MobileDataConfActivity,R.string.tw_mr_manage_mobile_data_not_valid,0,10000))
                } else {
                    popup.dismiss()
                    monthUse = limit
                    monthUseUnit = index
                    //本月已用流量
                    mBinding.textUsedFlow.text = getShowFlow(monthUse)
                    mBinding.textUsedFlowUnit.text = getUnitInfo(monthUseUnit)

                }
            }
        }).showPopupWindow()
    }

    /**
     * Starts from the raw monthLimit string. It uses the same 1 to 10000 bounds that save checks
     * again.
     */
    private fun showMonthLimitDialog() {
        // 月流量额度设置，有效范围1~10000
        PopupFlowMonthLimit(this).setLimit(
            getString(R.string.tw_mr_manage_mobile_data_month_total),monthLimit,monthLimitUnit,cpeFlowLimit?.flow_unit_support
        ).setLimitListener(object : PopupFlowMonthLimit.LimitListener {
            override fun showLimit(popup: BasePopupWindow, limit: String, index: Int) {
                if (limit.isBlank() || limit.toFloat() < 1 || limit.toFloat() >= 10000) {
                    TToast.showToastWarning(getStringWithArabicNumbers(this@Router4g08MobileDataConfActivity,R.string.tw_mr_manage_mobile_data_not_valid,1,10000))
                } else {
                    popup.dismiss()
                    monthLimit = limit
                    monthLimitUnit = index
                    //月流量额度
                    mBinding.textMonthConf.text = "$monthLimit${getUnitInfo(monthLimitUnit)}"
                }
            }
        }).showPopupWindow()
    }

    /**
     * Builds "1%" through "100%" and preselects the entry matching the current label. Example:
     * position 79 gives "80%", so usageAlert becomes 80.
     */
    private fun showAlterDialog() {
        val alterList = mutableListOf<String>()
        var index = 1
        while (index < 101) {
            alterList.add("${index++}%")
        }
        val selectPosition = alterList.indexOf(mBinding.textMonthAlter.text.toString())
        DialogUtil.showOnePickerDialog(getString(R.string.mobile_set_alter),
            alterList,
            selectPosition,
            {
                usageAlert = alterList[it].replace("%", "").toInt()
                mBinding.textMonthAlter.text = alterList[it]
            },
            {
                // DO Nothing
            })
            .show()
    }

    /**
     * Position i in the picker is day i + 1. Example: position 14 gives day 15.
     */
    private fun showStartDateDialog() {
        val dateList = mutableListOf<String>()
        var index = 1
        // 每月启动日的值为1~31
        while (index < 32) {
            dateList.add("${index++}")
        }
        val selectPosition = dateList.indexOf(mBinding.textStartDate.text.toString())
        DialogUtil.showOnePickerDialog(getString(R.string.mobile_set_start_date),
            dateList,
            selectPosition,
            {
                startDate = dateList[it].toInt()
                mBinding.textStartDate.text = dateList[it]
            },
            {
                // DO Nothing
            })
            .show()
    }

    /**
     * Items whose simEnableList entry is false are greyed out, and a choice counts only when
     * itemConfig is true. Position 0 loads the top-level values and position 1 loads sim2_flow.
     * The entries exist only after the observer has set cpeFlowLimit.
     */
    private fun showSimSelectDialog() {
        // SIM卡选择菜单，不可用的卡置灰
        BottomMenu(this, enableList = simEnableList)
            .setTitle(getString(R.string.tw_mr_sim_card_select))
            .setMenu(simList)
            .setSelection(selectSimIndex)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, itemConfig: Boolean) {
                    if (itemConfig) {
                        selectSimIndex = position
                        mBinding.textWorkSim.text = simList[position]
                        if (selectSimIndex == 0) {
                            setCurrentSimInfo(cpeFlowLimit)
                            mBinding.textWorkSimId.text = cpeFlowLimit?.iccid
                        } else {
                            setCurrentSimInfo(cpeFlowLimit!!.sim2_flow)
                            mBinding.textWorkSimId.text = cpeFlowLimit?.sim2_flow?.iccid
                        }
                    }
                }
            }).showMenu()
    }


    /**
     * Cancels the countdown job. The stored send time stays in SPUtil, so reopening the page
     * resumes the wait.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mCountDown != null) mCountDown?.cancel()
    }

    companion object {
        /**
         * Wait between test SMS sends, in seconds. Both the restored countdown and the observer's
         * literal 60 match this value.
         */
        const val DIFF_SEND_TEST_SMS_TIME = 60 // 测试短信发送间隔(秒)
    }

}
