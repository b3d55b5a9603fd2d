/*
 * Shows the second AI guide page. It plays its Lottie animation once, in lazyInit, and reveals the
 * next button after timeFlow runs. Clicking that button moves FullscreenActivity to guide page 2.
 */
package com.obrelor.login.splash

import androidx.lifecycle.lifecycleScope
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.login.databinding.FragmentGuideSecondBinding

class FragmentGuideSecond : BaseFragment<FragmentGuideSecondBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = FragmentGuideSecond()
    }

    override fun lazyInit() {
        mBinding?.apply {
            // Picks the domestic animation file when PhoneUtil.isInland() is true and the _en file
            // otherwise.
            if (PhoneUtil.isInland()) {
                viewLottie.setAnimation("ai_guide_second.json")
            } else {
                viewLottie.setAnimation("ai_guide_second_en.json")
            }
            viewLottie.playAnimation()
        }
        setPageViewAction()
        timeFlow(lifecycleScope, 2000) {
            mBinding?.tvNext?.visible()
        }
    }

    private fun setPageViewAction() {
        mBinding?.apply {
            setOnClick(tvNext) {
                // Page index 2 follows the first page's index 1; the host must be
                // FullscreenActivity for the cast to succeed.
                if (it == tvNext) (activity as FullscreenActivity).setAiGuidePage(2)
            }
        }

    }
}
