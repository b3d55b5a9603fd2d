/*
 * Hosts a single VerifyCodeSimpleFragment in a pager and passes its requests to
 * VerifyCodeViewModel. Intent extras set the entry type, verify type and account, and the view
 * model's two code strings. The fragment calls getVerifyCode and doCheckCancelAccountVerifyCode.
 * The activity observes the view model's status values to restart the fragment's countdown, or to
 * open CloseFreezeActivity.
 */
package com.obrelor.home.center

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.databinding.ActivityVerifyCodeBinding
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.widget.TToast
import com.obrelor.home.closeaccount.CloseFreezeActivity
import com.obrelor.resource.R
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

class VerifyCodeActivity : BaseVMActivity<ActivityVerifyCodeBinding, VerifyCodeViewModel>() {
    companion object {
        const val ENTRY_TYPE_CANCEL_ACCOUNT = "cancel_account"
    }

    private lateinit var mPageAdapter: FragmentAdapter
    private var verifyType = 0
    private var mAccount = ""
    private val mChildFragments = ArrayList<Fragment>()
    /**
     * Created once and kept as a field, so the code-status observer calls back into the same
     * instance the pager shows.
     */
    private val mVerifyCodeFragment = VerifyCodeSimpleFragment()
    /**
     * Defaults to the cancel-account type when no extra overrides it. The fragment submits a
     * completed code only for this type.
     */
    var entryType = ENTRY_TYPE_CANCEL_ACCOUNT
        private set
    /**
     * A read-only view of mAccount, read by the fragment in each onResume.
     */
    val account: String
        get() = mAccount

    override fun viewModelClass(): Class<VerifyCodeViewModel> = VerifyCodeViewModel::class.java

    override fun setBarColor() {
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply()
    }

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.let {
            entryType = it.getString("pwd_entry_type", ENTRY_TYPE_CANCEL_ACCOUNT)
            verifyType = it.getInt("verify_type", 0)
            mAccount = it.getString("account_info", "")
            // Both code strings are written straight onto the view model and default to empty.
            mViewModel.mRandCode = it.getString("rand_code", "")
            mViewModel.mVerifyCode = it.getString("verify_code", "")
        }
        mChildFragments.add(mVerifyCodeFragment)
        mPageAdapter = FragmentAdapter(supportFragmentManager, lifecycle, mChildFragments)
        mBinding.pageRegister.run {
            adapter = mPageAdapter
            // Swiping is disabled, so the user can't page away from the code fragment.
            isUserInputEnabled = false
        }
        setDataObserve()
    }

    private fun setDataObserve() {
        mViewModel.mCodeStatus.observe(this) {
            XLog.d("验证码发送结果 = $it")
            // Only a true result shows the toast and notifies the fragment. A false result is only
            // logged.
            if (it) {
                TToast.showToastSuccess(R.string.success_code_send)
                mVerifyCodeFragment.setCodeButtonStatus()
            }
        }
        mViewModel.mCloseStatus.observe(this) {
            if (it) {
                toNextActivity(CloseFreezeActivity::class.java)
            }
        }
    }

    fun getVerifyCode() {
        // The phone code passed with the request comes from SPUtil, not from the intent.
        mViewModel.getVerifyCode(entryType, mAccount, SPUtil.get().getLoginPhoneCode())
    }

    fun doCheckCancelAccountVerifyCode(code: String) {
        // A verifyType of 0 is passed as true, and any other value as false.
        mViewModel.doCheckCodeCancelAccount(verifyType == 0, mAccount, code)
    }
}
