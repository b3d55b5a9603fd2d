package com.obrelor.home.resetpwd

import androidx.lifecycle.lifecycleScope
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.countDown
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.utils.StrUtil
import com.obrelor.home.databinding.FragmentVerifyCodeStepBinding
import com.obrelor.resource.R
import kotlinx.coroutines.Job

/** What a code page asks of the screen that hosts it. */
interface CodeStepHost {
    /** the phone number or e-mail the code goes to */
    val codeAccount: String
    val isPhoneCode: Boolean
    fun resendCode()
    fun checkCode(code: String)
}

/**
 * Code page: of the password reset (ResetPasswdActivity) and of binding a phone or e-mail
 * (ContactEditActivity).
 */
class VerifyCodeStepFragment : BaseFragment<FragmentVerifyCodeStepBinding>() {
    private var mCountDown: Job? = null

    override fun lazyInit() {
        val host = activity as CodeStepHost
        mBinding?.apply {
            pageTitle.textTitle.setText(R.string.account_register_verify_code_input_title)
            addAfterTextChanged(editCode) { btnNext.isEnabled = it.length == 6 }
            setOnClick(pageTitle.btnBack, btnCodeGet, btnNext) { view ->
                when (view) {
                    pageTitle.btnBack -> requireActivity().onBackPressed()
                    btnCodeGet -> host.resendCode()
                    btnNext -> host.checkCode(editCode.text.toString())
                }
            }
        }
        setCodeButtonStatus()
    }

    override fun onResume() {
        super.onResume()
        val host = activity as CodeStepHost
        val account = if (host.isPhoneCode) StrUtil.parsePhone(host.codeAccount) else StrUtil.parseEmail(host.codeAccount)
        mBinding?.textAccountTip?.text = account
    }

    /** Locks the resend button for 60 seconds after a code was sent. */
    fun setCodeButtonStatus() {
        val button = mBinding?.btnCodeGet ?: return
        button.isEnabled = false
        mCountDown?.cancel()
        mCountDown = countDown(60, requireActivity().lifecycleScope, onTick = {
            button.text = getStringWithArabicNumbers(R.string.account_register_verify_code_time_count, it)
        }) {
            button.isEnabled = true
            button.setText(R.string.account_register_verify_code_get_title)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCountDown?.cancel()
    }
}
