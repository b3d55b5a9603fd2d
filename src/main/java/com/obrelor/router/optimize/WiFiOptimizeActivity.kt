/*
 * Lets the user pick a Wi-Fi optimization policy (roaming-first or coverage-first), turn on a
 * scheduled optimization with a time and weekdays, and start an optimization right away.
 * initValues applies local defaults and registers the LiveData observers before asking the view
 * model for the current status. Config that arrives is drawn by showConfig, and each user change
 * sends a full snapshot from currentConfig back through saveConfig. During an optimization, the
 * optimizeState observer drives a non-cancelable progress dialog and starts or stops the view
 * model's status polling.
 */
package com.obrelor.router.optimize

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.gone
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.WiFiOptimizeConfig
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityWifiOptimizeBinding

class WiFiOptimizeActivity : BaseVMActivity<ActivityWifiOptimizeBinding, WiFiOptimizeViewModel>() {

    companion object {
        private const val POLICY_ROAMING = "roaming"
        private const val POLICY_COVERAGE = "coverage"
        private const val DEFAULT_OPTIMIZE_HOUR = 4
        private const val DEFAULT_OPTIMIZE_TIME = "04:00"
        private const val DATE_LENGTH = 7
        private const val SUNDAY_INDEX = 6
    }

    /**
     * Hour and minute of the scheduled time, passed to the picker as its initial selection;
     * replaced by the defaults, by showOptimizeTime and by the picker's confirm callback.
     */
    private var timeChoice: MutableList<Int> = mutableListOf(0, 0)
    /**
     * One flag per weekday in the same Monday-first order as getWeekList, where 1 means selected;
     * currentConfig joins it into a 7-character string such as "0000001".
     */
    private var dateChoice: MutableList<Int> = mutableListOf(1, 1, 1, 1, 1, 1, 1)
    private var roamingFirst: Boolean = true
    /**
     * Stays -1 until the view model reports a count; startOptimize blocks only 0 or 1, so an
     * unknown count does not block.
     */
    private var apCount: Int = -1
    /**
     * True while showConfig sets the switch from code, so the checked-change listener does not
     * save the loaded config straight back.
     */
    private var loadingConfig: Boolean = false
    private var optimizeDialog: CustomDialog? = null
    /**
     * These dialog views are bound in onBind and stay null until the dialog has been shown once,
     * so the safe calls in showOptimizeCompleted do nothing before that.
     */
    private var optimizeStatusImage: LottieAnimationView? = null
    private var optimizeStatusSuccessImage: AppCompatImageView? = null
    private var optimizeStatusText: AppCompatTextView? = null
    private var optimizeConfirmButton: AppCompatButton? = null

    override fun viewModelClass(): Class<WiFiOptimizeViewModel> = WiFiOptimizeViewModel::class.java

    // 1. 初始化
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.apply {
            textTitle.text = getString(R.string.tw_function_wifi_optimization)
            titleMenu.gone()
        }

        // Defaults are drawn first so the screen is filled before any config arrives; a loaded
        // config later overwrites them.
        setStrategy(roamingFirst)
        applyDefaultOptimizeTime()
        observeData()
        mViewModel.queryCurrentOptimizeStatus()

