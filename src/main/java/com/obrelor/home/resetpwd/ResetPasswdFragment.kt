/*
 * Page 2 of the password reset, where the user types and confirms the new password. It passes the
 * digest of that password to the host activity's view model.
 */
package com.obrelor.home.resetpwd

import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.setOnClick
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.FragmentResetPasswdBinding
import com.obrelor.resource.R

/**
 * New-password page of the password reset. Must be hosted by ResetPasswdActivity.
 */
class ResetPasswdFragment : BaseFragment<FragmentResetPasswdBinding>() {

    override fun lazyInit() {
        // The cast throws if the fragment is hosted by any other activity.
        val host = activity as ResetPasswdActivity
        mBinding?.apply {
            pageTitle.textTitle.setText(R.string.reset_password)
            addAfterTextChanged(editPasswd, editConfirm) {
                // The button turns on once the password has six or more characters and the
                // confirmation is not empty. For example, "abcdef" with "a" enables it; the
                // mismatch is caught only on click.
                btnResetPasswd.isEnabled = editPasswd.text.toString().length >= 6 && editConfirm.text.toString().isNotEmpty()
            }
            setOnClick(pageTitle.btnBack, btnResetPasswd) { view ->
                when (view) {
                    pageTitle.btnBack -> host.onBackPressed()
                    btnResetPasswd -> {
                        val pwd = editPasswd.text.toString()
                        // When the two fields differ, a warning is shown and no request is sent.
                        if (pwd != editConfirm.text.toString()) {
                            TToast.showToastWarning(R.string.em_password_confirm_not_same)
                            return@setOnClick
                        }
                        // The keyboard is hidden before the request, so it does not cover the
                        // loading dialog or the result.
                        PhoneUtil.hideSoftInput(requireActivity())
                        // The password digest is keyed by the account the login used.
                        host.mViewModel.resetPasswd(Utils.encryptAccountPassword(SPUtil.get().getLoginAccount(), pwd))
                    }
                }
            }
        }
    }
}
