/*
 * Lets the user enter a phone number or email address to bind, then asks the host activity to
 * check it and send a verify code. lazyInit reads the bind mode and type from the host
 * ContactEditActivity and configures the input field. Next, setPageViewAction wires debounced text
 * watchers that enable the buttons, and click handlers that validate the account before calling
 * doCheckBind. setDataObserve watches three LiveData values on the activity's view model: a sent
 * code moves to page 4, a failed check opens a dialog, and a bind result returns the account to
 * the caller and finishes the activity.
 */
package com.obrelor.home.contact

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputType

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.addAfterTextChanged
import com.obrelor.base.base.countDown
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.common.SelectCountryCodeActivity
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.CountryCodeBean
import com.obrelor.base.utils.CountryCodeUtil
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.FragmentBindContactBinding
import com.obrelor.resource.R

import kotlinx.coroutines.Job

/**
 * Needs ContactEditActivity as its host, because every access to activity is an unchecked cast and
 * any other host throws ClassCastException.
 */
class BindContactFragment : BaseFragment<FragmentBindContactBinding>() {

    /**
     * Holds the verify-code countdown, which onResume cancels after a back press.
     */
    private var mCountDownJob: Job? = null
    /**
     * Bound to the looper of the thread that constructs the fragment; the !! throws
     * NullPointerException if that thread has none.
     */
    private val mHandler = Handler(Looper.myLooper()!!)
    private val mBindHandler = Handler(Looper.myLooper()!!)

    /**
     * 0 means phone and any other value means email. It is copied from the activity in lazyInit
     * and then read by every watcher, observer and click branch.
     */
    private var mBindType: Int = 0

