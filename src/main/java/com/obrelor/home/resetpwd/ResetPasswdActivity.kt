/*
 * Runs the password reset as a three-page ViewPager2 that the user cannot swipe, so pages change
 * only through toNextPage, and back steps one page back. The screen reads the bound phone, e-mail
 * and verification type from its extras. Through CodeStepHost it tells the code page where the
 * code goes, and passes resend and check requests to the view model. A successful code or
 * old-password check jumps straight to the new-password page, and a successful reset shows a toast
 * and closes the screen.
 */
package com.obrelor.home.resetpwd

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.StringUtils
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.ActivityResetPasswdBinding
import com.obrelor.resource.R

/**
 * Reset password from the account centre, in three pages: prove the identity
 * (AccountVerifyFragment), type the code sent (VerifyCodeStepFragment), set the new password
 * (ResetPasswdFragment). Extras: "bind_phone", "bind_email", "verify_type".
 */
class ResetPasswdActivity : BaseVMActivity<ActivityResetPasswdBinding, ResetPasswdViewModel>(), CodeStepHost {

    /**
     * Empty when the extra is absent, so codeAccount is then empty too.
     */
    var bindPhone = ""
        private set

    var bindEmail = ""
        private set

    /** 0 phone, 1 e-mail, 2 old password */
    var mVerifyType = 2

    /**
     * Index of the page on screen, kept equal to the pager's currentItem by toNextPage;
     * onBackPressed reads it to decide between stepping back and leaving.
     */
    var mPageIndex = 0
        private set

    /**
     * Labels of the identity checks on offer, in a fixed order: phone if bound, e-mail if bound,
     * old password always last. With only a phone bound it holds two labels.
     */
    val verifyList = ArrayList<String>()

    /**
     * Kept as a field because the same instance is page 1 of the adapter.
     */
    val mVerifyCodeStepFragment = VerifyCodeStepFragment()

    private val mChildFragments = ArrayList<Fragment>()

    override fun viewModelClass(): Class<ResetPasswdViewModel> = ResetPasswdViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.let {
            bindPhone = it.getString("bind_phone", "")
            bindEmail = it.getString("bind_email", "")
            // Falls back to 2, the old-password check, the same as the field's default when there
            // are no extras.
            mVerifyType = it.getInt("verify_type", 2)
        }
        if (!StringUtils.isTrimEmpty(bindPhone)) verifyList.add(getString(R.string.personal_bind_phone_check))
        if (!StringUtils.isTrimEmpty(bindEmail)) verifyList.add(getString(R.string.personal_bind_email_check))
        verifyList.add(getString(R.string.personal_bind_passwd_check))

        // Adapter positions 0, 1 and 2 follow this order, so toNextPage(2) always means the
        // new-password page.
        mChildFragments.add(AccountVerifyFragment.newInstance(mVerifyType))
        mChildFragments.add(mVerifyCodeStepFragment)
        mChildFragments.add(ResetPasswdFragment())
        mBinding.pageRegister.run {
            adapter = FragmentAdapter(supportFragmentManager, lifecycle, mChildFragments)
            // With swiping off, the user cannot skip past the verification pages.
            isUserInputEnabled = false
        }
        mViewModel.mVerifyStatus.observe(this) {
            // A code check and an old-password check both land here, so either success skips to
            // page 2. A failure posts false, and the current page stays.
            if (it) toNextPage(2)
        }
        mViewModel.mResetStatus.observe(this) {
            if (it) {
                TToast.showToastSuccess(R.string.personal_reset_passwd_success)
                finish()
            }
        }
    }

    /**
     * Type 0 uses the phone; every other type, including 2, uses the e-mail.
     */
    override val codeAccount: String
        get() = if (mVerifyType == 0) bindPhone else bindEmail

    override val isPhoneCode: Boolean
        get() = mVerifyType == 0

    override fun resendCode() = getVerifyCode(codeAccount, isPhoneCode)

    override fun checkCode(code: String) = mViewModel.doCheckCode(codeAccount, isPhoneCode, code)

    fun toNextPage(index: Int) {
        mPageIndex = index
        mBinding.pageRegister.currentItem = index
    }

    fun getVerifyCode(account: String, isPhone: Boolean) {
        mViewModel.getVerifyCode(account, isPhone)
    }

    fun doVerifyPwd(encryptPassword: String) {
        mViewModel.doVerifyPwd(encryptPassword)
    }

    /**
     * From page 2 back goes to page 1 and from page 1 to page 0; only on page 0 does the screen
     * close.
     */
    override fun onBackPressed() {
        if (mPageIndex > 0) {
            toNextPage(mPageIndex - 1)
        } else {
            super.onBackPressed()
        }
    }
}
