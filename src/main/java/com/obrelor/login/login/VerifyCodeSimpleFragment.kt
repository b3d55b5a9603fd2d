/*
 * Shows the code entry screen for the account held by its host, which must be VerifyCodeActivity
 * because every call casts to it. The resend button starts a 60-second countdown on first load.
 * Each resume builds a fresh CodeView, and each pause removes it. A resend click sets
 * isResetGetCode and asks the activity to check the account. The countdown restarts only when the
 * activity reports a successful send through setCodeButtonStatus. A completed code goes to the
 * activity's doCodeLogin.
 */
package com.obrelor.login.login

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
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.widget.CodeView
import com.obrelor.login.databinding.FragmentVerifyCodeBinding
import com.obrelor.resource.R

import kotlinx.coroutines.Job

class VerifyCodeSimpleFragment : BaseFragment<FragmentVerifyCodeBinding>() {
    /**
     * Handle of the running countdown, cancelled in onDestroy.
     */
    private var mCountDown : Job? = null
    private var mAccount: String = ""
    /**
     * Set on each resume from RegexUtil; any account that is not a phone number is treated as an
     * email for the title and the help screen.
     */
    private var isPhone = true
    /**
     * Makes a successful send restart the countdown once per resend click, and not for sends this
     * fragment did not ask for.
     */
    private var isResetGetCode = false
    override fun lazyInit() {
        mBinding?.let { it ->
            it.llIndicator.visible(false)
            it.pageTitle.textHeader.text = getString(R.string.account_register_verify_code_input_title)
            // The button is disabled and counts down from 60 as soon as the page first loads,
            // before any resend click.
            showCodeButtonStatus(
                60,
                (activity as VerifyCodeActivity).let { detailActivity ->
                    it.btnCodeGet
                }
            )
        }
        setPageViewAction()
    }

    override fun onResume() {
        super.onResume()
        // Read on each resume, so an account changed by the activity is picked up here.
        mAccount = (activity as VerifyCodeActivity).account
        isPhone = RegexUtil.isPhoneNum(mAccount)
        val accountTitle = getString(if (isPhone) R.string.account_phone_title else R.string.account_email_title)
        val account = if (isPhone) StrUtil.parsePhone(mAccount) else StrUtil.parseEmail(mAccount)
        mBinding?.let { it ->
            it.textAccountTip.text =
                getString(R.string.account_register_verify_code_send_over, accountTitle, account)
            // A new CodeView is built on every resume. onPause empties llEditCode, so only one is
            // attached at a time.
            val codeView = context?.let {
                CodeView(it, null, 0)
            }
            codeView?.layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.llEditCode.addView(codeView)
            // The keyboard is raised 300 ms after the view is posted, not at once.
            codeView?.postDelayed({ codeView.showSoftInput() }, 300)
            codeView?.setOnCompleteListener(object : CodeView.Listener {
                // Fires once all digits are entered. It hides the keyboard and hands the code to
                // the activity, which chooses login or registration check.
                override fun onComplete(content: String?) {
                    StatisticUtil.statisticMqttCommonSaveEvent(
                        "function_statistics",
                        "account_login_code_input",
                        this.javaClass.name
                    )
                    PhoneUtil.hideSoftInput(requireActivity() as Activity)
                    (activity as VerifyCodeActivity).doCodeLogin(content!!)
                }
            })
        }
    }

    fun setCodeButtonStatus() {
        // Does nothing unless a resend was clicked, and clears the flag after restarting the
        // 60-second countdown.
        if (isResetGetCode) {
            showCodeButtonStatus(
                60,
                mBinding!!.btnCodeGet
            )
            isResetGetCode = false
        }
    }

    /**
     * 页面视图监听
     */
    private fun setPageViewAction() {
        mBinding?.let { it ->
            setOnClick(
                it.pageTitle.btnRegisterBack,
                it.btnCodeFailed,
                it.btnCodeGet
            ) { view ->
                when (view) {
                    /**
                     * 接收不到验证码
                     */
                    it.btnCodeFailed -> {
                        // The help screen is told whether the account is a phone number, along
                        // with the host's country code.
                        val bundle = Bundle().apply {
                            putBoolean("phone_flag", isPhone)
                            putString(
                                "country_code",
                                (activity as VerifyCodeActivity).countryCode
                            )
                        }
                        toNextActivity(CodeReceiverHelpActivity::class.java, bundle)
                    }
                    /**
                     * 重新获取验证码
                     */
                    it.btnCodeGet -> {
                        // The click sends no code directly: the activity checks the account first,
                        // and its observer then requests the code.
                        isResetGetCode = true
                        (activity as VerifyCodeActivity).doAccountCheck(
                            mAccount,
                            (activity as VerifyCodeActivity).countryCode
                        )
                    }
                    it.pageTitle.btnRegisterBack -> {
                        (activity as VerifyCodeActivity).onBackPressed()
                    }
                }
            }
        }
    }


    /**
     * 验证码倒计时等待
     */
    private fun showCodeButtonStatus(maxTime: Int, button: Button) {
        // The button stays disabled until onFinish. The job runs in the activity's lifecycleScope,
        // which is why onDestroy also cancels it. For example, maxTime 60 ticks the label through
        // the count until onFinish restores the get-code title.
        button.isEnabled = false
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
        // Removing the CodeView keeps the new one added on the next onResume from stacking on top
        // of the old one.
        mBinding?.llEditCode?.removeAllViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer touch the button after the fragment is
        // gone.
        mCountDown?.cancel()
    }
}
