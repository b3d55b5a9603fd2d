/*
 * Runs the code-based sign-in screen, where the user enters a phone number or email, requests a
 * one-time code and is sent on to the code-entry, registration or password screens. A get-code
 * click checks the account format against the selected country code and asks TendaLoginActivity
 * whether the account exists. The existence observer then asks the activity to send a code, and
 * the code-sent observer opens VerifyCodeActivity with the account, country and code data. The
 * selected country code, the typed account and the privacy tick are kept on the activity, so the
 * fragment reads them back in onResume and writes them on every change. Button enabling is
 * debounced through a Handler, and the selected country code must be set before that runs.
 */
package com.obrelor.login.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.countDown
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.PageEntryPwd
import com.obrelor.base.common.SelectCountryCodeActivity
import com.obrelor.base.common.WebActivity
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.CountryCodeBean
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.DisplayUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.SpannableText
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.AccountEditText
import com.obrelor.base.widget.TToast
import com.obrelor.login.databinding.FragmentVerifyCodeLoginBinding
import com.obrelor.login.register.RegisterOrForgetActivity
import com.obrelor.resource.R

/**
 * Every `activity as TendaLoginActivity` cast assumes the fragment is hosted by that activity; any
 * other host throws ClassCastException.
 */
class VerifyCodeLoginFragment : BaseFragment<FragmentVerifyCodeLoginBinding>() {

    private lateinit var activityViewModel: TendaLoginViewModel

    /**
     * Holds the last result from mCheckAccountExist; it picks the goLogin branch and is passed on
     * to the code screen.
     */
    private var accountExist = false
    /**
     * True only while showCodeButtonStatus counts down, which keeps setOperateBtnEnabled from
     * re-enabling the get-code button.
     */
    private var isSending = false
    /**
     * Account captured when get-code is clicked; the observers reuse it rather than re-reading the
     * field.
     */
    private var mAccount = ""
    private var mCode = ""
    /**
     * Set by setLand; true selects phone-or-email validation, false selects email-only.
     */
    private var mIsLand = false

    /**
     * Bound to the looper of the thread that builds the fragment; the `!!` throws if that thread
     * has none.
     */
    private val mHandler = Handler(Looper.myLooper()!!)
    private lateinit var mAccountList: ArrayList<String>
    /**
     * Assigned in onResume and in launchActivityResult; any read before the first onResume throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectCountryCode: CountryCodeBean
    /**
     * Snapshot of the country code at the last get-code click; goLogin needs it assigned, so a
     * get-code click must come first.
     */
    private lateinit var getVerifyCountryCode: CountryCodeBean

    /**
     * The view model must be fetched before setDataObserve, which observes its LiveData.
     */
    override fun lazyInit() {
        activityViewModel = (activity as TendaLoginActivity).getViewModel()
        setPageViewAction()
        setDataObserve()
    }

    /**
     * Re-reads the shared state from the activity each time the page returns. setLand must run
     * before setOperateBtnEnabled because the enabling rules depend on mIsLand.
     */
    override fun onResume() {
        super.onResume()
        selectCountryCode = (activity as TendaLoginActivity).selectCountryCode
        mBinding?.editAccount?.setText((activity as TendaLoginActivity).mAccount)
        mBinding?.boxAgree?.isChecked = (activity as TendaLoginActivity).isPrivacyAgree
        mBinding?.tvSelectCountryCode?.text = BusinessUtil.getCountryCodeDesc(selectCountryCode)
        setLand()
        setOperateBtnEnabled()
    }

    private fun setLand() {
        // An inland country code gets the phone-or-email hint; any other gets the email hint.
        mIsLand = PhoneUtil.isInlandByCountryCode(selectCountryCode)
        if (mIsLand) {
            mBinding?.editAccount?.setHint(R.string.account_login_place_holder)
        } else {
            mBinding?.editAccount?.setHint(R.string.account_register_email_placeholder)
        }
    }

