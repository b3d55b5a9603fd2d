/*
 * Runs the account-and-password login screen and keeps its state in step with the host activity,
 * which it reaches by casting to a fixed activity type. The activity holds the shared account
 * text, privacy-agreement flag and selected country code: text edits and checkbox changes are
 * written into it, and onResume reads them back. The selected country code decides whether phone
 * numbers or only emails are accepted. Clicking login captures the credentials and hands them to
 * the activity. Country-code selection results and the country-confirmation dialog reuse those
 * captured credentials to ask the activity to confirm the country code.
 */
package com.obrelor.login.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.timeFlow
import com.obrelor.base.common.SelectCountryCodeActivity
import com.obrelor.base.common.WebActivity
import com.obrelor.base.statistic.StatisticUtil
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
import com.obrelor.login.databinding.FragmentAccountLoginBinding
import com.obrelor.login.register.RegisterOrForgetActivity
import com.obrelor.resource.R
import com.obrelor.router.network.net.util.SharedPreferencesUtils

class AccountLoginFragment : BaseFragment<FragmentAccountLoginBinding>() {

    /**
     * True when the selected country code counts as inland, where phone numbers and emails are
     * both valid accounts; otherwise only emails enable login.
     */
    private var mIsLand = false

    /**
     * The password must reach this length before login is enabled: 5 characters keeps the button
     * disabled, 6 enables it.
     */
    private val mMinPasswdLen = 6

    /**
     * Account captured at the last login attempt; launchActivityResult and the confirmation dialog
     * reuse it for country-code confirmation.
     */
    private var mAccount = ""

    private var mPasswd = ""

    /**
     * Filled from stored history each time the account field expands; showAccountHistory binds it
     * as the popup's models, so it must be set first.
     */
    lateinit var mAccountList: ArrayList<String>

    private var selectCountryCode: CountryCodeBean = BusinessUtil.getDefaultCountryCode()

    /**
     * Used only to debounce setBtnLoginEnabled; clearing all its callbacks there cancels the
     * previous pending check.
     */
    private val mHandler = Handler(Looper.myLooper()!!)

    override fun lazyInit() {
        // The loaded account is copied to the activity at once so that onResume restores the same
        // text.
        mAccount = getLastLoginAccount()
        (activity as TendaLoginActivity).mAccount = mAccount
        // The field is filled through timeFlow with a value of 200 instead of directly; onResume
        // also writes the activity's copy of the account into the field.
        timeFlow(lifecycleScope, 200) { mBinding?.editAccount?.setText(mAccount) }
        setPageViewAction()
        setDataObserve()
    }

