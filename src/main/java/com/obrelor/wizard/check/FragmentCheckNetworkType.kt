/*
 * Shows a waiting page with a Lottie animation while the host activity checks the WAN line. Its
 * header keeps only the title.
 */
package com.obrelor.wizard.check

import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.gone
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.FragmentGuideCheckWanBinding

class FragmentCheckNetworkType : BaseFragment<FragmentGuideCheckWanBinding>() {

    override fun lazyInit() {
        val header = mBinding!!.pageTitle
        header.btnBack.gone()
        header.titleMenu.gone()
        header.textTitle.text = getString(R.string.quick_setup_check)
    }

    /**
     * Each resume starts the page statistics span, plays the animation and asks the host, which
     * must be SetupWizardActivity, for a new WAN check. onPause ends the same span and pauses the
     * animation.
     */
    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttEventStart("page_statistics", "quick_set_net_type_check", javaClass.name)
        mBinding!!.viewLottie.playAnimation()
        (activity as SetupWizardActivity).manualCheckPower()
    }
    override fun onPause() {
        super.onPause()
        StatisticUtil.statisticMqttEventEnd("page_statistics", "quick_set_net_type_check", javaClass.name)
        mBinding!!.viewLottie.pauseAnimation()
    }
}
