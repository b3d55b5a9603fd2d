package com.obrelor.home.otherplatform

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.AppAuthorizeAlexa
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityAssociatedAccountBinding
import com.obrelor.resource.R

/**
 * Links the account with Alexa. The cloud hands out the address where linking starts; the user
 * approves there, and Alexa comes back to this screen with an authorization code in the intent's
 * data, which goes to the cloud. Opened from the list of platforms and by the main screen when
 * Alexa opens the app.
 */
class AssociatedAccountActivity : BaseVMActivity<ActivityAssociatedAccountBinding, AssociatedAccountViewModel>() {

    override fun viewModelClass(): Class<AssociatedAccountViewModel> = AssociatedAccountViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(R.string.third_plat_form_alex)
        setOnClick(mBinding.pageTitle.btnBack, mBinding.groupAppAlexa) {
            when (it) {
                mBinding.pageTitle.btnBack -> onBackPressed()
                mBinding.groupAppAlexa -> mViewModel.getAppCode(AppAuthorizeAlexa())
            }
        }
        mViewModel.mAlexaAppUrl.observe(this) { url ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        mViewModel.mBindInfo.observe(this) { info ->
            mBinding.tvAlexaDeviceTips.setText(
                if (info?.is_linking == true) R.string.third_plat_form_alexa_account_binded
                else R.string.home_page_device_status_not_bind
            )
        }
        mViewModel.mAppLinkAlex.observe(this) { linked ->
            if (linked) {
                TToast.showToastSuccess(R.string.third_plat_form_alexa_account_binded)
                toNextActivity(OtherPlatformActivity::class.java)
                finish()
            } else {
                TToast.showToastWarning(R.string.third_plat_form_grant_failed)
            }
        }
        uploadCode(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        uploadCode(intent)
    }

    /** The authorization code Alexa came back with, if it did. */
    private fun uploadCode(intent: Intent) {
        val data = intent.data ?: return
        val code = data.getQueryParameter("code") ?: return
        mViewModel.uploadAlexaCode(code, data.getQueryParameter("state").orEmpty(), data.getQueryParameter("scope").orEmpty())
    }
}
