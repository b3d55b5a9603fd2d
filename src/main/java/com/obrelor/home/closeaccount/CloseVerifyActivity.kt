/*
 * Lets the user prove ownership of the account before closing it, either by a code sent to the
 * bound phone or email or by the account password. initValues reads the starting mode and the
 * bound accounts from the intent extras, builds the list of modes the user may switch to, then
 * calls showDefaultPage, setPageViewAction and setDataObserve in that order. mVerifyType is the
 * shared state: showDefaultPage redraws the page from it, the click handler and the code observer
 * read it to pick phone, email or password, and the bottom menu rewrites it. Results come back
 * through two view-model live values: a sent code opens VerifyCodeActivity, and a true close
 * status opens CloseFreezeActivity.
 */
package com.obrelor.home.closeaccount

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.StringUtils
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.countDown
import com.obrelor.base.base.gone
import com.obrelor.base.base.getStringWithArabicNumbers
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
import com.obrelor.home.center.VerifyCodeActivity
import com.obrelor.home.databinding.ActivityCloseVerifyBinding
import com.obrelor.resource.R
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

class CloseVerifyActivity : BaseVMActivity<ActivityCloseVerifyBinding, CloseVerifyViewModel>() {

    /**
     * Country code derived from the stored login country code; it is only shown, because its
     * selector is disabled in initValues.
     */
    private lateinit var selectCountryCode: CountryCodeBean

    /**
     * Drives every branch on this page: 0 and 1 use a code, and any other value falls to the
     * password path.
     */
    private var mVerifyType = 2 // 0： 手机  1：邮箱  2：密码

    /**
     * Menu labels for the modes the account supports, added in the order phone, email, password
     * and only for what is bound, so a position does not map to a fixed mode.
     */
    private val mVerifyList: MutableList<String> = mutableListOf()

    /**
     * Label of the current mode, set by showDefaultPage and used to preselect the matching entry
     * in the bottom menu.
     */
    private var mVerifyStr = ""

    private var mLoginAccount = ""

    private var mBindPhone = ""
    private var mBindEmail = ""

    override fun viewModelClass(): Class<CloseVerifyViewModel> = CloseVerifyViewModel::class.java

    override fun setBarColor() {
        UltimateBarX.statusBarOnly(this)
            .fitWindow(true)
            .color(Color.WHITE)
            .light(true)
            .apply()
    }

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.apply {
            // If extras exist but lack this key, Bundle.getInt gives 0 (phone mode); only when
            // there are no extras at all does the default 2 remain.
            mVerifyType = getInt("bind_type")
            mBindPhone = getString("account_phone").orEmpty()
            mBindEmail  = getString("account_email").orEmpty()
        }

        // The code is for display only, so the selector is disabled and greyed out.
        mBinding.tvSelectCountryCode?.isEnabled = false
        mBinding.tvSelectCountryCode?.setTextColor(ContextCompat.getColor(this, R.color.black_636970))
        selectCountryCode = CountryCodeUtil.getCountryCodeByLanguage(SPUtil.get().getLoginCountryCode())
        mBinding.tvSelectCountryCode?.text =
            selectCountryCode.let { BusinessUtil.getCountryCodeDesc(it) }
        mLoginAccount = SPUtil.get().getLoginAccount()

        if (!mBindPhone.isBlank()) {
            mVerifyList.add(getString(R.string.personal_bind_phone_check)) // 手机验证
        }
        if (!mBindEmail.isBlank()) {
            mVerifyList.add(getString(R.string.personal_bind_email_check)) // 邮箱验证
        }
        // Password verification is offered only when a non-blank account password is stored
        // locally.
        if (SPUtil.get().getAccountPassword().isNotBlank()) {
            mVerifyList.add(getString(R.string.personal_bind_passwd_check)) // 密码验证
        }

