/*
 * Collects the phone number or email that starts registration, password recovery, or binding a
 * third-party login to a cloud account. lazyInit reads the mode from the host
 * RegisterOrForgetActivity. setFirstLoginTip and setTip then set up texts, visibility and the
 * starting country code, and setPageViewAction wires clicks and input checks last.
 * selectCountryCode is shared state: setTip sets it, launchActivityResult replaces it after the
 * country picker returns, and the code button and getSelectCountryCode read it. The host activity
 * runs the account check and the code request, and this fragment validates the input and hands the
 * account to it.
 */
package com.obrelor.login.register

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ConvertUtils
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.imageToRTL
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.base.visible
import com.obrelor.base.common.SelectCountryCodeActivity
import com.obrelor.base.common.WebActivity
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.CountryCodeBean
import com.obrelor.base.utils.CountryCodeUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.login.databinding.FragmentAccountInputBinding
import com.obrelor.resource.R
import com.obrelor.router.network.net.util.SharedPreferencesUtils

class AccountInputFragment : BaseFragment<FragmentAccountInputBinding>() {

    /**
     * Bound to the looper of the constructing thread, so the fragment must be created on a looper
     * thread. It debounces input checks and is cleared in onDestroy.
     */
    private val mHandler = Handler(Looper.myLooper()!!)
    /**
     * Assigned in setTip during lazyInit, so reading it earlier, including through
     * getSelectCountryCode, throws UninitializedPropertyAccessException.
     */
    private lateinit var selectCountryCode: CountryCodeBean
    /**
     * Set only on the non-bind path of setTip and stays false in bind mode.
     */
    private var mIsLand = false
    private var isForget = false  // 是否是通过忘记密码进入
    private var isBindAccount = false  // 是否是云账号绑定三方账号流程,此时的页面文案与忘记密码一致
    private var isPhone = true
    /**
     * A marker inserted into the tip text whose character range is then drawn as the third-party
     * logo image.
     */
    private var placeholder = "third_login_logo_placeholder"

    override fun lazyInit() {

        // These flags are read before setFirstLoginTip and setTip because both branch on them. The
        // casts require the host to be RegisterOrForgetActivity.
        isPhone = (activity as RegisterOrForgetActivity).isRegisterByPhone
        // Any entry type other than these two strings leaves both flags false, which is treated as
        // registration.
        isForget = (activity as RegisterOrForgetActivity).entryType == "forget_pwd"
        isBindAccount =
            (activity as RegisterOrForgetActivity).entryType == "third_bind_account"
        mBinding?.apply {
            setFirstLoginTip()
            setTip()
            SpannableText(requireContext(), color = R.color.red_ff6905).setClickParam(
                getString(R.string.account_login_privacy_readed),
                getString(R.string.account_login_privacy),
                getString(R.string.account_login_user_protocol)
            )
                .setTextView(textPrivacy)
                .setClickListener(object : SpannableText.ITextListener {
                    // Position 0 opens the privacy page and any other position opens the user
                    // protocol page, each in WebActivity with title and url extras.
                    override fun onClickText(position: Int) {
                        val bundle = Bundle()
                        bundle.putString(
                            "title",
                            getString(
                                if (position == 0) R.string.tw_aboutus_privacy else R.string.tw_aboutus_user_protocol
                            )
                        )
                        bundle.putString(
                            "url",
                            if (position == 0) Utils.getPrivacyUrl() else Utils.getUserProtocolUrl()
                        )
                        toNextActivity(WebActivity::class.java, bundle)
                    }
                })
            lifecycleScope.timeFlow(150) {
                // 自动登录提示未显示时弹出键盘
                if (clAutoLoginTip.visibility == View.GONE) {
                    PhoneUtil.showSoftInput(editAccount)
                }
            }
        }
        this.setPageViewAction()
    }

