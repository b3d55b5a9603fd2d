/*
 * Shows the Alexa linking guide page: initValues sets the title from a string resource, makes the
 * five section titles bold and wires the title bar's back button to onBackPressed.
 */
package com.obrelor.home.otherplatform

import android.graphics.Typeface
import android.os.Bundle
import com.obrelor.base.base.BaseActivity
import com.obrelor.home.databinding.ActivityLinkGuidBinding
import com.obrelor.resource.R

class LinkGuildActivity : BaseActivity<ActivityLinkGuidBinding>() {

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(R.string.third_plat_form_alexa_guild)
        // Passing the view's current typeface keeps its font family and only adds the bold style.
        mBinding.tvTitle1.setTypeface(mBinding.tvTitle1.getTypeface(), Typeface.BOLD)
        mBinding.tvTitle2.setTypeface(mBinding.tvTitle2.getTypeface(), Typeface.BOLD)
        mBinding.tvTitle3.setTypeface(mBinding.tvTitle3.getTypeface(), Typeface.BOLD)
        mBinding.tvTitle4.setTypeface(mBinding.tvTitle4.getTypeface(), Typeface.BOLD)
        mBinding.tvTitle5.setTypeface(mBinding.tvTitle5.getTypeface(), Typeface.BOLD)
        setPageViewAction()
    }

    /**
     * 设置activity 的点击事件
     */
    private fun setPageViewAction() {
        mBinding.pageTitle.btnBack.setOnClickListener { onBackPressed() }
    }

}
