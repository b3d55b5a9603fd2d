/*
 * Shows the repeater/extender setup step for when no network cable is detected. Tapping connect
 * checks the WAN cable; if the cable is reported as connected, repeat mode 1 is sent. The skip
 * link sends the same mode without the check. Both paths meet in the mModeSet observer, which
 * reboots A18 devices and shows the reboot prompt.
 */
package com.obrelor.router.workmode

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityExpanderNoWanBinding
import com.obrelor.router.workmode.expander.ExpanderConfigViewModel

/**
 * 中继/扩展：未检测到网线连接
 *
 * 1. intent: "dev_type" 当前设备是否为A18型号
 * 2. intent: "device_type" 目标设备是否为扩展器
 *
 */
class ExpanderNoWanActivity :
    BaseVMActivity<ActivityExpanderNoWanBinding, ExpanderConfigViewModel>() {

    /**
     * Both flags stay false when the extras are missing, so the page then shows the non-A18,
     * non-extender image and texts.
     */
    private var isA18Dev: Boolean = false
    private var isExpander: Boolean = false
    override fun viewModelClass(): Class<ExpanderConfigViewModel> {
        return ExpanderConfigViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {

        // Each missing key also falls back to false, so an intent carrying only one of the two
        // keys still leaves the other flag off.
        intent.extras?.let {
            isA18Dev = it.getBoolean("dev_type", false)
            isExpander = it.getBoolean("device_type", false)
        }

        mBinding.let {
            it.pageTitle.textTitle.text = getString(R.string.add_device_repeater_model_cable)
            it.ivDevTip.setImageResource(if (isExpander) R.mipmap.ic_line_break_extender else R.mipmap.ic_extended_diagram)
            it.textMainTip.text = getString(
                if (isA18Dev)
                    R.string.manage_relay_mode_up_router
                else
                    R.string.node_manage_main_node_tag
            )

            it.textNewTip.text =
                getString(if (isA18Dev) R.string.common_device_self else R.string.common_device_new)
            setPageViewAction()
            setDataObserve()
        }


    }

    private fun setDataObserve() {
        // Any result closes the loading dialog. A false result only does that, leaving the user on
        // this page to plug in the cable and tap connect again.
        mViewModel.mWanLine.observe(this) {
            hideDialog()
            if (it) {
                //已连接网线时下发工作模式
                mViewModel.setWorkMode(RepeatModeConfig(1, null))
            }
        }

        mViewModel.mModeSet.observe(this) {
            hideDialog()
            if (it) {
                // Only A18 devices are sent the reboot command here, while the prompt below is
                // shown for every successful mode change.
                if (isA18Dev) {
                    mViewModel.setDeviceReboot()
                }

                showRebootDialog()
            }
        }
    }

    private fun setPageViewAction() {
        // Tapping the short skip phrase inside the long text sends repeat mode 1 directly, with no
        // cable check first.
        SpannableText(this, false, R.color.red_ff6905).setClickParam(
            getString(R.string.add_repeater_cable_check_skip_long),
            getString(R.string.add_repeater_cable_check_skip_short)
        ).setTextView(mBinding.textContinue).setClickListener(object : SpannableText.ITextListener {
            override fun onClickText(position: Int) {
                showMsgDialog(getString(R.string.common_saving_configs))
                mViewModel.setWorkMode(RepeatModeConfig(1, null))
            }

        })

        setOnClick(mBinding.pageTitle.btnBack, mBinding.btnConnect) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> onBackPressed()

                com.obrelor.router.R.id.btn_connect -> {
                    // Nothing in this branch closes this dialog; the mWanLine observer hides it
                    // when a result arrives.
                    showLoadingDialog()
                    //延时1.5秒再去获取是否有WAN口连接
                    timeFlow(lifecycleScope, 1500) {
                        mViewModel.getWanType()
                    }
                }
            }
        }
    }

    private fun showRebootDialog() {
        // The prompt text differs for A18 devices, and only a confirming answer acts, navigating
        // through ARouter to the main home route.
        DialogUtil.showNormalRebootDialog(getString(if (isA18Dev) R.string.tw_workmode_restart_cable_insert else R.string.common_restart_title)) { _, isConfirm ->
            if (isConfirm) {
                ARouter.getInstance().build("/home/module/main").navigation()
            }
        }.show()
    }
}