    /**
     * The overlay appears only when five conditions all hold: the old auto-login flag is set, the
     * fragment is in bind mode, the third login is old-to-new, the old account is judged CN, and
     * no old auto-login account is stored. The back button is hidden when the first four hold,
     * even if an account is stored.
     */
    private fun setFirstLoginTip() {
        mBinding?.apply {
            val oldLoginAccount = BusinessUtil.getOldLoginAccount()
            if (SPUtil.get().getOldAppAutoLogin() && isBindAccount) {
                // getThirdLogin() is force-unwrapped, so a null third login throws here.
                if ((activity as RegisterOrForgetActivity).getThirdLogin()!!.is_old_to_new_third_login && BusinessUtil.judgeThirdLoginAccountIsCN(
                        oldLoginAccount
                    )
                ) {
                    pageTitle.btnRegisterBack.visible(false)
                    if (SPUtil.get().getOldAutoLoginAccount().isNullOrEmpty()) {
                        clAutoLoginTip.alpha = 0.8f
                        clAutoLoginTip.visible(true)
                        ivStart.imageToRTL()
                        ivLine.imageToRTL()
                        tvTip.setLineSpacing(10F, 1.5f)
                        val nickName =
                            SharedPreferencesUtils.getSharedPrefrences("cloud_login", "niceName")
                        // The string is built as welcome + first part + marker + nickname + last
                        // part, so the 28-character marker sits directly before the nickname.
                        val tip =
                            getString(R.string.tw_old_auto_login_welcom) + getString(R.string.tw_old_auto_login_last_account_first) + placeholder + nickName + getString(
                                R.string.tw_old_auto_login_last_account_last_china
                            )
                        val spannableString = SpannableString(tip)
                        val userLogoSpan = ImageSpan(
                            resources.getDrawable(
                                BusinessUtil.getThirdLoginLogoByAccount(
                                    oldLoginAccount
                                )
                            ).apply {
                                // Draws the logo 35dp wide, from 30dp above its origin to 5dp
                                // below it, so it is 35dp tall and raised mostly above the text
                                // line.
                                this.setBounds(
                                    0,
                                    ConvertUtils.dp2px(-30F),
                                    ConvertUtils.dp2px(35F),
                                    ConvertUtils.dp2px(5F)
                                )
                            }
                        )
                        // The marker is inserted only once, so indexOf finds the range that the
                        // logo span covers.
                        val placeholderStart = tip.indexOf(placeholder)
                        val placeholderEnd = placeholderStart + placeholder.length
                        spannableString.setSpan(
                            userLogoSpan,
                            placeholderStart,
                            placeholderEnd,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // The white span is skipped for a null or empty nickname, because indexOf
                        // of an empty string would give a zero-length range.
                        if (!nickName.isNullOrEmpty()) {
                            val nickNameStart = tip.indexOf(nickName)
                            val nickNameEnd = nickNameStart + nickName.length
                            spannableString.setSpan(
                                ConfirmCountryCodeActivity.ColorTextSpan(
                                    requireContext(),
                                    R.color.white
                                ),
                                nickNameStart,
                                nickNameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        tvTip.text = spannableString
                    }
                }
            }
        }
    }

    private fun setTip() {
        mBinding?.apply {
            pageTitle.registerMenu.visible(false)
            // Forget and bind modes show the explanatory tip and hide the privacy agreement and
            // the login button.
            textForgetTip.visible(isForget || isBindAccount)
            layoutPrivacy.visible(!isForget && !isBindAccount)
            btnAccountLogin.visible(!isForget && !isBindAccount)
            if (isBindAccount) {
                // In bind mode the country comes from the third login's country_code, and the
                // picker is disabled and greyed so it cannot change.
                selectCountryCode = CountryCodeUtil.getCountryCodeByLanguage(
                    (activity as RegisterOrForgetActivity).getThirdLogin()!!.country_code
                )!!
                tvSelectCountryCode.isEnabled = false
                tvSelectCountryCode.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_99a2ad
                    )
                )
                // An inland third login accepts a phone number or an email, and any other accepts
                // only an email. The hint text chosen here later drives validation in the text
                // listener.
                if ((activity as RegisterOrForgetActivity).judgeThirdLoginTypeInLand()) {
                    pageTitle.textHeader.setText(R.string.personal_third_bind_phone_email)
                    textForgetTip.setText(R.string.personal_bind_third_phone)
                    editAccount.hint = getString(R.string.account_login_place_holder)
                } else {
                    pageTitle.textHeader.setText(R.string.personal_bind_email_title)
                    textForgetTip.setText(R.string.personal_bind_third_email)
                    editAccount.hint = getString(R.string.account_register_email_placeholder)
                }
                // The text listener is not attached yet when setTip runs, so setText does not
                // trigger validation and the button is enabled directly.
                if (!SPUtil.get().getOldAutoLoginAccount().isNullOrEmpty()) {
                    editAccount.setText(SPUtil.get().getOldAutoLoginAccount())
                    editAccount.setSelection(SPUtil.get().getOldAutoLoginAccount().length)
                    btnCodeGet.isEnabled = true
                }
            } else {
                // mIsLand decides whether the phone-or-email texts or the email-only texts are
                // shown.
                selectCountryCode = BusinessUtil.getDefaultCountryCode()
                mIsLand = PhoneUtil.isInlandByCountryCode(selectCountryCode)
                pageTitle.textHeader.setText(if (isForget) R.string.add_device_admin_forget else R.string.account_login_go_register)
                if (mIsLand) {
                    textForgetTip.setText(R.string.account_password_forget_account_title)
                    editAccount.hint = getString(R.string.account_login_place_holder)
                } else {
                    textForgetTip.setText(R.string.account_password_forget_account_title_email)
                    editAccount.hint = getString(R.string.account_register_email_placeholder)
                }
            }
            tvSelectCountryCode.text = BusinessUtil.getCountryCodeDesc(selectCountryCode)
        }

    }

    private fun setPageViewAction() {
        mBinding?.apply {
            setOnClick(
                clAutoLoginTip, layoutStart, pageTitle.btnRegisterBack, tvSelectCountryCode,
                btnAccountLogin, btnCodeGet
            ) {
                when (it) {
                    clAutoLoginTip -> {

                    }
                    // Tapping the start area dismisses the auto-login overlay.
                    layoutStart -> {
                        clAutoLoginTip.visible(false)
                    }
                    pageTitle.btnRegisterBack -> {
                        (activity as RegisterOrForgetActivity).onBackPressed()
                    }
                    btnAccountLogin -> {
                        (activity as RegisterOrForgetActivity).onBackPressed()
                    }
                    tvSelectCountryCode -> {
                        Bundle().run {
                            // Passes the current selection to the picker, and the chosen code
                            // comes back through launchActivityResult.
                            putSerializable("select_country_code_current", selectCountryCode)
                            toNextActivityForResult(
                                SelectCountryCodeActivity::class.java,
                                this
                            )
                        }
                    }
                    btnCodeGet -> {
                        // Agreeing to the privacy terms is required only in registration mode, and
                        // forget and bind modes skip this check.
                        if (!mBinding!!.boxAgree.isChecked && !isForget && !isBindAccount) {
                            PhoneUtil.hideSoftInput(requireActivity())
                            TToast.showToastWarning(R.string.account_privacy_unchecked_tip)
                            return@setOnClick
                        }
                        val account = editAccount.text!!.toString()
                        // Statistics are logged only for account_register and forget_pwd, so bind
                        // mode records nothing.
                        when ((activity as RegisterOrForgetActivity).entryType) {
                            "account_register" -> {
                                StatisticUtil.statisticMqttCommonSaveEvent(
                                    "function_statistics",
                                    "register_get_code",
                                    this@apply.javaClass.name
                                )
                            }
                            "forget_pwd" -> {
                                StatisticUtil.statisticMqttCommonSaveEvent(
                                    "function_statistics",
                                    "account_forget_code",
                                    this@apply.javaClass.name
                                )
                            }
                        }
                        // The account is checked against the selected country. When the check
                        // fails, this handler does nothing more.
                        if (Utils.checkAccountFormatByCountryCode(selectCountryCode, account)) {
                            PhoneUtil.hideSoftInput(requireActivity())
                            if (isBindAccount) {
                                // The account is stored only for old-to-new third logins, before
                                // the host runs the account check.
                                if ((activity as RegisterOrForgetActivity).getThirdLogin()!!.is_old_to_new_third_login) {
                                    SPUtil.get().saveOldAutoLoginAccount(account)
                                }
                                (activity as RegisterOrForgetActivity).doAccountCheck(false, account)
                            } else {
                                (activity as RegisterOrForgetActivity).getVerifyCode(
                                    account, selectCountryCode.phoneCode, selectCountryCode.countryCode
                                )
                            }
                        }
                    }
                }
            }
            // Debounce: each edit cancels the pending check and schedules a new one 200ms later.
            // Typing 11 digits quickly therefore validates only once, after the last key.
            addAfterTextChanged(editAccount) {
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed({
                    // The mode is chosen by comparing hint text. The phone hint accepts a phone
                    // number or an email and records on the activity whether the input is a phone
                    // number. The email hint accepts only an email and forces isRegisterByPhone to
                    // false.
                    btnCodeGet.isEnabled = if (mBinding?.editAccount?.hint
                            .toString() == getString(R.string.account_login_place_holder)
                    ) {
                        (activity as RegisterOrForgetActivity).isRegisterByPhone =
                            RegexUtil.isPhoneNum(it)
                        RegexUtil.isPhoneNum(it) || RegexUtil.isEmailAddress(it)
                    } else {
                        (activity as RegisterOrForgetActivity).isRegisterByPhone = false
                        RegexUtil.isEmailAddress(it)
                    }

                }, 200)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending debounced check so it cannot run against the binding after the
        // fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Throws if called before lazyInit has run setTip.
     */
    fun getSelectCountryCode(): CountryCodeBean {
        return selectCountryCode
    }

    override fun launchActivityResult(code: Int, data: Intent?) {
        // Null data means the picker returned nothing, so the current country, input and hint stay
        // as they are.
        if (data != null) {
            selectCountryCode = data.getSerializableExtra("select_country_code") as CountryCodeBean
            mBinding?.tvSelectCountryCode?.run {
                text = BusinessUtil.getCountryCodeDesc(selectCountryCode)
            }
            // The input is cleared and the button disabled, because an account typed for the old
            // country may not fit the new one.
            mBinding?.editAccount?.setText("")
            mBinding?.btnCodeGet?.isEnabled = false
            // In bind mode the country picker is disabled and the hint was set from the third
            // login, so only the other modes update the hint and tip here.
            if (!isBindAccount) {
                mBinding?.editAccount?.run {
                    hint = if (PhoneUtil.isInlandByCountryCode(selectCountryCode)) {
                        mBinding?.textForgetTip?.setText(R.string.account_password_forget_account_title)
                        getString(R.string.account_login_place_holder)
                    } else {
                        mBinding?.textForgetTip?.setText(R.string.account_password_forget_account_title_email)
                        getString(R.string.account_register_email_placeholder)
                    }
                }
            }
        }
    }
}
