/*
 * Shows the first AI guide page. Each resume logs a page-start event and plays a region-specific
 * Lottie animation. Once timeFlow runs, the next button appears, and clicking it moves the hosting
 * FullscreenActivity to guide page 1.
 */
package com.obrelor.login.splash

import androidx.lifecycle.lifecycleScope
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.login.databinding.FragmentGuideFirstBinding

class FragmentGuideFirst : BaseFragment<FragmentGuideFirstBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = FragmentGuideFirst()
    }

    override fun lazyInit() {
        setPageViewAction()
        // tvNext stays hidden until timeFlow runs this block with the 2000 value on the fragment's
        // lifecycleScope.
        timeFlow(lifecycleScope, 2000) {
            mBinding?.tvNext?.visible()
        }
    }

    private fun setPageViewAction() {
        mBinding?.apply {
            setOnClick(tvNext) {
                // The host must be FullscreenActivity, or this cast throws a ClassCastException.
                if (it == tvNext) (activity as FullscreenActivity).setAiGuidePage(1)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        StatisticUtil.statisticMqttEventStart(
            "page_statistics",
            "ai_guide_page",
            javaClass.name
        )
        mBinding?.apply {
            // Runs on every resume, so the animation restarts each time the page returns to the
            // foreground.
            if (PhoneUtil.isInland()) {
                viewLottie.setAnimation("ai_guide_first.json")
            } else {
                viewLottie.setAnimation("ai_guide_first_en.json")
            }
            viewLottie.playAnimation()
        }
    }
}
