/*
 * Shows the code-entry page: a countdown on the get-code button, a tip naming the masked account,
 * and a CodeView. The CodeView is rebuilt in each onResume and removed in each onPause. Every call
 * into the host casts activity to VerifyCodeActivity, so it must be hosted there. A completed code
 * is passed to the activity for checking only on the cancel-account entry. A get-code tap sets
 * isResetGetCode, so the activity's send-success callback restarts the countdown. The countdown
 * job is cancelled in onDestroy.
 */
package com.obrelor.home.center

import android.os.Bundle
import android.view.View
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
import com.obrelor.base.databinding.FragmentVerifyCodeBinding
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.widget.CodeView
import com.obrelor.resource.R
import kotlinx.coroutines.Job

class VerifyCodeSimpleFragment : BaseFragment<FragmentVerifyCodeBinding>() {
    /**
     * Set by a get-code tap and cleared by setCodeButtonStatus, so a send success restarts the
     * countdown only after such a tap.
     */
    private var isResetGetCode = false
    /**
     * Replaced on each restart. Only the latest job is cancelled in onDestroy.
     */
    private var mCountDown: Job? = null
    private var mAccount = ""
    private var isPhone = true
    override fun lazyInit() {
        mBinding?.run {
            llIndicator.visible(false)
            pageTitle.textHeader.text = getString(R.string.account_register_verify_code_input_title)
            // The button starts disabled with a 60-tick countdown on first load, before any tap.
            showCodeButtonStatus(60, btnCodeGet)
        }
        setPageViewAction()
    }

    override fun onResume() {
        super.onResume()
        mAccount = (activity as VerifyCodeActivity).account
        // isPhone chooses both the label and the masking: parsePhone for a phone number,
        // parseEmail for anything else.
        isPhone = RegexUtil.isPhoneNum(mAccount)
        val account = getString(if (isPhone) R.string.account_phone_title else R.string.account_email_title)
        val formatAccount = if (isPhone) StrUtil.parsePhone(mAccount) else StrUtil.parseEmail(mAccount)
        mBinding?.run {
            textAccountTip.text = getString(R.string.account_register_verify_code_send_over, account, formatAccount)
            // A fresh CodeView is needed on every resume because onPause removes all children of
            // llEditCode.
            val codeView = context?.let { CodeView(it, null, 0) }
            val params = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            codeView?.layoutParams = params
            llEditCode.addView(codeView)
            // The keyboard is requested from the view's queue 300 ms after it is added, not
            // synchronously.
            codeView?.postDelayed({ codeView.showSoftInput() }, 300)
            codeView?.setOnCompleteListener(object : CodeView.Listener {
                override fun onComplete(content: String?) {
                    PhoneUtil.hideSoftInput(requireActivity())
                    // For any other entry type the completed code is dropped after hiding the
                    // keyboard.
                    if ((activity as VerifyCodeActivity).entryType == VerifyCodeActivity.ENTRY_TYPE_CANCEL_ACCOUNT) {
                        (activity as VerifyCodeActivity).doCheckCancelAccountVerifyCode(content!!)
                    }
                }
            })
        }

    }

    fun setCodeButtonStatus() {
        // Without the flag, a send success leaves the current button state alone.
        if (isResetGetCode) {
            showCodeButtonStatus(60, mBinding!!.btnCodeGet)
            isResetGetCode = false
        }
    }

    private fun setPageViewAction() {
        // With no binding, no click listeners are attached at all.
        val mBinding = this.mBinding ?: return
        val fragment = this
        arrayOf<View>(
            mBinding.pageTitle.btnRegisterBack,
            mBinding.btnCodeFailed,
            mBinding.btnCodeGet
        ).setOnClick {
            when (it) {
                mBinding.btnCodeFailed -> {
                    val bundle = Bundle()
                    bundle.run {
                        // The help screen gets the phone/email flag and the country code stored in
                        // SPUtil.
                        putBoolean("phone_flag", fragment.isPhone)
                        putString("country_code", SPUtil.get().getLoginCountryCode())
                    }
                    fragment.toNextActivity(
                        CodeReceiverHelpActivity::class.java, bundle
                    )
                }

                mBinding.btnCodeGet -> {
                    // The flag is set before the request, so the later success callback sees it.
                    fragment.isResetGetCode = true
                    (activity as VerifyCodeActivity).getVerifyCode()
                }

                mBinding.pageTitle.btnRegisterBack -> {
                    (activity as VerifyCodeActivity).onBackPressed()
                }
            }
        }
    }

    /** 控制验证码获取按钮状态 */
    private fun showCodeButtonStatus(
        maxTime: Int,
        button: Button
    ) {
        // The button stays disabled for the whole countdown, so no new code can be requested until
        // it ends.
        button.isEnabled = false
        // The job runs in the activity's lifecycleScope, which outlives this fragment. Cancelling
        // it therefore depends on onDestroy.
        mCountDown = countDown(
            max = maxTime,
            scope = requireActivity().lifecycleScope,
            onTick = {
                button.text = getStringWithArabicNumbers(R.string.account_register_verify_code_time_count, it)
            }
        ) {
            // On completion the button is re-enabled and shows the get-code label again.
            button.isEnabled = true
            button.text = getString(R.string.account_register_verify_code_get_title)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the container keeps the next onResume's CodeView as its only child.
        mBinding?.llEditCode?.removeAllViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, ticks from the activity scope would keep updating this fragment's button
        // after it is destroyed.
        mCountDown?.cancel()
    }
}
