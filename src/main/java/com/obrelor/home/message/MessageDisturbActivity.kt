/*
 * Runs the screen for a message no-disturb schedule: it shows the time window and repeat days, a
 * master switch, and a list of devices that each have their own switch. initValues builds the
 * device list adapter, wires the clicks, then observes the view model's LiveData. Those observers
 * update the shared fields noDisturbConfig, pushModels, isRuleSet and mIsFirst. User actions
 * change noDisturbConfig in place and pass it to setNoDisturbConfig, and each mNoDisturbConfig
 * delivery redraws the page and picks a toast.
 */
package com.obrelor.home.message

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.NoDisturbConfig
import com.obrelor.base.bean.router.NoDisturbDevice
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityMessageDisturbBinding
import com.obrelor.home.databinding.ItemEffectDeviceBinding
import com.obrelor.resource.R

class MessageDisturbActivity :
    BaseVMActivity<ActivityMessageDisturbBinding, MessageDisturbViewModel>() {
    override fun viewModelClass(): Class<MessageDisturbViewModel> =
        MessageDisturbViewModel::class.java

    /**
     * Null until mNoDisturbConfig delivers a non-null config; while it is null, the master switch
     * does nothing and a picked rule is not saved.
     */
    private var noDisturbConfig: NoDisturbConfig? = null
    /**
     * True until the first mNoDisturbConfig delivery is handled, so that delivery shows no toast
     * and later ones do.
     */
    private var mIsFirst = true
    /**
     * Values from mPushModes, checked with Utils.startsWithIgnoreCase against an old device's
     * product; empty until that data arrives.
     */
    private var pushModels = listOf<String>()
    /**
     * Set once the rule picker confirms, so the next config delivery shows the generic success
     * toast instead of the on/off toast.
     */
    private var isRuleSet = false
    /**
     * Seven day labels starting on Monday; index i matches flag i of the comma-separated week_days
     * string.
     */
    private val mWeeks by lazy {
        mutableListOf(
            getString(R.string.common_week_mon),
            getString(R.string.common_week_tues),
            getString(R.string.common_week_wed),
            getString(R.string.common_week_thur),
            getString(R.string.common_week_fri),
            getString(R.string.common_week_sat),
            getString(R.string.common_week_sun)
        )
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(R.string.message_center_set_no_disturbing_time)
        val activity = this
        mBinding.listEffect.linear().setup {
            addType<NoDisturbDevice>(com.obrelor.home.R.layout.item_effect_device)
            onBind {
                val bean = getModel<NoDisturbDevice>()
                val binding = ItemEffectDeviceBinding.bind(itemView)
                // Looks up the full device by serial number; null gets the unknown icon.
                val device = Utils.getDevice(bean.sn)
                // is_old is treated as offline here, and a device that is not found counts as
                // online.
                val isOffline = device?.is_old ?: false
                binding.textDeviceName.apply {
                    text = bean.mark
                    alpha = if (isOffline) 0.5f else 1.0f
                }
                binding.textPlace.apply {
                    text = bean.location
                    alpha = if (isOffline) 0.5f else 1.0f
                }
                if (device == null) {
                    binding.imageIcon.setImageResource(R.mipmap.ic_device_unknown)
                } else {
                    binding.imageIcon.apply {
                        setImageResource(
                            Utils.getDeviceIcon(
                                device.dev_type,
                                device.product,
                                device.sn,
                                device.is_old
                            )
                        )
                        alpha = if (isOffline) 0.5f else 1.0f
                    }
                }
                binding.btnSwitch.apply {
                    activity.changeSwitchEffectBg(this, bean.no_disturb)
                    // Old devices can only be switched when their model supports push
                    isEnabled = !isOffline || Utils.startsWithIgnoreCase(activity.pushModels, device!!.product)
                    // Opacity follows the offline state only, not whether the switch is enabled.
                    alpha = if (!isOffline) 1f else 0.5f
                }

            }
            onClick(com.obrelor.home.R.id.btn_switch) {
                // The row's own no_disturb is not changed here; it changes when mAddDevice returns
                // a device with the same sn.
                activity.mViewModel.addNoDisturbDevice(getModel<NoDisturbDevice>())
            }
        }
        setPageViewAction()
        setDataObserve()

    }

    private fun setDataObserve() {
        val vm = mViewModel
        // Rows bound before this arrives see an empty list, so they are redrawn once it arrives.
        vm.mPushModes.observe(this) {
            pushModels = it
            // A full redraw, so every bound row recomputes isEnabled.
            mBinding.listEffect.adapter?.notifyDataSetChanged()
        }
        vm.mAddDevice.observe(this) { device ->
            TToast.showToastSuccess(R.string.common_set_success)
            // 刷新msg设备免打扰 status
            val models = mBinding.listEffect.models
            // With no rows, the empty state is shown and the returned device is dropped.
            if (models.isNullOrEmpty()) {
                mBinding.layoutState.showEmpty()
            } else {
                // Every row whose sn matches takes the returned no_disturb value.
                models.forEach {
                    val bean = it as NoDisturbDevice
                    if (bean.sn == device.sn) {
                        bean.no_disturb = device.no_disturb
                    }
                }
                // Assigns the list again so the rows are rebound with their updated switch state.
                mBinding.listEffect.models = models
            }
        }
        vm.mNoDisturbConfig.observe(this) { config ->
            noDisturbConfig = config
            // The time section is shown for every delivery, including a null one.
            mBinding.layoutEffectTime.visible(true)
            // A null config leaves the master switch and the device list as they are; the default
            // text is only displayed, not saved.
            if (noDisturbConfig == null) {
                // 初始化默认设置
                showEffectText("22:00-08:00", "1,1,1,1,1,1,1")
            } else {
                val binding = mBinding
                changeSwitchEffectBg(binding.btnSwitchEffect, config.no_disturb)
                showEffectText("${config.start_time}-${config.end_time}", config.week_days)
                val isSwitchOpen = config.no_disturb == 1
                // The list is hidden while the master switch is off, but its models are still
                // replaced.
                binding.listEffect.visible(isSwitchOpen)
                binding.listEffect.models = config.device_list
                if (config.device_list.isNullOrEmpty()) {
                    binding.layoutState.showEmpty()
                }
                // A rule change gets the success toast; otherwise the toast names the new switch
                // state.
                if (!mIsFirst) {
                    TToast.showToastSuccess(
                        if (isRuleSet) R.string.common_set_success
                        else if (isSwitchOpen) R.string.net_terminal_child_on else R.string.net_terminal_child_off
                    )
                }
            }
            // Both flags are reset on null deliveries too.
            isRuleSet = false
            mIsFirst = false

        }
    }

    private fun setPageViewAction() {
        val binding = mBinding
        setOnClick(
            binding.pageTitle.btnBack,
            binding.layoutRepeat,
            binding.btnSwitchEffect
        ) {
            when (it) {
                binding.pageTitle.btnBack -> onBackPressed()
                binding.layoutRepeat -> {
                    // Builds the picker input as [startHour, startMinute, endHour, endMinute]. For
                    // example, "22:30" gives 22 and 30 from substrings 0..2 and 3..5, so the times
                    // must be in HH:mm form. week_days "1,0,1,1,1,1,1" becomes [1,0,1,1,1,1,1].
                    if (noDisturbConfig != null) {
                        val times = mutableListOf<Int>()
                        val repeats = mutableListOf<Int>()
                        noDisturbConfig?.let { easy ->
                            times.add(easy.start_time.substring(0, 2).toInt())
                            times.add(easy.start_time.substring(3, 5).toInt())
                            times.add(easy.end_time.substring(0, 2).toInt())
                            times.add(easy.end_time.substring(3, 5).toInt())
                            easy.week_days.split(",").forEach { n -> repeats.add(n.toInt()) }
                        }
                        showTimePicker(times, repeats)
                    } else {
                        // Opens on the defaults, but confirming saves nothing while
                        // noDisturbConfig is null.
                        showTimePicker()
                    }
                }
                binding.btnSwitchEffect -> {// turn on/off no-disturb-page
                    noDisturbConfig?.let {
                        // Flips 1 to 0 and any other value to 1, and updates the icon before the
                        // request is sent.
                        it.no_disturb = if (it.no_disturb == 1) 0 else 1
                        changeSwitchEffectBg(binding.btnSwitchEffect, it.no_disturb)
                        mViewModel.setNoDisturbConfig(it)
                    }
                }
            }
        }
    }

    /**
     * The defaults, 22:00 to 08:00 every day, match the text shown when no config exists.
     */
    private fun showTimePicker(
        timeList: List<Int> = mutableListOf(22, 0, 8, 0),
        repeatDayList: List<Int> = mutableListOf(1, 1, 1, 1, 1, 1, 1)
    ) {
        val dialog = DialogUtil.showRulePickerDialog(
            getString(R.string.message_disturbing_time_select_title),
            timeList,
            mWeeks,
            repeatDayList.toMutableList(),
            { newTime, change ->
                val times = newTime.split("-")
                // Equal start and end times are rejected with a warning; nothing is saved and
                // isRuleSet stays unchanged.
                if (times.size >= 2 && times[0] == times[1]) {
                    TToast.showToastWarning(R.string.power_time_same_start_end_tip)
                    return@showRulePickerDialog
                }
                noDisturbConfig?.let {
                    it.start_time = times[0]
                    it.end_time = times[1]
                    it.week_days = change
                    mViewModel.setNoDisturbConfig(it)
                }
                // Set whether or not a config was saved.
                isRuleSet = true
            }, null, false
        )
        dialog.show()
    }

    private fun showEffectText(time: String, repeatDay: String) {
        val binding = mBinding
        binding.textEffectTime.text = time
        val weekBuilder = StringBuilder()
        var weekCount = 0
        // For example, "1,1,0,0,0,0,0" appends the Monday and Tuesday labels, each followed by
        // "、", and leaves weekCount at 2.
        repeatDay.split(",").forEachIndexed { i, it ->
            if (it == "1") {
                weekBuilder.append(mWeeks[i].toString() + "、")
                weekCount++
            }
        }
        // Drop the trailing separator
        if (weekBuilder.isNotEmpty()) {
            weekBuilder.delete(weekBuilder.length - 1, weekBuilder.length)
        }
        // All seven flags set give the everyday label; fewer give the joined list, and none give
        // an empty string.
        binding.textRepeatRule.text =
            if (weekCount < 7) weekBuilder.toString() else getString(R.string.common_everyday)
    }

    private fun changeSwitchEffectBg(view: AppCompatImageView, noDisturb: Int) {
        // Only 1 shows the on icon; any other value shows off.
        view.setImageResource(if (noDisturb == 1) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
    }
}
