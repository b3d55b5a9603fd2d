/*
 * Requests verification codes for the account centre's code page. When the account is being
 * closed, it also checks the typed code and then closes the account. getVerifyCode stores the rand
 * code the cloud returns, and doCheckCodeCancelAccount sends it back with the typed code, so a
 * code must be requested first. Results reach the page as one-shot events in mCodeStatus and
 * mCloseStatus.
 */
package com.obrelor.home.center

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.AccountClose
import com.obrelor.base.bean.router.CodeCheck
import com.obrelor.base.bean.router.CodeGet
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.home.closeaccount.CloseVerifyViewModel

/**
 * Code page of the account centre: resends the code and, for closing the account, checks the
 * typed code and closes the account with it.
 */
class VerifyCodeViewModel : BaseViewModel() {

    /**
     * Rand code from the last successful code request. It is empty until then, and it goes with
     * both the check and the close request.
     */
    var mRandCode = ""

    var mVerifyCode = ""

    private val _codeStatus = SingleLiveEvent<Boolean>()
    val mCodeStatus: LiveData<Boolean> = _codeStatus

    private val _closeStatus = SingleLiveEvent<Boolean>()
    val mCloseStatus: LiveData<Boolean> = _closeStatus

    /**
     * @param entryType the page's entry type; "cancel_account" asks for a code to close the account
     */
    fun getVerifyCode(entryType: String, account: String, phoneCode: String) {
        if (judgeNet()) return
        showLoadDialog()
        // The cancel-account entry maps to the biz type CloseVerifyViewModel uses. Any other entry
        // type is sent unchanged as the biz type.
        val bizType = if (entryType == VerifyCodeActivity.ENTRY_TYPE_CANCEL_ACCOUNT) CloseVerifyViewModel.BIZ_CANCEL else entryType
        // The sign is an MD5 of the account, the biz type and the app secret, joined in that
        // order.
        val sign = EncryptUtil.md5Encrypt(account + bizType + "YOUR_APP_SECRET")
        // An all-digit account is sent as a phone number; anything else is sent as an e-mail.
        val codeGet = if (RegexUtil.isOnlyNumber(account)) {
            CodeGet(bizType, sign, phoneCode, phone = account)
        } else {
            CodeGet(bizType, sign, phoneCode, email = account)
        }
        launch {
            val result = RouterRepository.getInstant().getVerifyCode(codeGet)
            if (result.code == 0) {
                mRandCode = result.data?.rand_code ?: ""
                mVerifyCode = result.data?.verify_code ?: ""
                _codeStatus.postValue(true)
            } else {
                showToastTip(result.code)
                _codeStatus.postValue(false)
            }
            hideLoadDialog()
        }
    }

    fun doCheckCodeCancelAccount(isPhone: Boolean, account: String, code: String) {
        if (judgeNet()) return
        showLoadDialog()
        val bizType = CloseVerifyViewModel.BIZ_CANCEL
        val check = if (isPhone) {
            CodeCheck(code, mRandCode, bizType, phone = account)
        } else {
            CodeCheck(code, mRandCode, bizType, email = account)
        }
        launch {
            val checked = RouterRepository.getInstant().doCheckCode(check)
            // A failed check stops here, so the account is closed only after the code has been
            // accepted.
            if (checked.code != 0) {
                showToastTip(checked.code)
                hideLoadDialog()
                return@launch
            }
            val result = RouterRepository.getInstant()
                .closeAccount(AccountClose(rand_code = mRandCode, verify_code = code))
            if (result.code == 0) {
                // Only success posts to mCloseStatus. A failure shows a toast and posts nothing.
                _closeStatus.postValue(true)
            } else {
                showToastTip(result.code)
            }
            hideLoadDialog()
        }
    }
}
