/*
 * Lets the user prove they own the account in the reset-password flow, using a phone code, an
 * email code or the current password, as chosen by mVerifyType. lazyInit reads the login account
 * from SPUtil and the bound phone and email from the host activity. It then calls showDefaultPage
 * to set up the views, setPageViewAction to wire inputs and clicks, and setDataObserve to listen
 * to the activity's view model. Sending codes and checking the password are handed to
 * ResetPasswdActivity, so the host must be that activity, because every access casts to it.
 */
package com.obrelor.home.resetpwd

import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.countDown
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.gone
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.CountryCodeBean
import com.obrelor.base.utils.CountryCodeUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.FragmentAccountVerifyBinding
import com.obrelor.resource.R

class AccountVerifyFragment : BaseFragment<FragmentAccountVerifyBinding>() {
    /**
     * Filled in lazyInit. An empty string means the value is not available, and showDefaultPage
     * falls back through these in order.
     */
    private var mLoginAccount = ""
    private var mBindPhone = ""
    private var mBindEmail = ""

    /** 0：手机验证，1：邮箱验证，其他：密码验证 */
    var mVerifyType = 2

    /**
     * Assigned in lazyInit and used here only to display the saved login country code. Reading it
     * before lazyInit throws.
     */
    private lateinit var selectCountryCode: CountryCodeBean

    /**
     * Stores the type under "verify_type", which onCreate reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: Int) =
            AccountVerifyFragment().apply {
                arguments = Bundle().apply {
                    putInt("verify_type", param1)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key keeps the default 2, which is password verification.
            mVerifyType = it.getInt("verify_type", 2)
        }
    }

    override fun lazyInit() {
        // The country code selector is shown but disabled, so it only displays the saved login
        // country code.
        mBinding?.tvSelectCountryCode?.isEnabled = false
        mBinding?.tvSelectCountryCode?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_636970))
        //设置国家区号
        selectCountryCode = CountryCodeUtil.getCountryCodeByLanguage(SPUtil.get().getLoginCountryCode())
        mBinding?.tvSelectCountryCode?.text = BusinessUtil.getCountryCodeDesc(selectCountryCode)

        mLoginAccount = SPUtil.get().getLoginAccount()
        mBindPhone = (activity as ResetPasswdActivity).bindPhone
        mBindEmail = (activity as ResetPasswdActivity).bindEmail

        mBinding?.btnCodeGet?.isEnabled = !StringUtils.isTrimEmpty(mBindPhone) || !StringUtils.isTrimEmpty(mBindEmail)
        // Must run after isEnabled is set, because the text color is picked from the current
        // enabled state.
        changeBtnCode(mBinding?.btnCodeGet!!)
        showDefaultPage()
        setPageViewAction()
        setDataObserve()
    }

    /**
     * Localized label of the current method. showOtherTypeDialog looks it up in verifyList to
     * preselect the menu entry.
     */
    private var mVerifyStr = ""

    /** 根据验证方式刷新页面显示   */
    internal fun showDefaultPage() {
        // Called from lazyInit and after each menu choice. It resets the title, masked account,
        // field visibility, button label and enabled state for the current type.
        mBinding!!.run {
            when (mVerifyType) {
                // In the code modes, both the password field and the code input are hidden. Next
                // is always enabled because it only triggers sending the code.
                0 -> {
                    mVerifyStr = getString(R.string.personal_bind_phone_check)
                    textVerifyTitle.setText(R.string.personal_bind_phone_check)
                    textAccount.text = StrUtil.parsePhone(mBindPhone)
                    gone(editPasswd)
                    gone(layoutCodeInput)
                    btnNext.setText(R.string.account_register_verify_code_get_title)
                    btnNext.isEnabled = true
                }
                1 -> { // 认证邮箱
                    mVerifyStr = getString(R.string.personal_bind_email_check)
                    textVerifyTitle.setText(R.string.personal_bind_email_check)
                    textAccount.text = StrUtil.parseEmail(mBindEmail)
                    gone(editPasswd)
                    gone(layoutCodeInput)
                    btnNext.setText(R.string.account_register_verify_code_get_title)
                    btnNext.isEnabled = true
                }
                else -> {
                    mVerifyStr = getString(R.string.personal_bind_passwd_check)
                    textVerifyTitle.setText(R.string.personal_reset_check_old)
                    // The login account wins: it is treated as an email if it contains "@" and as
                    // a phone otherwise. Then the bound phone, then the bound email, else the text
                    // is empty.
                    val accountString = when {
                        mLoginAccount.isNotEmpty() -> if (mLoginAccount.contains("@")) StrUtil.parseEmail(mLoginAccount) else StrUtil.parsePhone(mLoginAccount)
                        mBindPhone.isNotEmpty() -> StrUtil.parsePhone(mBindPhone)
                        mBindEmail.isNotEmpty() -> StrUtil.parseEmail(mBindEmail)
                        else -> {
                            ""
                        }
                    }
                    textAccount.text = accountString
                    visible(editPasswd)
                    gone(layoutCodeInput)
                    // 设置按钮
                    btnNext.setText(R.string.common_next)
                    // Text already typed is kept when switching back to password mode, so 5
                    // existing characters leave Next disabled.
                    btnNext.isEnabled = editPasswd.text!!.toString().length >= 6
                }
            }
        }
    }