        // The get-code button is usable if either a phone or an email is bound.
        mBinding.btnCodeGet.isEnabled = !StringUtils.isTrimEmpty(mBindPhone) || !StringUtils.isTrimEmpty(mBindEmail)
        mBinding.btnNext.isEnabled = mVerifyType == 2
        // Must run after isEnabled is set, since changeBtnCode picks the text colour from the
        // button's current enabled state.
        changeBtnCode(mBinding.btnCodeGet)

        showDefaultPage()

        setPageViewAction()

        setDataObserve()
    }

    /**
     * Redraws the page for the current mVerifyType and is called again whenever the menu changes
     * the mode.
     */
    private fun showDefaultPage() {
        when (mVerifyType) {
            0 -> {
                // 绑定手机
                mVerifyStr = getString(R.string.personal_bind_phone_check)
                mBinding.textVerifyTitle.setText(R.string.personal_bind_phone_check)
                mBinding.textAccount.text = StrUtil.parsePhone(mBindPhone)
                mBinding.editPasswd.gone()
                mBinding.layoutCodeInput.gone()
                // In code modes the main button is relabelled to "get code" and always enabled,
                // because its click is forwarded to btnCodeGet.
                mBinding.btnNext.setText(R.string.account_register_verify_code_get_title)
                mBinding.btnNext.isEnabled = true
            }

            1 -> {
                // 绑定邮箱
                mVerifyStr = getString(R.string.personal_bind_email_check)
                mBinding.textVerifyTitle.setText(R.string.personal_bind_email_check)
                mBinding.textAccount.text = StrUtil.parseEmail(mBindEmail)
                mBinding.editPasswd.gone()
                mBinding.layoutCodeInput.gone()
                mBinding.btnNext.setText(R.string.account_register_verify_code_get_title)
                mBinding.btnNext.isEnabled = true
            }

            else -> {
                // 绑定密码
                mVerifyStr = getString(R.string.personal_bind_passwd_check)
                mBinding.textVerifyTitle.setText(R.string.personal_bind_passwd_check)
                // The password page shows the bound phone if there is one, otherwise the email.
                mBinding.textAccount.text =
                    (if (mBindPhone.isNotEmpty()) StrUtil.parsePhone(mBindPhone) else StrUtil.parseEmail(mBindEmail))
                mBinding.editPasswd.visible()
                mBinding.layoutCodeInput.gone()
                mBinding.btnNext.setText(R.string.common_next)
                // Requires at least 6 characters, e.g. "abc12" (5) leaves Next disabled and
                // "abc123" (6) enables it; the same rule is reapplied on each edit in
                // setPageViewAction.
                mBinding.btnNext.isEnabled = mBinding.editPasswd.text!!.toString().length >= 6
            }
        }
    }

    private fun setDataObserve() {
        // Fires when the view model reports whether the code request succeeded; a false value does
        // nothing here.
        mViewModel.mCodeStatus.observe(this) {
            if (it) {
                // 如果发送验证码成功，跳转到验证码页面
                TToast.showToastSuccess(R.string.success_code_send)

                val bundle = Bundle()
                // Tells VerifyCodeActivity that the code belongs to the account-closing flow.
                bundle.putString(
                    "pwd_entry_type",
                    "cancel_account"
                )
                bundle.putInt("verify_type", mVerifyType)
                bundle.putString(
                    "account_info",
                    if (mVerifyType == 0) mBindPhone else mBindEmail
                )
                // Values kept by the view model from the code request, passed on for the next page
                // to check the code the user enters.
                bundle.putString("rand_code", mViewModel.mRandCode)
                bundle.putString("verify_code", mViewModel.mVerifyCode)
                toNextActivity(VerifyCodeActivity::class.java, bundle)
            }
        }

        // Once the close status becomes true, the user moves on to CloseFreezeActivity.
        mViewModel.mCloseStatus.observe(this) {
            if (it) {
                toNextActivity(CloseFreezeActivity::class.java)
            }
        }
    }

    private fun setPageViewAction() {
        mBinding.apply {
            // Recomputes Next after every edit of either field, so the 6-character password rule
            // only applies in password mode.
            addAfterTextChanged(editCode, editPasswd) {
                if (mVerifyType == 2) {
                    btnNext.isEnabled = editPasswd.text!!.toString().length >= 6
                } else {
                    btnNext.isEnabled = true
                }
            }
        }

        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.btnNext,
            mBinding.btnOther,
            mBinding.btnCodeGet
        ) {
            when (it) {
                mBinding.pageTitle.btnBack -> {
                    onBackPressed()
                }
                mBinding.btnCodeGet -> {
                    val verifyAccount =
                        if (mVerifyType == 0) mBindPhone else mBindEmail
                    mViewModel.getVerifyCode(
                        mVerifyType == 0,
                        verifyAccount,
                        SPUtil.get().getLoginPhoneCode()
                    )
                }
                mBinding.btnNext -> {
                    if (mVerifyType == 2) {
                        // 验证密码
                        val pwd = mBinding.editPasswd.text.toString()
                        // The password is encrypted with the email or the phone as key input,
                        // chosen by the stored encrypt mode, and only the encrypted value reaches
                        // the view model.
                        val publicKeyStr: String = if (SPUtil.get().getEncryptMode() == "ENCRYPT_EMAIL") {
                            Utils.encryptAccountPassword(SPUtil.get().getEmail(), pwd)
                        } else {
                            Utils.encryptAccountPassword(SPUtil.get().getPhone(), pwd)
                        }
                        mViewModel.doVerifyPwd(publicKeyStr)
                    } else {
                        // In code modes Next reuses the get-code click path instead of repeating
                        // it.
                        mBinding.btnCodeGet.performClick()
                    }
                }
                mBinding.btnOther -> {
                    // Hides the keyboard first so it does not cover the bottom menu.
                    PhoneUtil.hideSoftInput(this@CloseVerifyActivity)
                    showOtherTypeDialog()
                }
            }
        }
    }

    /**
     * 获取验证码按钮文字显示逻辑
     *
     * @param maxTime
     * @param mButton
     */
    private fun showCodeButtonStatus(maxTime: Int, mButton: AppCompatTextView) {
        mButton.isEnabled = false
        changeBtnCode(mButton)

        countDown(
            maxTime,
            lifecycleScope,
            onTick = {
                mButton.text = getStringWithArabicNumbers(
                    this,
                    R.string.account_register_verify_code_time_count,
                    it
                )
            }
        ) {
            mButton.isEnabled = true
            mButton.text =
                getString(R.string.account_register_verify_code_get_title)
            changeBtnCode(mButton)
        }
    }

    /**
     * Sets one text colour while enabled and another while disabled; it does not change the
     * enabled state itself.
     */
    private fun changeBtnCode(btnCodeGet: AppCompatTextView) {
        if (btnCodeGet.isEnabled) {
            btnCodeGet.setTextColor(Color.parseColor("#FF6905"))
        } else {
            btnCodeGet.setTextColor(Color.parseColor("#F1B17E"))
        }
    }

    private fun showOtherTypeDialog() {
        // indexOf returns -1 when the current mode's label is not in the list, e.g. phone mode
        // with no bound phone.
        val index = mVerifyList.indexOf(mVerifyStr)
        BottomMenu(this@CloseVerifyActivity)
            .setTitle(getString(R.string.personal_bind_check_title))
            .setSelection(index)
            .setMenu(mVerifyList)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(
                    view: View,
                    position: Int,
                    enable: Boolean
                ) {
                    // Matches by label text because list positions shift with whichever modes are
                    // bound.
                    val verifyType = mVerifyList[position]
                    when {
                        verifyType == getString(R.string.personal_bind_phone_check) -> {
                            mVerifyType = 0
                            showDefaultPage()
                        }

                        verifyType == getString(R.string.personal_bind_email_check) -> {
                            mVerifyType = 1
                            showDefaultPage()
                        }

                        else -> {
                            mVerifyType = 2
                            showDefaultPage()
                        }
                    }
                }
            })
            .showMenu()
    }
}
