package com.obrelor.home.contact

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.home.databinding.ActivityContactEditBinding
import com.obrelor.home.resetpwd.CodeStepHost
import com.obrelor.home.resetpwd.VerifyCodeStepFragment

/**
 * Binds a phone number ("bind_type" 0) or an e-mail (1) to the account, from the account centre.
 * Pages by the index its fragments name: 0 the bound account (BindShowFragment), 1 the new
 * account (BindContactFragment), 4 the code sent to it. Extras: "bind_type", "bind_phone",
 * "bind_email"; the bound account goes back under "account_phone" / "account_email".
 */
class ContactEditActivity : BaseVMActivity<ActivityContactEditBinding, ContactEditViewModel>(), CodeStepHost {

    var bindType = 0
        private set
    var bindPhone = ""
        private set
    var bindEmail = ""
        private set

    /** whether an account of this type is bound already */
    var isBind = false
        private set

    var isClickBack = false
        private set

    var mPageIndex = 0
        private set

    val bindVerifyCodeStepFragment = VerifyCodeStepFragment()
    private val mBindContactFragment = BindContactFragment()

    override fun viewModelClass(): Class<ContactEditViewModel> = ContactEditViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.let {
            bindType = it.getInt("bind_type", 0)
            bindPhone = it.getString("bind_phone", "")
            bindEmail = it.getString("bind_email", "")
        }
        isBind = (if (bindType == 0) bindPhone else bindEmail).isNotBlank()
        val pages = arrayListOf<Fragment>(BindShowFragment(), mBindContactFragment, bindVerifyCodeStepFragment)
        mBinding.pageRegister.run {
            adapter = FragmentAdapter(supportFragmentManager, lifecycle, pages)
            isUserInputEnabled = false
        }
        toNextPage(if (isBind) 0 else 1)
    }

    fun setIsClickBack(isClick: Boolean) {
        isClickBack = isClick
    }

    fun toNextPage(index: Int) {
        mPageIndex = index
        mBinding.pageRegister.setCurrentItem(PAGES.indexOf(index), false)
    }

    fun doCheckBind(isPhone: Boolean, account: String, countryCode: String) {
        mViewModel.doCheckBind(isPhone, account, countryCode)
    }

    override val codeAccount: String
        get() = mBindContactFragment.getBindAccount()

    override val isPhoneCode: Boolean
        get() = bindType == 0

    override fun resendCode() = mViewModel.sendBindCode(isPhoneCode, codeAccount)

    override fun checkCode(code: String) = mViewModel.doBindAccount(isPhoneCode, codeAccount, code)

    override fun onBackPressed() {
        when {
            mPageIndex == 4 -> toNextPage(1)
            mPageIndex == 1 && isBind -> toNextPage(0)
            else -> super.onBackPressed()
        }
    }

    companion object {
        /** the page indices the fragments name, in pager order */
        private val PAGES = listOf(0, 1, 4)
    }
}