    /**
     * Set in lazyInit and replaced by launchActivityResult. A country-code click before lazyInit
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var selectCountryCode: CountryCodeBean

    override fun lazyInit() {
        // isBind only selects the title strings below; the hint, input type and length filter
        // depend on mBindType alone.
        val mBind = (activity as ContactEditActivity).isBind
        mBindType = (activity as ContactEditActivity).bindType

        if (mBinding != null) {
            mBinding?.tvSelectCountryCode?.apply {
                // Disabled and greyed, so a tap on it does not reach the country-code branch of
                // the click handler.
                isEnabled = false
                setTextColor(ContextCompat.getColor(requireContext(), R.color.black_636970))
            }

            //get country code
            val loginCountryCode = SPUtil.get().loginCountryCode
            // Comes from the stored login country code; doCheckBind also sends that stored code
            // rather than selectCountryCode.
            selectCountryCode = CountryCodeUtil.getCountryCodeByLanguage(loginCountryCode)
            mBinding?.tvSelectCountryCode?.text = BusinessUtil.getCountryCodeDesc(selectCountryCode)

            if (mBind) {
                if (mBindType == 0) {
                    mBinding?.apply {
                        textBindTitle.setText(R.string.personal_bind_phone)
                        editAccount.setHint(R.string.account_register_phone_placeholder)
                        editAccount.inputType = InputType.TYPE_CLASS_NUMBER
                        // Caps phone input at 11 characters, matching the length check that
                        // enables the code button.
                        editAccount.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
                    }
                } else {
                    mBinding?.apply {
                        textBindTitle.setText(R.string.personal_bind_email)
                        editAccount.setHint(R.string.account_register_email_placeholder)
                        // Email input gets no length filter.
                        editAccount.inputType = InputType.TYPE_CLASS_TEXT
                    }
                }
            } else {
                if (mBindType == 0) {
                    mBinding?.apply {
                        textBindTitle.setText(R.string.personal_bind_phone_title)
                        editAccount.setHint(R.string.account_register_phone_placeholder)
                        editAccount.inputType = InputType.TYPE_CLASS_NUMBER
                        editAccount.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
                    }
                } else {
                    mBinding?.apply {
                        textBindTitle.setText(R.string.personal_bind_email_title)
                        editAccount.setHint(R.string.account_register_email_placeholder)
                        editAccount.inputType = InputType.TYPE_CLASS_TEXT
                    }
                }
            }
        }

        // Runs even when mBinding is null. setPageViewAction then does nothing, while
        // setDataObserve still registers its observers.
        setPageViewAction()
        setDataObserve()

    }

    override fun onResume() {
        super.onResume()
        // The back button sets this flag, and it is reset here so the countdown is cleared only
        // once per back press.
        val isClick = (activity as ContactEditActivity).isClickBack
        XLog.d("isClick == $isClick")
        if (isClick) {
            mCountDownJob?.cancel()
            mBinding?.btnCodeGet.apply {
                this?.text = getString(R.string.account_register_verify_code_get_title)
            }
            (activity as ContactEditActivity).setIsClickBack(false)
        }
    }

    private fun setDataObserve() {
        (activity as ContactEditActivity).mViewModel.mBindCodeStatus.observe(this) {
            if (it) {
                TToast.showToastSuccess(R.string.success_code_send)
                // If the verify-code page (index 4) is already showing, its code button is reset
                // before navigating to it again.
                if ((activity as ContactEditActivity).mPageIndex == 4) {
                    (activity as ContactEditActivity).bindVerifyCodeStepFragment.setCodeButtonStatus()
                }
                (activity as ContactEditActivity).toNextPage(4)
            }
        }

        (activity as ContactEditActivity).mViewModel.mCheckBind.observe(this) {
            // A false result means the account cannot be bound; a true result does nothing here.
            if (!it) {
                showBindDialog()
            }
        }

        (activity as ContactEditActivity).mViewModel.mBindStatus.observe(this) {
            // Any emitted value is treated as success, and the value itself is not read.
            TToast.showToastSuccess(R.string.add_device_admin_connect_success)
            // Throws if the view binding has already been released when this value arrives.
            val account = mBinding!!.editAccount.text.toString()
            //setResult -> ContactEditActivity
            val intent = Intent().apply {
                // The key depends on the type: 0 gives account_phone, anything else gives
                // account_email. The value is the raw text of editAccount.
                putExtra(
                    if (mBindType == 0) "account_phone" else "account_email",
                    account
                )
            }
            (activity as ContactEditActivity).setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }

    }

    private fun setPageViewAction() {
        mBinding?.apply {
            addAfterTextChanged(editAccount) {
                // Each watcher has its own handler and clears only its own pending callbacks.
                // Only the last runnable posted within 200 ms runs.
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed({
                    val account = editAccount.text.toString()
                    btnCodeGet.apply {
                        isEnabled = if (mBindType == 0) {
                            // For example, with type 0 an entry of 10 characters keeps the button
                            // disabled whatever isPhoneNum returns; only 11 characters can enable
                            // it.
                            RegexUtil.isPhoneNum(account) && account.length == 11
                        } else {
                            RegexUtil.isEmailAddress(account)
                        }
                        // Recolours the button to match the enabled state that was just set.
                        changeBtnCode(this)
                    }
                }, 200)
            }
            // Fires on changes to either field, but the rule reads only the account text, so the
            // code field's content never changes the result.
            addAfterTextChanged(editAccount, editCode) {
                mBindHandler.removeCallbacksAndMessages(null)
                mBindHandler.postDelayed({
                    val account = editAccount.text.toString()
                    val code = editCode.text.toString()
                    btnBind.apply {
                        isEnabled = if (mBindType == 0) {
                            RegexUtil.isPhoneNum(account)
                        } else {
                            RegexUtil.isEmailAddress(account)
                        }
                    }
                }, 200)
            }

            // One listener serves all four views and routes by view id.
            setOnClick(pageTitle.btnBack, tvSelectCountryCode, btnCodeGet, btnBind) {
                when (it.id) {
                    // The flag makes this fragment's next onResume cancel the countdown and
                    // restore the code button's text.
                    com.obrelor.base.R.id.btn_back -> {
                        (activity as ContactEditActivity).setIsClickBack(true)
                        (activity as ContactEditActivity).onBackPressed()
                    }

                    com.obrelor.home.R.id.tv_select_country_code -> {
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "select_country_code_current",
                            selectCountryCode
                        )
                        // The chosen CountryCodeBean comes back through launchActivityResult.
                        toNextActivityForResult(SelectCountryCodeActivity::class.java, bundle)
                    }

                    // Repeats the regex check from the watcher but not its 11-character length
                    // check, then hands the account to the activity.
                    com.obrelor.home.R.id.btn_code_get -> {//check bind
                        val account = editAccount.text.toString()
                        if (mBindType == 0) {
                            if (!RegexUtil.isPhoneNum(account)) {
                                TToast.showToastWarning(R.string.warning_account_phone)
                                return@setOnClick
                            }
                        } else {
                            if (!RegexUtil.isEmailAddress(account)) {
                                TToast.showToastWarning(R.string.warning_account_email)
                                return@setOnClick
                            }
                        }
                        (activity as ContactEditActivity).doCheckBind(
                            mBindType == 0,
                            account,
                            SPUtil.get().loginCountryCode
                        )
                    }

                    com.obrelor.home.R.id.btn_bind -> {
                        // The bind button goes through the same validate-and-check path as the
                        // code button.
                        mBinding?.btnCodeGet?.performClick()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending debounce runnables so they do not touch views after destruction.
        mHandler.removeCallbacksAndMessages(null)
        mBindHandler.removeCallbacksAndMessages(null)
    }

    fun getBindAccount(): String {
        // Returns the raw account text; the !! throws if mBinding is null.
        return mBinding!!.editAccount?.text.toString()
    }

    private fun changeBtnCode(btnCodeGet: AppCompatTextView) {
        // The colour follows isEnabled, so callers must set isEnabled before calling this.
        if (btnCodeGet.isEnabled) {
            btnCodeGet.setTextColor(Color.parseColor("#FF6905"))
        } else {
            btnCodeGet.setTextColor(Color.parseColor("#F1B17E"))
        }
    }

    private fun showCodeButtonStatus(maxTime: Int, mButton: AppCompatTextView) {
        mButton.isEnabled = false
        changeBtnCode(mButton)
        mCountDownJob = countDown(maxTime, requireActivity().lifecycleScope, onTick = {
            mButton.text = getStringWithArabicNumbers(R.string.account_register_verify_code_time_count, it)
        }, onFinish = {
            mButton.isEnabled = true
            mButton.text = getString(R.string.account_register_verify_code_get_title)
            changeBtnCode(mButton)
        })
    }

    private fun showBindDialog() {
        // The label for the account kind is inserted once into the short tip and twice into the
        // long tip.
        val descId =
            if (mBindType == 0) R.string.personal_center_phone else R.string.account_email_title
        val desc = getString(descId)
        val shortTip = getString(R.string.personal_bind_check_short_tip, desc)
        val tip = getString(R.string.personal_bind_check_long_tip, desc, desc)
        val buttonText = getString(R.string.common_ok)
        DialogUtil.buildSingleDialog(shortTip, tip, buttonText, false).show()
    }

    override fun launchActivityResult(requestCode: Int, data: Intent?) {
        // A result without data leaves the previous country code in place.
        if (data == null) {
            return
        }
        selectCountryCode =
            data.getSerializableExtra("select_country_code") as CountryCodeBean
        mBinding?.tvSelectCountryCode?.text = BusinessUtil.getCountryCodeDesc(selectCountryCode)
    }

}