    private fun getLastLoginAccount(): String {
        //取SP
        var account = SPUtil.get().getLastAccount()
        // Empty or whitespace-only means there is no stored last account, so the older preference
        // store is tried.
        if (StringUtils.isTrimEmpty(account)) {
            //取以前APP的数据，再存入SP
            account = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "lastusername")
            if (!StringUtils.isTrimEmpty(account)) {
                // Copies a found legacy account into the new history so later reads find it; an
                // empty result is still returned as is.
                SPUtil.get().addHistoryAccount(account)
            }
        }
        return account
    }


    override fun onResume() {
        super.onResume()
        // Reloads the activity's shared state, since another screen or a selection result may have
        // changed it while this fragment was paused.
        selectCountryCode = (activity as TendaLoginActivity).selectCountryCode
        mBinding?.editAccount?.setText((activity as TendaLoginActivity).mAccount)
        mBinding?.boxAgree?.isChecked = (activity as TendaLoginActivity).isPrivacyAgree
        mBinding?.tvSelectCountryCode?.text = BusinessUtil.getCountryCodeDesc(selectCountryCode)
        // setLand must run so mIsLand matches the restored country code, because the delayed
        // button check reads mIsLand when it fires.
        setLand()
        setBtnLoginEnabled()
    }

    private fun setLand() {
        mIsLand = PhoneUtil.isInlandByCountryCode(selectCountryCode)
        if (mIsLand) {
            mBinding?.editAccount?.setHint(R.string.account_login_place_holder)
        } else {
            mBinding?.editAccount?.setHint(R.string.account_register_email_placeholder)
        }
    }

    private fun setDataObserve() {
        (activity as TendaLoginActivity).mViewModel.mSetNoCountryCode.observe(this) {
            showAccountExistDialog()
        }
    }

    /**
     * Ticks the agreement box; when isThird is false the login continues at once with the current
     * country code, and when it is true the caller handles the rest.
     */
    fun setPrivacyAgree(isThird: Boolean) {
        mBinding?.boxAgree?.isChecked = true
        if (!isThird) {
            goLogin(selectCountryCode.countryCode, selectCountryCode.phoneCode)
        }
    }

    val privacyAgree: Boolean
        get() {
            // Reads the checkbox directly and falls back to false when the view binding is gone.
            return mBinding?.boxAgree?.isChecked ?: false
        }

    val account: String?
        get() {
            return mBinding?.editAccount?.text?.toString()
        }

    private fun setPageViewAction() {
        val textClick = SpannableText(requireContext(), color = R.color.red_ff6905)
            .setClickParam(
                getString(R.string.account_login_privacy_readed),
                getString(R.string.account_login_privacy),
                getString(R.string.account_login_user_protocol)
            )
        textClick.setTextView(mBinding?.textPrivacy!!)
            .setClickListener(object : SpannableText.ITextListener {
                // Position 0 opens the privacy page; any other position opens the user protocol,
                // each in a web page with its title and URL.
                override fun onClickText(position: Int) {
                    val bundle = Bundle()
                    bundle.putString(
                        "title",
                        getString(if (position == 0) R.string.tw_aboutus_privacy else R.string.tw_aboutus_user_protocol)
                    )
                    bundle.putString("url", if (position == 0) Utils.getPrivacyUrl() else Utils.getUserProtocolUrl())
                    toNextActivity(WebActivity::class.java, bundle)
                }
            })
        mBinding?.let {
            it.btnForget.text = getString(R.string.add_device_admin_forget) + "？"
            // Mirrors the checkbox into the activity so the agreement survives onResume.
            it.boxAgree.setOnCheckedChangeListener { _, isChecked ->
                (activity as TendaLoginActivity).isPrivacyAgree = isChecked
            }
            it.editAccount.setOnExpandListener(object : AccountEditText.ExpandListener {
                override fun onExpandListener(isExpand: Boolean) {
                    // The keyboard is hidden on both expand and collapse; history is re-read from
                    // storage on every expand, and the popup opens only when it holds at least one
                    // account.
                    PhoneUtil.hideSoftInput(it.editAccount)
                    if (isExpand) {
                        mAccountList = SPUtil.get().getHistoryAccount()
                        if (mAccountList.isNotEmpty()) {
                            timeFlow(lifecycleScope, 150) { showAccountHistory() }
                        }
                    }
                }
            })
            // Fires for edits in either field: the account text is mirrored to the activity and
            // the login button is rechecked, since both fields affect it.
            addAfterTextChanged(it.editAccount, it.editPasswd) { _ ->
                (activity as TendaLoginActivity).mAccount = it.editAccount.text.toString()
                setBtnLoginEnabled()
            }
            setOnClick(
                it.tvSelectCountryCode, it.btnLogin, it.btnRegister, it.btnForget
            ) { view ->
                if (view === it.tvSelectCountryCode) {
                    val bundle = Bundle()
                    bundle.putSerializable("select_country_code_current", selectCountryCode)
                    // Opens the selector with the current code; the chosen code comes back through
                    // launchActivityResult.
                    toNextActivityForResult(SelectCountryCodeActivity::class.java, bundle)

                } else if (view === it.btnLogin) {
                    StatisticUtil.statisticMqttCommonSaveEvent(
                        "function_statistics",
                        "account_login_user_password",
                        it::class.java.name
                    )
                    // Logs the click, then passes the selected code's country and phone codes on
                    // to the login check.
                    goLogin(selectCountryCode.countryCode, selectCountryCode.phoneCode)
                } else if (view === it.btnRegister) {
                    toNextActivity(RegisterOrForgetActivity::class.java)
                } else if (view === it.btnForget) {
                    val bundle = Bundle()
                    // The same register screen is opened in forgot-password mode through this
                    // extra.
                    bundle.putString("pwd_entry_type", "forget_pwd")
                    toNextActivity(RegisterOrForgetActivity::class.java, bundle)
                }
            }
        }
    }

    private fun goLogin(countryCode: String, phoneCode: String) {
        mBinding?.let {
            // Without agreement no credentials are read and the activity shows its privacy prompt
            // instead.
            if (it.boxAgree.isChecked) {
                // Account and password are stored even when the format check fails, so later
                // country-code confirmation uses the latest input.
                mAccount = it.editAccount.text!!.toString()
                mPasswd = it.editPasswd.text!!.toString()
                // If the account does not match the format for the selected country code, nothing
                // further happens here.
                if (Utils.checkAccountFormatByCountryCode(selectCountryCode, mAccount)) {
                    (activity as TendaLoginActivity).doLoginAccount(
                        mAccount,
                        mPasswd,
                        countryCode,
                        phoneCode
                    )
                }
            } else {
                (activity as TendaLoginActivity).showPrivacyTip()
            }
        }
    }


    internal fun showAccountHistory() {
        mBinding?.let {
            // The popup matches the account field's width and grows with its content.
            val popLocation = PopupWindow(activity)
            popLocation.width = it.editAccount.width
            popLocation.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val view =
                layoutInflater.inflate(com.obrelor.login.R.layout.layout_history_account, null, false)
            val list = view.findViewById<RecyclerView>(com.obrelor.login.R.id.list_history_account)
            popLocation.setOnDismissListener {
                // However the popup closes, the account field is told to collapse its expanded
                // state.
                it.editAccount.closeExpand()
            }
            list.linear().setup {
                // Repeated clicks on list items within 1000 ms are throttled by the adapter.
                setClickThrottle(1000)
                addType<String>(com.obrelor.login.R.layout.item_history_account)
                onBind {
                    val textAccount = findView<AppCompatTextView>(com.obrelor.login.R.id.text_history_account)
                    var account = getModel<String>()
                    // A phone number is split 3-4-rest for display only: 13812345678 becomes 138
                    // 1234 5678. The stored value stays unformatted.
                    if (RegexUtil.isPhoneNum(account)) {
                        account = "${account.substring(0, 3)} ${account.substring(3, 7)} ${
                            account.substring(
                                7,
                                account.length
                            )
                        }"
                    }
                    textAccount.text = account
                }
                onClick(com.obrelor.login.R.id.btn_delete) {
                    // The row is removed from the adapter and from storage; storage is read again
                    // and the popup closes once no history remains.
                    val account = list.mutable.removeAt(modelPosition).toString()
                    list.bindingAdapter.notifyItemRemoved(modelPosition)
                    SPUtil.get().removeHistoryAccount(account)
                    //删除完之后隐藏PopupWindow
                    val accountList = SPUtil.get().getHistoryAccount()
                    if (accountList.isEmpty()) {
                        popLocation.dismiss()
                    }
                }
                onClick(com.obrelor.login.R.id.text_history_account) { _ ->
                    val account = getModel<String>()
                    // Picking an account fills the field, puts the cursor at its end and closes
                    // the popup, which also collapses the field.
                    mBinding!!.editAccount.setText(account)
                    mBinding!!.editAccount.setSelection(mBinding!!.editAccount.text.toString().length)
                    popLocation.dismiss()
                }
            }.models = mAccountList
            popLocation.contentView = view
            // Focusable and outside-touchable, so a touch outside the popup dismisses it.
            popLocation.isFocusable = true
            popLocation.isOutsideTouchable = true
            popLocation.setBackgroundDrawable(null)
            // Shown below the account field, offset down by 10 dp converted to pixels.
            popLocation.showAsDropDown(
                it.editAccount, 0, DisplayUtil.dpTopx(
                    requireContext(), 10f
                )
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending button check so it cannot touch the views after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun setBtnLoginEnabled() {
        mBinding?.let {
            val account = it.editAccount.text.toString().trim()
            // Debounce: each call cancels the previous pending check and schedules a new one after
            // 200 ms, so rapid typing leads to a single evaluation on the last text.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed({
                // Inland accepts a phone number or an email; other regions accept only an email.
                // In both cases the password must reach the minimum length.
                if (mIsLand) {
                    it.btnLogin.isEnabled =
                        (RegexUtil.isPhoneNum(account) || RegexUtil.isEmailAddress(account)) &&
                                it.editPasswd.text!!.length >= mMinPasswdLen
                } else {
                    it.btnLogin.isEnabled =
                        RegexUtil.isEmailAddress(account) && it.editPasswd.text!!.length >= mMinPasswdLen
                }
            }, 200)
        }
    }

    override fun launchActivityResult(code: Int, data: Intent?) {
        // A result without data, such as a cancelled selection, leaves everything unchanged.
        if (data != null) {
            // The new code is written back to the activity, which also updates its third-party
            // login options for it, before the label, input mode and button are refreshed.
            selectCountryCode =
                data.getSerializableExtra("select_country_code") as CountryCodeBean
            (activity as TendaLoginActivity).selectCountryCode = selectCountryCode
            (activity as TendaLoginActivity).switchThirdLoginByCountryCode(selectCountryCode)
            mBinding?.tvSelectCountryCode?.text =
                BusinessUtil.getCountryCodeDesc(selectCountryCode)
            setLand()
            setBtnLoginEnabled()

            val needConfirmCountryCode = data.getBooleanExtra("need_confirm_country_code", false)
            // When the selector asks for it, the activity confirms the new code using the
            // credentials captured at the last login attempt.
            if (needConfirmCountryCode) {
                (activity as TendaLoginActivity).doConfirmCountryCode(
                    mAccount,
                    mPasswd,
                    selectCountryCode.countryCode,
                    selectCountryCode.phoneCode
                )
            }
        }
    }

    private fun showAccountExistDialog() {
        // Shows the current country code in the message. One callback confirms it with the
        // captured credentials; the other reopens the selector with the reselect flag, and its
        // result returns through launchActivityResult.
        DialogUtil.buildNormalDialog(getString(R.string.account_login_country_code_confirm),
            String.format(
                getString(R.string.account_login_country_code_confirm_detail),
                BusinessUtil.getCountryCodeDesc(selectCountryCode)
            ),
            getString(R.string.account_login_country_code_reselect),
            getString(R.string.common_ok),
            false, false, {
                (activity as TendaLoginActivity).doConfirmCountryCode(
                    mAccount,
                    mPasswd,
                    selectCountryCode.countryCode,
                    selectCountryCode.phoneCode
                )
            }) {
            val bundle = Bundle()
            bundle.putBoolean("select_country_code_reselect", true)
            bundle.putSerializable("select_country_code_current", selectCountryCode)
            toNextActivityForResult(SelectCountryCodeActivity::class.java, bundle)
        }.show()
    }
}
