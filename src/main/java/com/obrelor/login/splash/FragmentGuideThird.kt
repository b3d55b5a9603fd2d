/*
 * Shows the final AI guide page, which has two buttons that both appear once timeFlow runs. Both
 * buttons mark the guide as seen and then ask FullscreenActivity to move on. The finish button
 * also records a usage event, sets a login flag and passes true to toNextPage. The animation
 * restarts on each resume, and a page-end statistic is sent on pause.
 */
package com.obrelor.login.splash

import androidx.lifecycle.lifecycleScope
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.login.databinding.FragmentGuideThirdBinding

class FragmentGuideThird : BaseFragment<FragmentGuideThirdBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = FragmentGuideThird()
    }

    override fun lazyInit() {
        setPageViewAction()
        timeFlow(lifecycleScope, 2000) {
            mBinding?.tvKnow?.visible()
            mBinding?.tvFinish?.visible()
        }
    }

    private fun setPageViewAction() {
        mBinding?.apply {
            setOnClick(tvKnow, tvFinish) {
                if (it == tvKnow)
                {
                    // Saves the guide flag before navigating, so it is already stored when the
                    // next page starts.
                    SPUtil.get().saveAiGuide(true)
                    (activity as FullscreenActivity).toNextPage()
                }
                else if  (it == tvFinish)
                {
                    // Only the finish path records this common-save event; the other button
                    // navigates without it.
                    StatisticUtil.statisticMqttCommonSaveEvent(
                        "function_statistics",
                        "ai_guide_try",
                        this@FragmentGuideThird.javaClass.name
                    )
                    // Set before toNextPage(true) runs, so any code reached from that navigation
                    // can already read the flag as true.
                    BusinessUtil.isClickAiToLogin = true
                    SPUtil.get().saveAiGuide(true)
                    (activity as FullscreenActivity).toNextPage(true)
                }

            }
        }

    }

    override fun onResume() {
        super.onResume()
        mBinding?.apply {
            if (PhoneUtil.isInland()) {
                viewLottie.setAnimation("ai_guide_third.json")
            } else {
                viewLottie.setAnimation("ai_guide_third_en.json")
            }
            viewLottie.playAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the page event with the same category and key strings that FragmentGuideFirst
        // uses to start it.
        StatisticUtil.statisticMqttEventEnd(
            "page_statistics",
            "ai_guide_page",
            javaClass.name
        )
    }
}
