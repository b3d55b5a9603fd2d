/*
 * Shows a page that asks the user to check the cable, then checks over MQTT through
 * LineBlockViewModel whether the WAN line is up, and moves on to the next setup page. The view
 * model publishes a Boolean in mWanLine. The observer here hides the loading dialog and acts only
 * on true: it opens RepeatConfigActivity when the page was started with is_expander true, and
 * GuideWiFiActivity otherwise. A clickable span in textContinue takes the same two routes without
 * waiting for the check. Both routes pass RepeatModeConfig(1, null) under "repeat_config", and the
 * GuideWiFiActivity route also sets is_expander to true for the next page.
 */
package com.obrelor.wizard.expander

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.ActivityLineBlockBinding
import com.obrelor.wizard.expander.config.RepeatConfigActivity
import com.obrelor.wizard.wifisetting.GuideWiFiActivity

class LineBlockActivity :
    BaseVMActivity<ActivityLineBlockBinding, LineBlockViewModel>() {

    /**
     * Chooses which page follows a successful check or a skip. It stays false unless the starting
     * intent carries "is_expander" set to true.
     */
    private var isExpander = false

    override fun viewModelClass(): Class<LineBlockViewModel> {
        return LineBlockViewModel::class.java
    }

    override fun onResume() {
        super.onResume()
        // Paired with the end call in onPause, so each period the page is in the foreground is
        // reported as one start/end pair under this class name.
        StatisticUtil.statisticMqttEventStart(
            "page_statistics",
            "extendor_wifi_cable",
            javaClass.name
        )
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd(
            "page_statistics",
            "extendor_wifi_cable",
            javaClass.name
        )
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.add_device_repeater_model_cable)
        // When the intent has no extras, or no "is_expander" key, isExpander keeps false and both
        // routes lead to GuideWiFiActivity.
        intent.extras?.let { extras ->
            isExpander = extras.getBoolean("is_expander", false)
        }
        mBinding.ivDevTip.setImageResource(R.mipmap.ic_line_break_extender)
        setPageViewAction()
        setDataObserve()
    }

    override fun initLiveEventBus() {
        // This page finishes when either of these events is posted, whatever string it carries.
        LiveEventBus.get("extender_guide_finish_success", String::class.java).observe(this) {
            finish()
        }
        LiveEventBus.get("router_guide_finish_success", String::class.java).observe(this) {
            finish()
        }
    }

    private fun setDataObserve() {
        // The view model also requests the status on its own at creation and keeps polling after
        // any status other than 1. So a later true can still arrive and advance the page without
        // another tap, while false only hides the dialog.
        mViewModel.mWanLine.observe(this) {
            hideDialog()
            if (it) {
                if (isExpander) {
                    // Only this branch finishes the page before leaving; the GuideWiFiActivity
                    // branch keeps it on the back stack.
                    finish()
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "repeat_config",
                        RepeatModeConfig(1, null)
                    )
                    toNextActivity(
                        RepeatConfigActivity::class.java,
                        bundle
                    )
                } else {
                    val bundle = Bundle()
                    bundle.putBoolean("is_expander", true)
                    bundle.putSerializable(
                        "repeat_config",
                        RepeatModeConfig(1, null)
                    )
                    toNextActivity(
                        GuideWiFiActivity::class.java,
                        bundle
                    )
                }
            }
        }
    }

    private fun setPageViewAction() {
        SpannableText(
            this,
            false,
            R.color.red_ff6905
        ).setClickParam(
            getString(R.string.add_repeater_cable_check_skip_long),
            getString(R.string.add_repeater_cable_check_skip_short)
        ).setTextView(mBinding.textContinue)
            .setClickListener(object : SpannableText.ITextListener {
                // The position argument is ignored, so any click on the span takes the route
                // chosen by isExpander.
                override fun onClickText(position: Int) {
                    if (isExpander) {
                        val bundle2 = Bundle()
                        bundle2.putSerializable(
                            "repeat_config",
                            RepeatModeConfig(1, null)
                        )
                        toNextActivity(
                            RepeatConfigActivity::class.java,
                            bundle2
                        )
                    } else {
                        val bundle = Bundle()
                        bundle.putBoolean("is_expander", true)
                        bundle.putSerializable(
                            "repeat_config",
                            RepeatModeConfig(1, null)
                        )
                        toNextActivity(
                            GuideWiFiActivity::class.java,
                            bundle
                        )
                    }
                }
            })

        arrayOf<View>(mBinding.pageTitle.btnBack, mBinding.btnConnect).setOnClick {
            when (it.id) {
                // The back button lives in the shared title layout, so its id comes from the base
                // module's R class, not the wizard's.
                com.obrelor.base.R.id.btn_back -> {
                    onBackPressed()
                }
                com.obrelor.wizard.R.id.btn_connect -> {
                    showLoadingDialog()
                    // The loading dialog shown above stays until mWanLine next emits, which
                    // happens on a status reply or on an MQTT failure.
                    lifecycleScope.timeFlow(1500) {
                        mViewModel.getWanLine()
                    }
                }
            }
        }
    }
}