    private fun setDataObserve() {
        // Taken from the activity so the fragment shares its state. If the view model is null,
        // nothing is observed.
        val mViewModel: ResetPasswdViewModel? = (activity as ResetPasswdActivity).mViewModel
        mViewModel?.run {
            // Tied to the fragment's lifecycle. Only a true value acts.
            mCodeStatus.observe(this@AccountVerifyFragment) { success ->
                if (success) {
                    TToast.showToastSuccess(R.string.success_code_send)
                    (activity as ResetPasswdActivity).toNextPage(1)
                    // After toNextPage(1), if the activity is on page 1, the code step's button
                    // state is refreshed for the code just sent.
                    if ((activity as ResetPasswdActivity).mPageIndex == 1) {
                        (activity as ResetPasswdActivity).mVerifyCodeStepFragment.setCodeButtonStatus()
                    }
                }
            }
        }
    }

    /** 按钮点击事件监听   */
    private fun setPageViewAction() {
        mBinding?.run {
            // One listener serves both fields, and the rule follows mVerifyType at typing time:
            // the password needs at least 6 characters, the code exactly 6.
            addAfterTextChanged(editCode, editPasswd) {
                if (mVerifyType == 2) {
                    val text = editPasswd.text.toString()
                    btnNext.isEnabled = text.length >= 6
                } else {
                    btnNext.isEnabled = editCode.text!!.toString().length == 6
                }
            }
        }
        mBinding!!.run {
            // One handler dispatches by view id. The back id comes from the base module, the
            // others from the home module.
            setOnClick(pageTitle.btnBack, btnNext, btnOther, btnCodeGet) {
                when (it.id) {
                    com.obrelor.base.R.id.btn_back -> {
                        (activity as ResetPasswdActivity).onBackPressed()
                    }

                    com.obrelor.home.R.id.btn_code_get -> {
                        val valueForCodeSend: String
                        // Type 0 sends to the bound phone and any other type to the bound email.
                        // The boolean tells the activity whether it is a phone.
                        if (mVerifyType == 0) {
                            valueForCodeSend = mBindPhone
                        } else {
                            valueForCodeSend = mBindEmail
                        }
                        (activity as ResetPasswdActivity).getVerifyCode(valueForCodeSend, mVerifyType == 0)
                    }

                    com.obrelor.home.R.id.btn_next -> {
                        (activity as ResetPasswdActivity).mVerifyType = mVerifyType
                        // The type is copied to the activity before acting, so later steps know
                        // which method was used.
                        if (mVerifyType == 2) {
                            val verifyPwd = mBinding!!.editPasswd.text.toString()
                            val encryptMode = SPUtil.get().getEncryptMode()
                            XLog.d("加密方式  =" + encryptMode)
                            // In "ENCRYPT_EMAIL" mode the stored email is passed with the typed
                            // password; in any other mode the stored phone is passed.
                            val encryptPassword = if (encryptMode == "ENCRYPT_EMAIL") {
                                Utils.encryptAccountPassword(SPUtil.get().getEmail(), verifyPwd)
                            } else {
                                Utils.encryptAccountPassword(SPUtil.get().getPhone(), verifyPwd)
                            }
                            XLog.d("登录加密   encryptMode == " + encryptMode)
                            (activity as ResetPasswdActivity).doVerifyPwd(encryptPassword)
                        } else {
                            // In the code modes, Next reuses the code button's handler, so both
                            // buttons send the code the same way.
                            mBinding!!.btnCodeGet.performClick()
                        }
                    }

                    com.obrelor.home.R.id.btn_other -> {
                        // The keyboard is hidden before the bottom menu opens over the input.
                        PhoneUtil.hideSoftInput(requireActivity())
                        showOtherTypeDialog()
                    }
                }
            }
        }
    }

    /** 验证码按钮倒计时显示   */
    private fun showCodeButtonStatus(maxTime: Int, mButton: AppCompatTextView) {
        // The button is disabled before changeBtnCode so it takes the disabled color for the
        // countdown.
        mButton.setEnabled(false)
        changeBtnCode(mButton)
        // Runs in the activity's lifecycleScope. Each tick shows the remaining time; at the end
        // the button is re-enabled, its label restored and its color reapplied.
        countDown(maxTime, requireActivity().lifecycleScope, onTick = {
            mButton.setText(getStringWithArabicNumbers(R.string.account_register_verify_code_time_count, it))
        }) {
            mButton.setEnabled(true)
            mButton.setText(getString(R.string.account_register_verify_code_get_title))
            changeBtnCode(mButton)
        }
    }


    private fun changeBtnCode(btnCodeGet: AppCompatTextView) {
        // The color reflects the enabled state only at call time, so this must be called again
        // after every isEnabled change.
        if (btnCodeGet.isEnabled) {
            btnCodeGet.setTextColor(Color.parseColor("#FF6905"))
        } else {
            btnCodeGet.setTextColor(Color.parseColor("#F1B17E"))
        }
    }

    /** 显示底部选择菜单    */
    private fun showOtherTypeDialog() {
        //选择认证方式
        val verifyList: List<String> = (activity as ResetPasswdActivity).verifyList
        // Gives -1 when mVerifyStr is not in the list, and that value is passed to setSelection
        // unchanged.
        val index = verifyList.indexOf(mVerifyStr)
        BottomMenu(requireContext()).run {
            this.setTitle(
                getString(R.string.personal_bind_check_title)
            ).setSelection(index).setMenu(verifyList).setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: android.view.View, position: Int, enable: Boolean) {
                    // 根据选中的认证方式切换页面
                    this@AccountVerifyFragment.mVerifyType = when (verifyList[position]) {
                        getString(R.string.personal_bind_phone_check) -> 0
                        getString(R.string.personal_bind_email_check) -> 1
                        else -> 2
                    }
                    // Rebuilds the page for the new type. Text already in the password field is
                    // kept.
                    showDefaultPage()
                }
            })
                .showMenu()
        }
    }
}
