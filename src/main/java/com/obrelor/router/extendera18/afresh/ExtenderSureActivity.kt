/*
 * Shows the extender-finished screen. It builds the help text from a failure-reason string and, on
 * a new line, a contact line that includes the country's support email. The contact wording
 * depends on the stored customer-service status. The back and OK buttons both leave through the
 * back dispatcher.
 */
package com.obrelor.router.extendera18.afresh

import android.os.Bundle
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityExtenderSureBinding

class ExtenderSureActivity : BaseActivity<ActivityExtenderSureBinding>() {

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.titleBar.textTitle.text = getString(R.string.repeater_extendor_state_finished)
        setPageAction()
    }

    private fun setPageAction() {
        val showEmail = BusinessUtil.getShowEmail(BusinessUtil.getDefaultCountryCode().countryCode)
        var tvHelpText = getString(R.string.extender_wifi_failed_reason)
        // Starting with a newline puts the contact line below the failure reason.
        var bottomStr = "\n"
        val customerService = SPUtil.get().getCustomerServiceConf()
        // Status 2 selects the online-service-or-support wording; a null config or any other value
        // falls through to the support-only text.
        if (customerService?.onlineCustomerStatus == 2) {
            bottomStr += (getString(R.string.tw_contact_online_service_or_support, showEmail))
        } else {
            // Each "3." in the support-only text becomes "·".
            bottomStr += (getString(R.string.tw_contact_support_only, showEmail).replace("3.", "·"))
        }
        tvHelpText += bottomStr
        DialogUtil.setEmailAndOnlineSupport(
            mBinding.extenderWifiFailedReasonView,
            tvHelpText,
            showEmail,
            getString(R.string.tw_help_online_service)
        )
        setOnClick(mBinding.titleBar.btnBack, mBinding.btnOk) {
            if (it == mBinding.titleBar.btnBack || it == mBinding.btnOk) {
                // Going through the dispatcher gives both buttons the same handling as system
                // back.
                onBackPressedDispatcher.onBackPressed()
            }
        }

    }
}
