/*
 * Final page of the sub-node mesh flow. It titles itself as a success page and hides the back
 * arrow. The complete button is its only exit, and it routes to "/home/module/main" through
 * ARouter. The system back key does nothing, so the user cannot step back into the finished
 * wizard.
 */
package com.obrelor.wizard.expander.subnode

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.invisible
import com.obrelor.base.base.setOnClick
import com.obrelor.resource.R
import com.obrelor.wizard.databinding.ActivityWorkModeSubNodeMeshSuccessBinding

/**
 * Desc: Working Mode for Subsidiary Node(sub-main) – Completed
 */
class WorkModeSubNodeMeshSuccessActivity :
    BaseActivity<ActivityWorkModeSubNodeMeshSuccessBinding>() {

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.quick_wifi_success_title)
        mBinding.pageTitle.btnBack.invisible()
        setPageViewAction()
    }

    private fun setPageViewAction() {
        setOnClick(mBinding.btnComplete) {
            if (it == mBinding.btnComplete) {
                // complete
                ARouter.getInstance().build("/home/module/main")
                    .navigation()
            }
        }
    }

    override fun onBackPressed() {
        // Going back is disabled on the completion page
    }
}
