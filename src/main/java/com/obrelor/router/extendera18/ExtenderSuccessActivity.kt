/*
 * Shows the final screen of the extender setup. Each visible period is bracketed by start and end
 * page-statistics events under the same ids. initValues sets the title and hides the back button,
 * and the Complete button routes to the home main page through ARouter.
 */
package com.obrelor.router.extendera18

import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityExtenderSuccessBinding

/**
 * 中继应用
 */

class ExtenderSuccessActivity : BaseActivity<ActivityExtenderSuccessBinding>() {
    override fun onResume() {
        super.onResume()
        // Paired with the end event in onPause, using the same event ids and class name.
        StatisticUtil.statisticMqttEventStart(
            "page_statistics",
            "extendor_wifi_success_rp",
            javaClass.name
        )
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd(
            "page_statistics",
            "extendor_wifi_success_rp",
            javaClass.name
        )
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding!!.apply {
            pageTitle.textTitle.text = getString(R.string.repeater_extendor_state_finished)
            // The back button is hidden, which leaves Complete as the visible way out.
            pageTitle.btnBack.invisible()
        }
        setPageAction()
    }

    private fun setPageAction() {
        setOnClick(mBinding.pageTitle.btnBack, mBinding.btnComplete) {
            when (it) {
                mBinding.pageTitle.btnBack -> {
                    onBackPressedDispatcher.onBackPressed()
                }
                mBinding.btnComplete -> {

                    // Navigates by ARouter path. This activity is not finished here.
                    ARouter.getInstance().build("/home/module/main").navigation()
                }
            }
        }
    }
}
