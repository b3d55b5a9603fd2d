/*
 * Shows a password field whose confirm button turns on only when the text is 8 to 32 characters
 * long and passes RegexUtil.isMiddlePasswd, ticking one checkbox per rule as the user types.
 * Confirm hides the keyboard and hands the text to the host's setPasswd, and back goes to the
 * host's onBackPressed. The header shows the reset title only for the forgotten-password entry,
 * and the merge note appears only for the merge entry.
 */
package com.obrelor.login.register

import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.login.databinding.FragmentPasswdInputBinding
import com.obrelor.resource.R

/**
 * Password page of register / forgotten password / third-party binding / merge. Must be hosted
 * by RegisterOrForgetActivity, which receives the password through setPasswd.
 */
class PasswdInputFragment : BaseFragment<FragmentPasswdInputBinding>() {

    override fun lazyInit() {
        // The `as` cast throws if any other activity hosts this fragment.
        val host = activity as RegisterOrForgetActivity
        mBinding?.apply {
            pageTitle.registerMenu.visible(false)
            pageTitle.textHeader.setText(
                if (host.entryType == RegisterOrForgetActivity.ENTRY_TYPE_FORGET_PWD) R.string.reset_password
                else R.string.account_login_password
            )
            tvMergePwdInfo.visible(host.entryType == RegisterOrForgetActivity.ENTRY_TYPE_MERGE_PWD)
            // Stays disabled until a text change re-checks both rules.
            btnConfirm.isEnabled = false
            addAfterTextChanged(editPasswd) {
                // The range is inclusive, so 8 and 32 characters pass while 7 or 33 fail.
                val lenOk = it.length in MIN_LEN..MAX_LEN
                val strongOk = RegexUtil.isMiddlePasswd(it, MIN_LEN)
                boxLimitLen.isChecked = lenOk
                boxStrong.isChecked = strongOk
                btnConfirm.isEnabled = lenOk && strongOk
            }
            setOnClick(pageTitle.btnRegisterBack, btnConfirm) { view ->
                when (view) {
                    pageTitle.btnRegisterBack -> host.onBackPressed()
                    btnConfirm -> {
                        PhoneUtil.hideSoftInput(requireActivity())
                        host.setPasswd(editPasswd.text.toString())
                    }
                }
            }
        }
    }

    companion object {
        private const val MIN_LEN = 8
        private const val MAX_LEN = 32
    }
}
