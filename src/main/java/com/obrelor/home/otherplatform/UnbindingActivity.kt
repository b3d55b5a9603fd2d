/*
 * Confirms and performs unlinking the account from Alexa. The link time arrives as the intent
 * extra "link_time" and fills a formatted label. Tapping the unbind text opens a lazily built
 * confirmation dialog whose callback calls unLinkAlexa. The view model's result picks the toast:
 * true shows success and opens OtherPlatformActivity, and false shows the message about unbinding
 * within Alexa.
 */
package com.obrelor.home.otherplatform

import android.os.Bundle

import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityUnbindingAlexaBinding
import com.obrelor.resource.R

class UnbindingActivity : BaseVMActivity<ActivityUnbindingAlexaBinding, UnbindingAlexaViewModel>() {
    /**
     * Built on first tap and then reused, so the isShow check below stops a second copy from
     * stacking on the first.
     */
    private val mUnlinkDialog: CustomDialog by lazy {
        DialogUtil.buildNormalDialog(
            getString(R.string.third_plat_form_alexa_unbind),
            getString(R.string.third_plat_form_alexa_unbind_detail),
            getString(R.string.common_cancel),
            getString(R.string.third_plat_form_alexa_unbind_short),
            true, false,
            {
                mViewModel.unLinkAlexa()
            }
        )
    }

    override fun viewModelClass(): Class<UnbindingAlexaViewModel> = UnbindingAlexaViewModel::class.java
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.run {

            tvUnbindingAssociateTime.text = getString(R.string.third_plat_form_alexa_link_time,intent.getStringExtra("link_time"))
            pageTitle.textTitle.text = getString(R.string.common_unbind)
        }
        setPageViewAction()
        setDataObserve()
    }

    private fun setDataObserve() {
        mViewModel.mAppUnLinkAlex.observe(this) {
            if (it) {
                TToast.showToastSuccess(R.string.third_plat_form_alexa_unbind_success)
                // Opening OtherPlatformActivity triggers its onResume, which reloads the link
                // state so the row reflects the unlink.
                toNextActivity(OtherPlatformActivity::class.java)
            } else TToast.showToastSuccess(R.string.third_plat_form_alexa_unbind_with_alexa)
        }
    }

    private fun setPageViewAction() {
        mBinding.run {
            setOnClick(
                pageTitle.btnBack,
                tvUnbind
            ) {
                when (it) {
                    pageTitle.btnBack -> onBackPressed()
                    tvUnbind -> {
                        if (!mUnlinkDialog.isShow) mUnlinkDialog.show()
                    }
                }
            }
        }
    }
}
