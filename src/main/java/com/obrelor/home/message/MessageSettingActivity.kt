/*
 * Shows and edits the user's message notification settings: a master switch, four category
 * switches, the system notification permission and a do-not-disturb summary. Tapping a switch
 * builds a new MsgNotifySwitch with the change applied and passes it to the view model. Category
 * icons and toasts are redrawn only when the view model publishes through mMsgSwitch, or when
 * mNetStatus reports false and the last confirmed value is replayed. mSwitchStatus remembers which
 * switch was tapped so setData can choose the toast, and mMsgNotifySwitch holds the confirmed
 * state that every tap starts from.
 */
package com.obrelor.home.message

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.MsgNotifySwitch
import com.obrelor.base.utils.NotifyUtils
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityMessageSettingBinding
import com.obrelor.resource.R

/**
 * Function: 消息设置
 */
class MessageSettingActivity : BaseVMActivity<ActivityMessageSettingBinding, MessageSettingViewModel>() {
    /**
     * Monday-first day labels; showEffectText picks labels by position in the comma-separated
     * week_days string, so this order has to match that string's order.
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
    /**
     * Last state published by the view model; null until mMsgSwitch first emits, and while it is
     * null no switch tap sends a request.
     */
    private var mMsgNotifySwitch: MsgNotifySwitch? = null
    /**
     * Master switch state as shown; set from notice_switch in setData and flipped right after a
     * master-switch request is sent.
     */
    private var mNotifyOnOff = false
    /**
     * Holds one of the companion constants while a request is pending, so setData knows which
     * field's new value to announce.
     */
    private var mSwitchStatus = SWITCH_NOTHING

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(R.string.message_center_set_title)
        setPageViewAction()
        // mNotifyOnOff is still false here, so the master icon starts off until data arrives.
        switchNotifyOnOff(mNotifyOnOff)
        setDataObserve()
    }

    private fun setDataObserve() {
        // True shows the dialog. False replays the last confirmed value through setData, which
        // redraws every icon from it, including the master icon the tap handler already changed,
        // and hides the dialog.
        mViewModel.mNetStatus.observe(this) {
            if (it) showMsgDialog() else {
                mMsgNotifySwitch?.let { mns -> setData(mns) }
            }
        }
        mViewModel.mMsgSwitch.observe(this) { mns ->
            setData(mns)
        }
        // A null config or no_disturb of 0 means do-not-disturb is off, so the repeat rule is
        // hidden and the time falls back to the "to set" text.
        mViewModel.mNoDisturbConfig.observe(this) { data ->
            if (data != null && data.no_disturb != 0) {
                mBinding.tvRepeatRule.visible(true)
                showEffectText(data.start_time + "-" + data.end_time, data.week_days)
            } else {
                mBinding.tvRepeatRule.visible(false)
                mBinding.tvEffectTime.setText(R.string.common_to_set)
            }
        }
    }

    /**
     * Applies a published state: redraws all switches, shows the toast for the pending tap, then
     * makes this the baseline for the next tap.
     */
    private fun setData(data: MsgNotifySwitch) {
        mBinding.apply {
            // Only the value 1 counts as on; any other value is treated as off.
            mNotifyOnOff = data.notice_switch == 1
            switchNotifyOnOff(mNotifyOnOff)
            showSwitch(
                data.system_notice == 1,
                data.dev_access == 1,
                data.monthly_report == 1,
                data.marketing_switch == 1
            )
            // The toast reports the new value of the tapped field; for example SWITCH_REPORT with
            // monthly_report 0 shows the "off" text, and SWITCH_NOTHING shows nothing.
            when (mSwitchStatus) {
                SWITCH_ALL -> {
                    TToast.showToastSuccess(
                        if (mNotifyOnOff) R.string.net_terminal_child_on else R.string.net_terminal_child_off
                    )
                }
                SWITCH_SYSTEM -> {
                    TToast.showToastSuccess(
                        if (data.system_notice == 1) R.string.net_terminal_child_on else R.string.net_terminal_child_off
                    )
                }
                SWITCH_DEVICE -> {
                    TToast.showToastSuccess(
                        if (data.dev_access == 1) R.string.net_terminal_child_on else R.string.net_terminal_child_off
                    )
                }
                SWITCH_REPORT -> {
                    TToast.showToastSuccess(
                        if (data.monthly_report == 1) R.string.net_terminal_child_on else R.string.net_terminal_child_off
                    )
                }
                SWITCH_MARKETING -> {
                    TToast.showToastSuccess(
                        if (data.marketing_switch == 1) R.string.net_terminal_child_on else R.string.net_terminal_child_off
                    )
                }
            }
            // Reset so that a later replay or update of the same data does not toast a second
            // time.
            mSwitchStatus = SWITCH_NOTHING
            mMsgNotifySwitch = data
            hideDialog()
        }
    }

    private fun switchNotifyOnOff(isOpen: Boolean) {
        mBinding.imageSwitchNotify.setImageResource(
            if (isOpen) R.mipmap.ic_switch_on
            else R.mipmap.ic_switch_off
        )
    }

    override fun viewModelClass() = MessageSettingViewModel::class.java

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the label is refreshed after returning from the system
        // notification settings that layoutNotify opens.
        checkUpNotifyPermission()
    }

    private fun checkUpNotifyPermission() {
        if (NotifyUtils.checkUpNotifyPermission(this)) {
            mBinding.layoutNotify.setTvRightText(R.string.net_terminal_child_on)
        } else mBinding.layoutNotify.setTvRightText(R.string.common_to_set)
    }

    private fun setPageViewAction() {
        mBinding.apply {
            // One listener for all these views; the when below matches the clicked view by
            // identity.
            setOnClick(
                pageTitle.btnBack, layoutNotify, layoutDisturb,
                imageSwitchNotify, imageSwitchDevice, imageSwitchReport,
                imageSwitchPromotion, imageSwitchSysytem
            ) {
                when (it) {
                    imageSwitchSysytem -> {
                        mSwitchStatus = SWITCH_SYSTEM
                        mMsgNotifySwitch?.let { it ->
                            val mns = newMsgNotifySwitch(it)
                            mns.system_notice =
                                negate(mns.system_notice)
                            mViewModel.setMsgNotifySwitch(mns)
                        }
                    }
                    imageSwitchReport -> {
                        mSwitchStatus = SWITCH_REPORT
                        mMsgNotifySwitch?.let {
                            val mns = newMsgNotifySwitch(it)
                            mns.monthly_report =
                                negate(mns.monthly_report)
                            mViewModel.setMsgNotifySwitch(mns)
                        }
                    }
                    imageSwitchDevice -> {
                        mSwitchStatus = SWITCH_DEVICE
                        mMsgNotifySwitch?.let {
                            val mns = newMsgNotifySwitch(it)
                            mns.dev_access =
                                negate(mns.dev_access)
                            mViewModel.setMsgNotifySwitch(mns)
                        }
                    }
                    imageSwitchPromotion -> {
                        mSwitchStatus = SWITCH_MARKETING
                        mMsgNotifySwitch?.let {
                            val mns = newMsgNotifySwitch(it)
                            mns.marketing_switch =
                                negate(mns.marketing_switch)
                            mViewModel.setMsgNotifySwitch(mns)
                        }
                    }
                    pageTitle.btnBack -> onBackPressed()
                    layoutNotify -> NotifyUtils.toNotify(this@MessageSettingActivity)
                    layoutDisturb -> toNextActivity(MessageDisturbActivity::class.java)
                    // The master switch redraws its icons at once and sets system, device and
                    // report together. Marketing and no_disturb are copied through unchanged. For
                    // example, with mNotifyOnOff false, notice_switch and the three category
                    // fields are all sent as 1.
                    imageSwitchNotify -> {
                        mSwitchStatus = SWITCH_ALL
                        mMsgNotifySwitch?.let { mns ->
                            val msw = MsgNotifySwitch()
                            switchNotifyOnOff(!mNotifyOnOff)
                            if (!mNotifyOnOff) {
                                showSwitch(true, true, true, mns.marketing_switch == 1)
                                msw.notice_switch = 1
                                msw.dev_access = 1
                                msw.system_notice = 1
                                msw.monthly_report = 1
                            } else {
                                showSwitch(false, false, false, mns.marketing_switch == 1)
                                msw.notice_switch = 0
                                msw.dev_access = 0
                                msw.system_notice = 0
                                msw.monthly_report = 0
                            }
                            msw.no_disturb = mns.no_disturb
                            msw.marketing_switch = mns.marketing_switch
                            mViewModel.setMsgNotifySwitch(msw)
                            // Flipped only after the branch above, because the branch tests the
                            // old value.
                            mNotifyOnOff = !mNotifyOnOff
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies all six fields one by one into a new instance, so changing the result leaves the
     * argument untouched.
     */
    private fun newMsgNotifySwitch(it: MsgNotifySwitch): MsgNotifySwitch {
        return MsgNotifySwitch().apply {
            dev_access = it.dev_access
            notice_switch = it.notice_switch
            monthly_report = it.monthly_report
            system_notice = it.system_notice
            no_disturb = it.no_disturb
            marketing_switch = it.marketing_switch
        }
    }

    private fun showSwitch(
        system: Boolean,
        device: Boolean,
        report: Boolean,
        marketing: Boolean
    ) {
        mBinding.apply {
            setSwitchIcon(imageSwitchSysytem, system)
            setSwitchIcon(imageSwitchDevice, device)
            setSwitchIcon(imageSwitchReport, report)
            setSwitchIcon(imageSwitchPromotion, marketing)
        }
    }


    private fun setSwitchIcon(view: AppCompatImageView, isOpen: Boolean) {
        view.setImageResource(
            if (isOpen) R.mipmap.ic_switch_on
            else R.mipmap.ic_switch_off
        )
    }

    /**
     * Example: repeatDay "1,0,1,0,0,0,0" gives the Monday and Wednesday labels joined by "、" with
     * weekDayCount 2. Only entries exactly equal to "1" count.
     */
    private fun showEffectText(time: String, repeatDay: String) {
        mBinding.apply {
            tvEffectTime.text = time
            val builder = StringBuilder()
            var weekDayCount = 0
            repeatDay.split(",").forEachIndexed { index, s ->
                if (s == "1") {
                    weekDayCount++
                    builder.append(mWeeks[index] + "、")
                }
            }
            // Drop the trailing separator
            if (builder.isNotEmpty()) {
                // The separator is one character, so removing the last character strips exactly
                // one separator.
                builder.delete(builder.length - 1, builder.length)
            }
            // If all seven days are set, the everyday text is shown instead of the list. If no
            // entry is "1", the builder stays empty and the repeat text is blank.
            tvRepeatRule.text = if (weekDayCount < 7) {
                builder.toString()
            } else {
                getString(R.string.common_everyday)
            }
        }
    }

    /**
     * 1 becomes 0, and any other value, including 0, becomes 1.
     */
    private fun negate(i: Int) = if (i == 1) 0 else 1

    /**
     * Each constant identifies the switch behind a pending request; SWITCH_NOTHING means no toast
     * is due.
     */
    companion object {
        private const val SWITCH_ALL = 0
        private const val SWITCH_SYSTEM = 1
        private const val SWITCH_DEVICE = 2
        private const val SWITCH_REPORT = 3
        private const val SWITCH_MARKETING = 4
        private const val SWITCH_NOTHING = -1
    }
}