    private fun setDataObserve() {
        // Every existence result triggers a code request whether or not the account exists; the
        // flag is passed along so the activity can tell the two cases apart.
        activityViewModel.mCheckAccountExist.observe(this) {
            accountExist = it
            (activity as TendaLoginActivity).getVerifyCode(
                mAccount,
                selectCountryCode.phoneCode,
                accountExist
            )
        }
        activityViewModel.mCodeStatus.observe(this) {
            XLog.d("验证码发送结果 = $it")
            // Only a successful send moves on; a false result does nothing here.
            if (it) {
                TToast.showToastSuccess(R.string.success_code_send)
                val bundle = Bundle()
                bundle.putBoolean("is_account_exist", accountExist)
                bundle.putString("account_info", mAccount)
                bundle.putString("country_code", selectCountryCode.countryCode)
                bundle.putString("phone_code", selectCountryCode.phoneCode)
                bundle.putString("rand_code", (activity as TendaLoginActivity).mViewModel.mRandCode)
                bundle.putString(
                    "verify_code",
                    (activity as TendaLoginActivity).mViewModel.mVerifyCode
                )
                toNextActivity(VerifyCodeActivity::class.java, bundle)
            }
        }
        // A successful code check leads to the password-setting page, with the account and country
        // code wrapped in a PageEntryPwd.
        activityViewModel.mCheckStatus.observe(this) {
            if (it) {
                TToast.showToastSuccess(R.string.success_code_checked)
                val bundle = Bundle()
                val pwd = PageEntryPwd(mAccount, selectCountryCode)
                bundle.putString("pwd_entry_type", "account_register_set_pwd")
                bundle.putSerializable("pwd_entry_bean", pwd)
                toNextActivity(RegisterOrForgetActivity::class.java, bundle)
            }
        }
    }

    /**
     * Ticks the agreement box for the caller; goLogin runs only when isThird is false, so a
     * third-party path just records the agreement.
     */
    fun setPrivacyAgree(isThird: Boolean) {
        mBinding?.boxAgree?.isChecked = true
        if (!isThird) {
            goLogin()
        }
    }

    fun getPrivacyAgree(): Boolean {
        return mBinding?.boxAgree?.isChecked ?: false
    }

    fun getAccount(): String? {
        return mBinding?.editAccount?.text?.toString()
    }

