/*
 * Shows help for a user who did not receive a verification code: the intent's phone_flag picks
 * phone or email wording, and a help paragraph makes the support email clickable, plus the online
 * service label when that service is enabled. The email shown depends on a country code, which
 * comes from the login record when logged in and from the system region otherwise. Clicking the
 * email copies it and shows a success toast, while clicking the service label routes through
 * ARouter to a chat page with a title and URL. The service link exists only while the stored
 * customer service config has onlineCustomerStatus equal to 2, and jumpToOnlineService checks that
 * again before navigating.
 */
package com.obrelor.base.common

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.databinding.ActivityCodeReceiverHelpBinding
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.network.net.util.Utils
import java.util.Locale

class CodeReceiverHelpActivity : BaseActivity<ActivityCodeReceiverHelpBinding>() {
    private var isPhone = true

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.run {
            // Missing extras or a missing key keep the default true, so the phone wording is shown
            // unless a caller passes false.
            isPhone = getBoolean("phone_flag", true)
        }

        mBinding.pageTitle.textTitle.setText(R.string.account_register_verify_code_not_receive)
        mBinding.textCodeCheck.setText(if (isPhone) R.string.account_register_verify_code_tips_phone_detail else R.string.account_register_verify_code_tips_email_detail)

        val email = BusinessUtil.getShowEmail(getCountryCode())
        // A null config or any status other than 2 falls into the email-only branch below.
        if (SPUtil.get().getCustomerServiceConf()?.onlineCustomerStatus == 2) {
            val serveName = getString(R.string.tw_help_online_service_light)
            // The clickable pieces are passed in the order email then serveName, so listener
            // position 0 is the email and 1 is the service label; reordering them swaps the
            // actions.
            SpannableText(this, color = R.color.red_ff6905)
                .setClickParam(
                    getString(
                        R.string.account_register_verify_code_help,
                        email
                    ), email, serveName
                )
                .setTextView(mBinding.textCodeHelp)
                .setClickListener(object : SpannableText.ITextListener {
                    override fun onClickText(position: Int) {
                        when (position) {
                            0 -> copyEmail(email)
                            1 -> jumpToOnlineService()
                        }
                    }
                })
        } else {
            // Only the email is clickable here, so only position 0 is handled.
            SpannableText(this, color = R.color.red_ff6905)
                .setClickParam(getString(R.string.tw_verify_code_help_email_only, email), email)
                .setTextView(mBinding.textCodeHelp)
                .setClickListener(object : SpannableText.ITextListener {
                    override fun onClickText(position: Int) {
                        if (position == 0) copyEmail(email)
                    }
                })
        }

        setOnClick(mBinding.pageTitle.btnBack) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> {
                    onBackPressed()
                }
            }
        }
    }

    private fun copyEmail(email: String) {
        Utils.copyToClipboard(this, email)
        TToast.showToastSuccess(R.string.tw_aboutus_contact_copy)
    }

    private fun getCountryCode(): String {
        // Both branches return a lowercase code, e.g. "US" becomes "us", for
        // BusinessUtil.getShowEmail.
        return if (SPUtil.get().isLogin) {
            SPUtil.get().loginCountryCode.lowercase()
        } else {
            BusinessUtil.getSystemRegion().lowercase(Locale.ROOT)
        }
    }

    private fun jumpToOnlineService() {
        val onlineService = SPUtil.get().getCustomerServiceConf()
        // Re-reads the config at click time, so if the status is no longer 2 the click does
        // nothing; the null check also lets onlineService be used without ?. below.
        if (onlineService?.onlineCustomerStatus != 2) return
        // onlineCustomer equal to 1 selects the first route and URL, and any other value selects
        // the second; the same test picks both, so route and URL always belong together.
        val routePath = if (onlineService.onlineCustomer == 1) "/home/module/online" else "/home/module/online/kuainiu"
        val chatUrl = if (onlineService.onlineCustomer == 1) {
            "https://support.example/client?k=YOUR_APP_KEY&wp=1&robotShuntSwitch=1&robotId=YOUR_ROBOT_ID&gid=YOUR_GROUP_ID&language=zh-cn&templateId=YOUR_TEMPLATE_ID&qtype=YOUR_QTYPE&u=" + com.obrelor.base.utils.Utils.getOnlineChatId()
        } else {
            "https://chat.quickcep.com/native-with-user.html?platform=others&accessId=YOUR_ACCESS_ID"
        }
        // The target page receives the localized service title and the chat URL as the string
        // extras "title" and "url".
        ARouter.getInstance().build(routePath)
            .withString("title", getString(R.string.tw_help_online_service))
            .withString("url", chatUrl)
            .navigation()
    }
}
