/*
 * Second pager page, shown when the WAN check reports "disabled". It picks a schematic for the
 * device type and offers back, redo and continue buttons that all act through the host
 * SetupWizardActivity. A statistics span runs from onResume to onPause.
 */
package com.obrelor.wizard.check

import android.os.Bundle

import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.wizard.GuideTypeChooseActivity
import com.obrelor.wizard.databinding.FragmentGuideNoWanBinding

class FragmentNoWan : BaseFragment<FragmentGuideNoWanBinding>() {

    override fun lazyInit() {
        mBinding!!.pageTitle.textTitle.text = getString(R.string.quick_setup)
        // Only a device type of exactly "router" gets the router picture; any other value gets the
        // other schematic.
        mBinding!!.imageNoWan.setImageResource(if (Utils.getMageDevType() == "router") R.mipmap.ic_no_wan_cable else R.mipmap.ic_schematic_no_cable_rp)
        setPageViewAction()
    }

    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttEventStart("page_statistics", "quick_error_nocable", javaClass.name)
    }

    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "quick_error_nocable", javaClass.name)
    }

    private fun setPageViewAction() = with(mBinding!!) {
        setOnClick(pageTitle.btnBack, btnRedoDetect, btnContinue) { view ->
            when(view) {
                // Goes through the host's onBackPressed, so a pending new-intent state returns to
                // page 0 instead of closing.
                pageTitle.btnBack ->
                    (activity as SetupWizardActivity).onBackPressed()

                // Clears the new-intent flag and shows the check page again.
                btnRedoDetect -> {
                    (activity as SetupWizardActivity).backCheckPower()
                }

                btnContinue -> {
                    (activity as SetupWizardActivity).apply {
                        val bundle = Bundle()
                        bundle.putBoolean("check_type", false)
                        bundle.putBoolean("is_expander", this.isExpander)
                        this.mRepeatCfg?.let { bundle.putSerializable("repeat_config", it) }
                        // toNextActivity is called on the fragment because apply makes the
                        // activity the receiver. Unlike the activity's no_upper path, the wizard
                        // activity is not finished here.
                        this@FragmentNoWan.toNextActivity(GuideTypeChooseActivity::class.java, bundle)
                    }
                }
            }
        }
    }
}