        // The switch shows or hides the time row and saves on a user toggle, but not while
        // showConfig is applying a config.
        mBinding.btnScheduled.setOnCheckedChangeListener { _, isChecked ->
            mBinding.dividerTime.visible(isChecked)
            mBinding.layoutOptimizeTime.visible(isChecked)
            if (!loadingConfig) saveConfig()
        }
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.layoutRoamingFirst,
            mBinding.layoutCoverageFirst,
            mBinding.layoutOptimizeTime,
            mBinding.btnStartOptimize
        ) {
            when (it) {
                mBinding.pageTitle.btnBack -> onBackPressedDispatcher.onBackPressed()
                // Each strategy tap saves at once, even when the tapped strategy was already
                // selected.
                mBinding.layoutRoamingFirst -> {
                    setStrategy(true)
                    saveConfig()
                }

                mBinding.layoutCoverageFirst -> {
                    setStrategy(false)
                    saveConfig()
                }

                mBinding.layoutOptimizeTime -> showTimePicker()
                mBinding.btnStartOptimize -> startOptimize()
            }
        }
    }

    // 2. 监听
    private fun observeData() {
        mViewModel.config.observe(this) { showConfig(it) }
        mViewModel.apCount.observe(this) { apCount = it }
        // hideDialog closes the saving dialog opened by saveConfig.
        mViewModel.saveResult.observe(this) { success ->
            hideDialog()
            if (success) TToast.showToastSuccess(R.string.common_save_success)
            else TToast.showToastError(R.string.common_save_failed)
        }
        mViewModel.optimizeState.observe(this) { state ->
            when (state) {
                // Running closes the loading dialog from startOptimize and builds the progress
                // dialog only when none is showing, so repeated Running values do not rebuild it.
                WiFiOptimizeViewModel.OptimizeState.Running -> {
                    hideDialog()
                    if (optimizeDialog?.isShow != true) showOptimizeDialog()
                    mViewModel.startPollOptimizeStatus()
                }

                // Completed switches the existing dialog to its finished look instead of closing
                // it, so the user closes it with the confirm button.
                WiFiOptimizeViewModel.OptimizeState.Completed -> {
                    hideDialog()
                    mViewModel.stopPollOptimizeStatus()
                    showOptimizeCompleted()
                }

                WiFiOptimizeViewModel.OptimizeState.Failed -> {
                    hideDialog()
                    mViewModel.stopPollOptimizeStatus()
                    optimizeDialog?.dismiss()
                    TToast.showToastError(R.string.node_optimize_failed)
                }
            }
        }
    }


    // 3. 配置
    private fun showConfig(config: WiFiOptimizeConfig) {
        // Any policy other than "coverage", including an empty or unknown one, is shown as
        // roaming-first.
        loadingConfig = true
        setStrategy(config.optimizePolicy != POLICY_COVERAGE)
        mBinding.btnScheduled.isChecked = config.scheduledOptimizeEn
        loadingConfig = false
        // The order matters: if the time is invalid, showOptimizeTime falls back to the defaults,
        // which also reset the days. For example, date "1111100" with time "25:00" ends as Sunday
        // only.
        dateChoice = parseOptimizeDate(config.scheduledOptimizeDate)
        updateDateDisplay()
        showOptimizeTime(config.scheduledOptimizeTime)
    }

    /**
     * Updates only the field and the visuals; callers decide whether to save.
     */
    private fun setStrategy(roamingFirst: Boolean) {
        this.roamingFirst = roamingFirst
        mBinding.apply {
            layoutRoamingFirst.setBackgroundResource(if (roamingFirst) R.drawable.shape_repeat_select else R.drawable.shape_repeat_unselect)
            layoutCoverageFirst.setBackgroundResource(if (roamingFirst) R.drawable.shape_repeat_unselect else R.drawable.shape_repeat_select)
            textRoamingTitle.setTextColor(getColor(if (roamingFirst) R.color.red_ff6905 else R.color.black_454a52))
            textCoverageTitle.setTextColor(getColor(if (roamingFirst) R.color.black_454a52 else R.color.red_ff6905))
            imageRoamingSelected.visible(roamingFirst)
            imageCoverageSelected.visible(!roamingFirst)
        }
    }

    // 4. 时间选择
    private fun showTimePicker() {
        // The picker gets a copy of dateChoice, so edits in the dialog change nothing until
        // confirm. The returned "HH:mm" string is split into timeChoice, shown as it is, and
        // saved.
        val rebootTimePicker = DialogUtil.showRebootTimePickerDialog(getString(R.string.wifi_optimization_time_set), timeChoice, getWeekList(), dateChoice.toMutableList(), true, confirmClick = { time, mRule ->
            time.split(":").let { timeChoice = mutableListOf(it[0].toInt(), it[1].toInt()) }
            dateChoice = parseRepeatRuleResult(mRule)
            mBinding.textOptimizeTime.text = time
            mBinding.textOptimizeTime.setTextColor(getColor(R.color.black_454a52))
            updateDateDisplay()
            saveConfig()
        })
        rebootTimePicker.show()
    }

    private fun getWeekList(): MutableList<String> = mutableListOf(getString(R.string.common_week_mon), getString(R.string.common_week_tues), getString(R.string.common_week_wed), getString(R.string.common_week_thur), getString(R.string.common_week_fri), getString(R.string.common_week_sat), getString(R.string.common_week_sun))

    /**
     * The picker's rule uses the same 7-digit format as the stored date, so the same parser
     * applies.
     */
    private fun parseRepeatRuleResult(mRule: String): MutableList<Int> = parseOptimizeDate(mRule)

    /**
     * Anything other than exactly seven '0'/'1' characters falls back to every day; "0100000"
     * gives Tuesday only, while "" gives all ones.
     */
    private fun parseOptimizeDate(date: String): MutableList<Int> {
        val valid = date.length == DATE_LENGTH && date.all { it == '0' || it == '1' }
        return if (valid) date.map { it.digitToInt() }.toMutableList()
        else MutableList(DATE_LENGTH) { 1 }
    }

    /**
     * Needs exactly two parts, with hour 0..23 and minute 0..59, so "4:5" is accepted and shown as
     * typed while "24:00" or "" resets to the default. A null part fails its range check, so the
     * non-null assertions are reached only with parsed numbers.
     */
    private fun showOptimizeTime(time: String) {
        val parts = time.split(":")
        val hour = parts.getOrNull(0)?.toIntOrNull()
        val minute = parts.getOrNull(1)?.toIntOrNull()
        if (parts.size != 2 || hour !in 0..23 || minute !in 0..59) {
            applyDefaultOptimizeTime()
            return
        }
        timeChoice = mutableListOf(hour!!, minute!!)
        mBinding.textOptimizeTime.text = time
        mBinding.textOptimizeTime.setTextColor(getColor(R.color.black_454a52))
    }

    private fun applyDefaultOptimizeTime() {
        // The default is 04:00 on Sunday only; index 6 is Sunday in the Monday-first order.
        timeChoice = mutableListOf(DEFAULT_OPTIMIZE_HOUR, 0)
        mBinding.textOptimizeTime.text = DEFAULT_OPTIMIZE_TIME
        mBinding.textOptimizeTime.setTextColor(getColor(R.color.black_454a52))
        dateChoice = MutableList(DATE_LENGTH) { 0 }
            .apply { this[SUNDAY_INDEX] = 1 }
        updateDateDisplay()
    }

    private fun updateDateDisplay() {
        mBinding.textOptimizeDate.apply {
            visibility = View.VISIBLE
            // All seven set shows "every day"; otherwise the selected day names are joined with
            // "、", e.g. [1,0,1,0,0,0,0] gives Mon、Wed in the current locale. No selected days
            // gives empty text.
            text = if (dateChoice.none { it != 1 }) getString(R.string.common_everyday)
            else getWeekList()
                .filterIndexed { index, _ -> dateChoice.getOrNull(index) == 1 }
                .joinToString("、")
        }
    }

    /**
     * The time is sent as an empty string when the label shows the no-data placeholder rather than
     * a real time.
     */
    private fun currentConfig(): WiFiOptimizeConfig = WiFiOptimizeConfig(
        optimizePolicy = if (roamingFirst) POLICY_ROAMING else POLICY_COVERAGE,
        scheduledOptimizeEn = mBinding.btnScheduled.isChecked,
        scheduledOptimizeDate = dateChoice.joinToString(""),
        scheduledOptimizeTime = if (isOptimizeTimeSet()) mBinding.textOptimizeTime.text.toString() else ""
    )

    private fun isOptimizeTimeSet(): Boolean =
        mBinding.textOptimizeTime.text.toString() != getString(R.string.common_none_data)

    private fun saveConfig() {
        // The saving dialog stays open until the saveResult observer closes it.
        showMsgDialog(R.string.common_save_ing)
        mViewModel.save(currentConfig())
    }

    // 5. 优化
    private fun startOptimize() {
        // Zero or one access point shows a warning; -1 (not yet known) or two or more go ahead.
        if (apCount in 0..1) {
            TToast.showToastWarning(R.string.wifi_optimization_ap_not_enough)
            return
        }

        showLoadingDialog()
        // Sends the current settings with the start request; the loading dialog is closed by the
        // optimizeState observer.
        mViewModel.startOptimize(currentConfig())
    }

    private fun showOptimizeDialog() {
        // Any earlier dialog is dismissed first so only one is held in optimizeDialog.
        optimizeDialog?.dismiss()
        optimizeDialog = CustomDialog.build()
            .setCancelable(false)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(Color.argb(96, 0, 0, 0))
            .setCustomView(object : OnBindView<CustomDialog>(com.obrelor.router.R.layout.dialog_wifi_optimize) {
                override fun onBind(dialog: CustomDialog?, view: View) {
                    optimizeStatusImage = view.findViewById(com.obrelor.router.R.id.image_status)
                    optimizeStatusSuccessImage = view.findViewById(com.obrelor.router.R.id.image_status_success)
                    optimizeStatusText = view.findViewById(com.obrelor.router.R.id.text_status)
                    optimizeConfirmButton = view.findViewById<AppCompatButton>(com.obrelor.router.R.id.btn_confirm).apply {
                        // Closing while the state is still Running also finishes the screen and
                        // leaves the optimization to go on; after it has finished, only the dialog
                        // closes.
                        setOnClickListener {
                            dialog?.dismiss()
                            if (mViewModel.optimizeState.value == WiFiOptimizeViewModel.OptimizeState.Running) {
                                finish()
                            }
                        }
                    }
                }
            })
        optimizeDialog?.show()
    }

    /**
     * Swaps the animation for the success image, restyles the status text and enables the confirm
     * button.
     */
    private fun showOptimizeCompleted() {
        optimizeStatusImage?.apply {
            pauseAnimation()
            invisible()
        }
        optimizeStatusSuccessImage?.visible()
        optimizeStatusText?.apply {
            text = getString(R.string.wifi_optimization_finished)
            textSize = 16f
            setTextColor(getColor(R.color.black_192029))
            setTypeface(typeface, Typeface.BOLD)
        }
        optimizeConfirmButton?.isEnabled = true
    }


    override fun onDestroy() {
        // Polling is stopped and the dialog dismissed before super.onDestroy so neither outlives
        // the screen.
        mViewModel.stopPollOptimizeStatus()
        optimizeDialog?.dismiss()
        super.onDestroy()
    }
}
