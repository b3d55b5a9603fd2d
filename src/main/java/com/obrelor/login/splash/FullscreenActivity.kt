package com.obrelor.login.splash

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.base.gone
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.route.PATH_HOME_MAIN
import com.obrelor.base.utils.SPUtil
import com.obrelor.login.databinding.ActivityFullscreenBinding

/**
 * The launcher. On the first start it shows the three AI guide pages (each page moves on with
 * setAiGuidePage, the last one with toNextPage); once the guide is done it shows the splash
 * picture for a moment. Then it goes on to the home screen.
 */
class FullscreenActivity : BaseActivity<ActivityFullscreenBinding>() {

    companion object {
        private const val SPLASH_TIME = 1000L
    }

    private val mGuidePages = ArrayList<Fragment>()

    override fun initValues(savedInstanceState: Bundle?) {
        if (SPUtil.get().getAiGuide()) {
            timeFlow(lifecycleScope, SPLASH_TIME) {
                toNextPage()
            }
        } else {
            showGuide()
        }
    }

    private fun showGuide() {
        mBinding.apply {
            imageBgFlash.gone()
            pagerGuide.visible()
            layoutIndict.visible()
            mGuidePages.add(FragmentGuideFirst.newInstance())
            mGuidePages.add(FragmentGuideSecond.newInstance())
            mGuidePages.add(FragmentGuideThird.newInstance())
            pagerGuide.adapter = FragmentAdapter(supportFragmentManager, lifecycle, mGuidePages)
            // The pages move on only through their own buttons.
            pagerGuide.isUserInputEnabled = false
        }
        setAiGuidePage(0)
    }

    /**
     * Shows guide page [index] (0 to 2) and marks it in the page indicator.
     */
    fun setAiGuidePage(index: Int) {
        mBinding.apply {
            pagerGuide.currentItem = index
            pointFirst.isSelected = index == 0
            pointSecond.isSelected = index == 1
            pointThird.isSelected = index == 2
        }
    }

    /**
     * Leaves the start for the home screen. [isClickAi] is true when the user chose to try the AI
     * assistant; that choice travels in BusinessUtil.isClickAiToLogin, which the home screen reads.
     */
    fun toNextPage(isClickAi: Boolean = false) {
        ARouter.getInstance().build(PATH_HOME_MAIN).navigation(this)
        finish()
    }
}