    private fun setPageViewAction() {
        SpannableText(
            requireContext(),
            color = R.color.red_ff6905
        )
            .setClickParam(
                getString(R.string.account_login_privacy_readed),
                getString(R.string.account_login_privacy),
                getString(R.string.account_login_user_protocol)
            )
            .setTextView(mBinding?.textPrivacy as TextView)
            .setClickListener(
                object : SpannableText.ITextListener {
                    // Position 0 is the privacy link; any other position opens the user protocol.
                    override fun onClickText(position: Int) {
                        val bundle = Bundle()
                        bundle.putString(
                            "title",
                            getString(if (position == 0) R.string.tw_aboutus_privacy else R.string.tw_aboutus_user_protocol)
                        )
                        bundle.putString(
                            "url",
                            if (position == 0) Utils.getPrivacyUrl() else Utils.getUserProtocolUrl()
                        )
                        toNextActivity(WebActivity::class.java, bundle)
                    }
                }
            )
        mBinding?.run {
                // Appends a full-width question mark to the label.
                btnForget.text = "${getString(R.string.add_device_admin_forget)}？"
                boxAgree.setOnCheckedChangeListener { _, isChecked ->
                    (activity as TendaLoginActivity).isPrivacyAgree = isChecked
                }
                editAccount.setOnExpandListener(object : AccountEditText.ExpandListener {
                    override fun onExpandListener(isExpand: Boolean) {
                        if (!isExpand) {
                            PhoneUtil.hideSoftInput(requireActivity())
                            return
                        }
                        // History is reloaded on every expand, and the popup is shown through a
                        // 150 ms timeFlow, only when the list is non-empty.
                        mAccountList = SPUtil.get().getHistoryAccount()
                        if (mAccountList.isNotEmpty()) {
                            lifecycleScope.timeFlow(150) {
                                showAccountHistory()
                            }
                        }
                    }
                })
                // A change in either the account or the code field stores the account text on the
                // activity and re-evaluates the buttons.
                addAfterTextChanged(editAccount, editCode) {
                    (activity as TendaLoginActivity).mAccount = editAccount.text.toString()
                    setOperateBtnEnabled()
                }
                setOnClick(
                    tvSelectCountryCode,
                    btnCodeGet,
                    btnLogin,
                    btnRegister,
                    btnForget
                ) {
                    when (it) {
                        tvSelectCountryCode -> {
                            val bundle = Bundle()
                            bundle.putSerializable("select_country_code_current", selectCountryCode)
                            toNextActivityForResult(SelectCountryCodeActivity::class.java, bundle)
                        }

                        btnCodeGet -> {
                            // Records which country the code is requested for, so goLogin can
                            // detect a later country change.
                            getVerifyCountryCode = selectCountryCode
                            mAccount = editAccount.text!!.toString()
                            // An account that fails the format check for this country stops here
                            // with no existence check.
                            if (Utils.checkAccountFormatByCountryCode(selectCountryCode, mAccount)) {
                                (activity as TendaLoginActivity).doAccountCheck(
                                    mAccount,
                                    selectCountryCode.countryCode
                                )
                            }
                        }

                        btnLogin -> {
                            // With the box ticked, login reuses the get-code path through
                            // performClick, so the request starts with the existence check.
                            if (boxAgree.isChecked) {
                                btnCodeGet.performClick()
                            } else {
                                TToast.showToastWarning(R.string.account_privacy_unchecked_tip)
                            }
                        }

                        btnRegister -> {
                            toNextActivity(RegisterOrForgetActivity::class.java)
                        }

                        btnForget -> {
                            val bundle = Bundle()
                            bundle.putString("pwd_entry_type", "forget_pwd")
                            toNextActivity(RegisterOrForgetActivity::class.java, bundle)
                        }
                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending debounced evaluation so it cannot touch the views after destroy.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun setOperateBtnEnabled() {
        mBinding?.run {
            val account = editAccount.text.toString().trim()
            // Debounce: clearing the handler drops any pending evaluation, so with five quick
            // keystrokes only the one posted 200 ms after the last is applied.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed({
                if (mIsLand) {
                    // Inland accepts a phone number or an email address; the get-code button also
                    // stays off while isSending is true.
                    btnLogin.isEnabled = RegexUtil.isPhoneNum(account) || RegexUtil.isEmailAddress(account)
                    btnCodeGet.isEnabled =
                        !isSending && (RegexUtil.isPhoneNum(account) || RegexUtil.isEmailAddress(account))
                } else {
                    btnLogin.isEnabled = RegexUtil.isEmailAddress(account)
                    btnCodeGet.isEnabled = !isSending && RegexUtil.isEmailAddress(account)
                }
                // An empty account always disables get-code, whatever the regex checks returned.
                btnCodeGet.isEnabled = btnCodeGet.isEnabled && account.isNotEmpty()
                // Recolours the button to match the enabled state just computed.
                changeBtnCode(btnCodeGet)
            }, 200)
        }
    }

    private fun goLogin() {
        mBinding?.let {
            val isAgree = it.boxAgree.isChecked
            if (isAgree) {
                // Compares with equals; if the user changed the country after requesting a code, a
                // warning is shown and nothing is sent.
                if (getVerifyCountryCode != selectCountryCode) {
                    TToast.showToastWarning(R.string.errorTip_vacode_mismatch)
                    return
                }
                mCode = it.editCode.text!!.toString()
                // For a new account the code is only checked, and the mCheckStatus observer then
                // opens registration. For an existing account the code is used to log in directly.
                if (!accountExist) {
                    mCode = it.editCode.text!!.toString()
                    (activity as TendaLoginActivity).doCheckVerifyCode(
                        mAccount,
                        mCode,
                        selectCountryCode.countryCode
                    )
                } else {
                    // Re-reads the account field, so the login uses the current text rather than
                    // the value captured at get-code time.
                    mAccount = it.editAccount.text!!.toString()
                    if (Utils.checkAccountFormatByCountryCode(selectCountryCode, mAccount)) {
                        (activity as TendaLoginActivity).doCodeLogin(
                            mAccount,
                            mCode,
                            selectCountryCode.countryCode,
                            selectCountryCode.phoneCode
                        )
                    }
                }
            } else {
                (activity as TendaLoginActivity).showPrivacyTip()
            }
        }
    }

    private fun showAccountHistory() {
        mBinding?.run {
            // The popup matches the account field's width and wraps its content height.
            val window = PopupWindow(activity)
            window.width = editAccount.width
            window.height = ViewGroup.LayoutParams.WRAP_CONTENT

            val popupView = layoutInflater.inflate(com.obrelor.login.R.layout.layout_history_account, null, false)
            val mList = popupView.findViewById<RecyclerView>(com.obrelor.login.R.id.list_history_account)
            // Dismissing the popup in any way collapses the field's expand state.
            window.setOnDismissListener {
                editAccount.closeExpand()
            }
            mList.linear().setup {
                // Clicks on items are throttled to one per 1000 ms.
                setClickThrottle(1000)
                addType<String>(com.obrelor.login.R.layout.item_history_account)
                onBind {
                    val mText = findView<AppCompatTextView>(com.obrelor.login.R.id.text_history_account)
                    var mAccount = getModel<String>()
                    // Show phone numbers grouped as 3-4-rest digits
                    if (RegexUtil.isPhoneNum(mAccount)) {
                        val first = mAccount.substring(0, 3)
                        val middle = mAccount.substring(3, 7)
                        val tail = mAccount.substring(7, mAccount.length)
                        mAccount = "$first $middle $tail"
                    }
                    mText.text = mAccount
                }
                onClick(com.obrelor.login.R.id.btn_delete) {
                    // Removes the entry from the list, the adapter and stored history, then closes
                    // the popup once the stored history is empty.
                    val mAccount = mList.mutable.removeAt(modelPosition).toString()
                    mList.bindingAdapter.notifyItemRemoved(modelPosition)
                    SPUtil.get().removeHistoryAccount(mAccount)
                    if (SPUtil.get().getHistoryAccount().isEmpty()) {
                        window.dismiss()
                    }
                }
                onClick(com.obrelor.login.R.id.text_history_account) {
                    // getModel returns the raw string, so the field gets the number without the
                    // display spaces.
                    val mAccount = getModel<String>()
                    editAccount.setText(mAccount)
                    editAccount.setSelection(editAccount.text.toString().length)
                    window.dismiss()
                }
            }.models = mAccountList

            window.contentView = popupView
            // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
            window.isFocusable = true
            window.isOutsideTouchable = true
            window.setBackgroundDrawable(null)
            // Anchored under the account field with a 10 dp vertical offset.
            window.showAsDropDown(editAccount, 0, DisplayUtil.dpTopx(requireContext(), 10f))
        }
    }

    /**
     * Disables the button and sets isSending for maxTime countdown ticks, with each tick rewriting
     * the label. On finish the flag is cleared, the button is re-enabled and the title is
     * restored. The countdown runs on the activity's lifecycleScope.
     */
    private fun showCodeButtonStatus(maxTime: Int, mButton: AppCompatTextView) {
        mButton.isEnabled = false
        isSending = true
        changeBtnCode(mButton)
        countDown(maxTime, requireActivity().lifecycleScope, onTick = {
            mButton.text = getStringWithArabicNumbers(R.string.account_register_verify_code_time_count, it)
        }, onFinish = {
            mButton.isEnabled = true
            isSending = false
            mButton.text = getString(R.string.account_register_verify_code_get_title)
            changeBtnCode(mButton)
        })
    }

    /**
     * Orange text when enabled, pale orange when disabled; callers must run it after every change
     * to isEnabled.
     */
    private fun changeBtnCode(btnCodeGet: AppCompatTextView) {
        if (btnCodeGet.isEnabled) {
            btnCodeGet.setTextColor(Color.parseColor("#FF6905"))
        } else {
            btnCodeGet.setTextColor(Color.parseColor("#F1B17E"))
        }
    }

    /**
     * Handles the country picked in SelectCountryCodeActivity. resultCode is ignored and null data
     * leaves everything as it was. A new country is stored on the activity, switches the
     * third-party login options and re-runs the hint and button rules.
     */
    override fun launchActivityResult(resultCode: Int, data: Intent?) {
        if (data != null) {
            selectCountryCode =
                (data.getSerializableExtra("select_country_code") as CountryCodeBean)
            (activity as TendaLoginActivity).selectCountryCode = selectCountryCode
            (activity as TendaLoginActivity).switchThirdLoginByCountryCode(selectCountryCode)
            mBinding?.tvSelectCountryCode?.text = BusinessUtil.getCountryCodeDesc(selectCountryCode)
            setLand()
            setOperateBtnEnabled()
        }
    }

    /**
     * The prefix is the phone label when mAccount is all digits, otherwise the email label.
     * Confirming requests a code with the current accountExist, and cancelling does nothing.
     */
    private fun showAccountExistDialog() {
        val account =
            if (RegexUtil.isOnlyNumber(mAccount))
                "${getString(R.string.personal_center_phone)}${mAccount}"
            else
                "${getString(R.string.account_email_title)}${mAccount}"

        DialogUtil.buildNormalDialog(
            getString(R.string.account_login_go_register),
            getString(R.string.account_login_go_register_detail).format(account),
            getString(R.string.common_cancel),
            getString(R.string.account_login_register_right_now),
            false,
            false,
            {
                (activity as TendaLoginActivity).getVerifyCode(
                    mAccount,
                    selectCountryCode.phoneCode,
                    accountExist
                )
            },
            { }
        ).show()
    }
}
