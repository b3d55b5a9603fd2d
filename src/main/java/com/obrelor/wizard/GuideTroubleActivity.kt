/*
 * Shows an internet-connection failure screen whose texts are chosen from a status code passed in
 * the launching intent, and lets the user go back or skip ahead to Wi-Fi setup. initValues reads
 * the extras into fields, fills in the error texts and wires up the clicks. showJumPDialog later
 * forwards most of those same fields to GuideWiFiActivity. A global event under the key
 * router_guide_finish_success closes the screen, and onResume and onPause bracket a page
 * statistics event while the screen is visible.
 */
package com.obrelor.wizard

import android.os.Bundle

import com.jeremyliao.liveeventbus.LiveEventBus
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.wizard.databinding.ActivityGuideTroubleBinding
import com.obrelor.wizard.wifisetting.GuideWiFiActivity

class GuideTroubleActivity : BaseActivity<ActivityGuideTroubleBinding>() {

    /**
     * These fields hold values read from the intent extras. Without extras they keep these
     * defaults, but with extras a missing int key reads as 0, so mSuggest becomes 0 rather than
     * -1.
     */
    private var mNetType = 0
    var isExpander = false
    private var mISPType = "normal"
    private var mStatusCode = 0
    private var mSuggest = -1
    /**
     * Read only when isExpander is true, and forwarded to the next screen only when non-null.
     */
    var mRepeatCfg: RepeatModeConfig?=null

    override fun initLiveEventBus() {
        // The subscription is bound to this activity as lifecycle owner, and any string posted
        // under this key finishes the screen.
        LiveEventBus.get("router_guide_finish_success",String::class.java).observe(this) {
            finish()
        }
    }
    override fun initValues(savedInstanceState: Bundle?) {

        val bundle = intent.extras
        if (bundle != null) {
            mSuggest = bundle.getInt("suggest")
            mStatusCode = bundle.getInt("status_code")
            mNetType = bundle.getInt("net_type")
            mISPType = bundle.getString("isp_type", "normal")
            isExpander = bundle.getBoolean("is_expander")
            // When is_expander is true, the bundle must hold repeat_config, because a missing
            // value cannot be cast to the non-null type.
            if (isExpander) mRepeatCfg = bundle.getSerializable("repeat_config") as RepeatModeConfig
        }
        mBinding.pageTitle.textTitle .text=getString(com.obrelor.resource.R.string.internet_pppoe_fail)
        // The status code picks the message pair: 2, 7 or 8, and 9 each have their own texts. Any
        // other value, including 0 when no extras were given, gets the generic texts.
        when (mStatusCode) {
            2 -> {
                mBinding.textError.text=getString(com.obrelor.resource.R.string.internet_pppoe_fail_wan_tip)
                mBinding.textErrorContent.text=getString(com.obrelor.resource.R.string.internet_pppoe_fail_wan)
            }

            7,
            8,
            -> {
                mBinding.textError.text=getString(com.obrelor.resource.R.string.internet_pppoe_fail_pwd_tip)
                mBinding.textErrorContent.text=getString(com.obrelor.resource.R.string.internet_pppoe_fail_pwd)
            }

            9 -> {
                mBinding.textError.text=getString(com.obrelor.resource.R.string.internet_pppoe_fail_service_tip)
                mBinding.textErrorContent.text=getString(com.obrelor.resource.R.string.internet_pppoe_fail_service)
            }
            else -> {
                // Only this branch sets textErrorReason; the other codes leave it as the layout
                // defines it.
                mBinding.textError.text=getString(com.obrelor.resource.R.string.internet_pppoe_wan_error)
                mBinding.textErrorReason.text=getString(com.obrelor.resource.R.string.internet_pppoe_fail_connect)
                mBinding.textErrorContent.text=getString(com.obrelor.resource.R.string.internet_pppoe_fail_connect_tip_quick_set)
            }
        }
        setPageViewAction()
    }

    override fun onPause() {
        super.onPause()
        // Ends the same event key and class name that onResume started, so each recorded span
        // covers one visible period of the screen.
        StatisticUtil.statisticMqttEventEnd(
            "page_statistics",
            "quick_set_net_type_check_error",
            javaClass.name
        )
    }

    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttEventStart(
            "page_statistics",
            "quick_set_net_type_check_error",
            javaClass.name
        )
    }


    private fun setPageViewAction() {
        // Makes the skip text in textJump a clickable span coloured with red_ff9b29. Clicking it
        // opens a confirmation dialog rather than leaving the screen at once.
        SpannableText(this,false, com.obrelor.resource.R.color.red_ff9b29)
            .setClickParam(getString(com.obrelor.resource.R.string.internet_pppoe_fail_skip),getString(com.obrelor.resource.R.string.internet_pppoe_fail_skip_tip))
            .setTextView(mBinding.textJump)
            .setClickListener(object : SpannableText.ITextListener {
                override fun onClickText(position: Int) {
                    showJumPDialog()
                }
            })
        setOnClick(mBinding.pageTitle.btnBack, mBinding.btnRetry){
            when (it.id) {
                // Retry and back behave the same way: both return to the previous screen through
                // onBackPressed.
                R.id.btn_retry,
                com.obrelor.base.R.id.btn_back -> {
                    onBackPressed()
                }

            }
        }
    }


    private fun showJumPDialog() {
        DialogUtil.buildNormalDialog(
            getString(com.obrelor.resource.R.string.internet_pppoe_fail_atten),
            getString(com.obrelor.resource.R.string.internet_pppoe_fail_atten_tip),
            getString(com.obrelor.resource.R.string.common_cancel),
            getString(com.obrelor.resource.R.string.internet_pppoe_fail_atten_skip),
            false,false,{
                // Forwards the net type, ISP type, suggestion and expander state to
                // GuideWiFiActivity, but not status_code.
                val bund=Bundle()
                bund.putInt("net_type", mNetType)
                bund.putString("isp_type", mISPType)
                bund.putInt("suggest", mSuggest)
                bund.putBoolean("is_expander",isExpander)
                // Added only when present, matching initValues, which reads repeat_config only for
                // expanders.
                if (mRepeatCfg != null) bund.putSerializable("repeat_config", mRepeatCfg)
                toNextActivity(GuideWiFiActivity::class.java,bund)
            },null).show()
    }
}
