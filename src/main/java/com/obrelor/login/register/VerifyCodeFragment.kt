/*
 * Takes a verification code for the account read from the hosting activity and locks the resend
 * button for 60 seconds at a time. Each onResume reads the account, fills in the tip and adds a
 * fresh CodeView. When the code is complete, the view hides the keyboard and passes the code to
 * the host's doCheckVerifyCode, and onPause removes the view again. A resend click sets
 * isResetGetCode and asks the host for a new code. When the host then calls setCodeButtonStatus,
 * the countdown restarts only if that flag is set.
 */
package com.obrelor.login.register

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.countDown
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.common.CodeReceiverHelpActivity
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.widget.CodeView
import com.obrelor.login.databinding.FragmentVerifyCodeBinding
import com.obrelor.resource.R
import kotlinx.coroutines.Job

/**
 * Code page of register / forgotten password / third-party binding. Must be hosted by
 * RegisterOrForgetActivity: the typed code goes to doCheckVerifyCode, a resend to getVerifyCode.
 */
class VerifyCodeFragment : BaseFragment<FragmentVerifyCodeBinding>() {
    /**
     * The running countdown, kept so that a restart or onDestroy can cancel it.
     */
    private var mCountDown: Job? = null
    private var mAccount: String = ""
    /**
     * Set on each resume from the account. It picks phone or email wording and goes to the help
     * screen as phone_flag.
     */
    private var isPhone = true
    /**
     * True from a resend click on this page until the host's next setCodeButtonStatus call.
     */
    private var isResetGetCode = false

    override fun lazyInit() {
        mBinding?.let {
            it.llIndicator.visible(false)
            it.pageTitle.registerMenu.visible(false)
            it.pageTitle.textHeader.text = getString(R.string.account_register_verify_code_input_title)
            // Locks resend for 60 seconds as soon as the page is first laid out.
            showCodeButtonStatus(60, it.btnCodeGet)
        }
        setPageViewAction()
    }

    override fun onResume() {
        super.onResume()
        val host = activity as RegisterOrForgetActivity
        // Read again on every resume, so the page follows whatever account the host holds when it
        // comes back.
        mAccount = host.getAccount()
        isPhone = RegexUtil.isPhoneNum(mAccount)
        val accountTitle = getString(if (isPhone) R.string.account_phone_title else R.string.account_email_title)
        val account = if (isPhone) StrUtil.parsePhone(mAccount) else StrUtil.parseEmail(mAccount)
        mBinding?.let {
            it.textAccountTip.text =
                getString(R.string.account_register_verify_code_send_over, accountTitle, account)
            val codeView = CodeView(requireContext(), null, 0)
            codeView.layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.llEditCode.addView(codeView)
            // The keyboard is requested 300 ms after the new view is added, not at once.
            codeView.postDelayed({ codeView.showSoftInput() }, 300)
            codeView.setOnCompleteListener(object : CodeView.Listener {
                override fun onComplete(content: String?) {
                    PhoneUtil.hideSoftInput(requireActivity() as Activity)
                    (activity as RegisterOrForgetActivity).doCheckVerifyCode(content!!)
                }
            })
        }
    }

    /**
     * Called by the activity when a code was sent; restarts the countdown only for a resend
     * started on this page.
     */
    fun setCodeButtonStatus() {
        if (isResetGetCode) {
            showCodeButtonStatus(60, mBinding!!.btnCodeGet)
            // Cleared so that a later setCodeButtonStatus call does not restart the timer unless
            // this page asked again.
            isResetGetCode = false
        }
    }

    private fun setPageViewAction() {
        mBinding?.let {
            setOnClick(it.pageTitle.btnRegisterBack, it.btnCodeFailed, it.btnCodeGet) { view ->
                val host = activity as RegisterOrForgetActivity
                when (view) {
                    it.btnCodeFailed -> {
                        val bundle = Bundle().apply {
                            putBoolean("phone_flag", isPhone)
                            putString("country_code", host.getSelectCountryCode().countryCode)
                        }
                        toNextActivity(CodeReceiverHelpActivity::class.java, bundle)
                    }
                    it.btnCodeGet -> {
                        // Marks that this page asked for the code, so the host's later
                        // setCodeButtonStatus restarts the timer.
                        isResetGetCode = true
                        val countryCode = host.getSelectCountryCode()
                        host.getVerifyCode(mAccount, countryCode.phoneCode, countryCode.countryCode)
                    }
                    it.pageTitle.btnRegisterBack -> host.onBackPressed()
                }
            }
        }
    }

    private fun showCodeButtonStatus(maxTime: Int, button: Button) {
        button.isEnabled = false
        // Cancelling first keeps two jobs from writing to the same button.
        mCountDown?.cancel()
        // Each tick shows the remaining time in Arabic digits, and on finish the button is enabled
        // with its normal title. The job runs in the activity's lifecycle scope, so onDestroy
        // cancels it here.
        mCountDown = countDown(
            maxTime,
            requireActivity().lifecycleScope,
            onTick = { time ->
                button.text =
                    getStringWithArabicNumbers(this, R.string.account_register_verify_code_time_count, time)
            },
            onFinish = {
                button.isEnabled = true
                button.text = getString(R.string.account_register_verify_code_get_title)
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the add in onResume; without it, each resume would stack another code view.
        mBinding?.llEditCode?.removeAllViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCountDown?.cancel()
    }
}
