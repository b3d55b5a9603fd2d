/*
 * Hosts one VerifyCodeSimpleFragment in a pager and routes its actions to VerifyCodeViewModel,
 * reacting to the LiveData results. Intent extras supply the account, the country and phone codes
 * and whether the account exists, and they also seed the view model's rand and verify codes. A
 * resend runs doAccountCheck, then mCheckAccountExist triggers getVerifyCode, then mCodeStatus
 * restarts the fragment's countdown. A completed code either logs in an existing account and opens
 * the main route, or checks the code for a new account and opens password setup in
 * RegisterOrForgetActivity.
 */
package com.obrelor.login.login

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.bean.router.PageEntryPwd
import com.obrelor.base.databinding.ActivityVerifyCodeBinding
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.CountryCodeUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.login.register.RegisterOrForgetActivity
import com.obrelor.resource.R
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

class VerifyCodeActivity : BaseVMActivity<ActivityVerifyCodeBinding, VerifyCodeViewModel>() {
    private lateinit var mPageAdapter: FragmentAdapter
    /**
     * Read by the fragment for resends and for the help screen; only this class assigns it.
     */
    var countryCode: String = ""
        private set
    private var mAccount: String = ""
    private var phoneCode: String = ""
    /**
     * Decides whether a submitted code means login or registration, and each account check
     * replaces it.
     */
    private var accountExist: Boolean = false
    private val mChildFragments = ArrayList<Fragment>()
    /**
     * Held as a single instance so the code-status observer can call setCodeButtonStatus on the
     * same fragment that is shown.
     */
    private val mVerifyCodeFragment = VerifyCodeSimpleFragment()
    /**
     * Exposes mAccount to the fragment, which reads it on every resume.
     */
    val account get() = mAccount

    override fun setBarColor() {
        UltimateBarX.statusBarOnly(this)
            .fitWindow(false)
            .light(true)
            .apply()
    }

    override fun viewModelClass(): Class<VerifyCodeViewModel> {
        return VerifyCodeViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        // With no extras nothing is assigned, and the fields keep their empty-string and false
        // defaults; missing keys fall back to the same defaults.
        intent.extras?.let { it ->
            countryCode = it.getString("country_code", "")
            phoneCode = it.getString("phone_code", "")
            mAccount = it.getString("account_info", "")
            accountExist = it.getBoolean("is_account_exist", false)
            mViewModel.mRandCode = it.getString("rand_code", "")
            mViewModel.mVerifyCode = it.getString("verify_code", "")
        }
        mChildFragments.add(mVerifyCodeFragment)
        mPageAdapter = FragmentAdapter(
            supportFragmentManager,
            lifecycle,
            mChildFragments
        )
        val viewPager = mBinding.pageRegister
        viewPager.adapter = mPageAdapter
        // Swiping is disabled; the pager only ever holds the one verify-code page.
        viewPager.isUserInputEnabled = false
        setDataObserve()
    }

    private fun setDataObserve() {
        // Storing the result before requesting the code means a later code submission follows the
        // path of the latest check.
        mViewModel.mCheckAccountExist.observe(this) {
            accountExist = it
            getVerifyCode(mAccount, phoneCode, it)
        }
        mViewModel.mCodeStatus.observe(this) {
            XLog.d("验证码发送结果 = $it")
            // A false result shows nothing and leaves the fragment's button as it was.
            if (it) {
                TToast.showToastSuccess(R.string.success_code_send)
                mVerifyCodeFragment.setCodeButtonStatus()
            }
        }
        // The emitted value is not read: every emission logs the event, opens the main route and
        // closes this screen.
        mViewModel.mLoginStatus.observe(this) {
            StatisticUtil.statisticMqttCommonSaveEvent(
                "function_statistics",
                "account_login_code_success",
                this.javaClass.name
            )
            val value = "/home/module/main"
            ARouter.getInstance().build(value).navigation()
            finish()
        }
        mViewModel.mCheckStatus.observe(this) {
            // Only a true check result moves on, to password setup for the new account, with the
            // country code mapped by CountryCodeUtil.
            if (it) {
                TToast.showToastSuccess(R.string.success_code_checked)
                val bundle = Bundle().apply {
                    val pwdEntryType = "account_register_set_pwd"
                    val pwdEntryPwd = PageEntryPwd(
                        mAccount,
                        CountryCodeUtil.getCountryCodeByLanguage(countryCode)
                    )
                    putString("pwd_entry_type", pwdEntryType)
                    putSerializable("pwd_entry_bean", pwdEntryPwd)
                }
                toNextActivity(RegisterOrForgetActivity::class.java, bundle)
            }
        }
    }

    /**
     *  验证码登录
     */
    fun doCodeLogin(mCode: String) {
        // Called by the fragment with the full code. If the account exists but fails the format
        // check for countryCode, nothing is sent and no message is shown.
        if (accountExist) {
            if (Utils.checkAccountFormatByCountryCode(countryCode, mAccount)) {
                doCodeLogin(mAccount, mCode, countryCode, phoneCode)
            }
        } else {
            doCheckVerifyCode(mAccount, mCode, countryCode)
        }
    }

    fun doAccountCheck(account: String, countryCode: String) {
        mViewModel.doAccountCheck(account, countryCode)
    }

    /**
     *  获取验证码
     */
    private fun getVerifyCode(account: String, phoneCode: String, isAccountExist: Boolean) {
        mViewModel.getVerifyCode(account, phoneCode, isAccountExist)
    }

    /**
     * 注册时校验验证码
     */
    private fun doCheckVerifyCode(account: String, code: String, countryCode: String) {
        mViewModel.doCheckCode(account, code, countryCode)
    }

    /**
     * 验证码登录
     */
    private fun doCodeLogin(account: String, verifyCode: String, countryCode: String, phoneCode: String) {
        // mAccount is updated before the request, so the fragment reads this account from then on.
        mAccount = account
        mViewModel.doCodeLogin(account, verifyCode, countryCode, phoneCode)
    }
}
