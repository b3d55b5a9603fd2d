/*
 * Verifies the user before the account is closed, in one of two ways. The code path requests a
 * code for the bound phone or e-mail and keeps the returned rand code in mRandCode. The password
 * path checks the encrypted password and, once the cloud accepts it, closes the account with that
 * same password. mCodeStatus and mCloseStatus carry the outcomes to the screen as one-shot events.
 */
package com.obrelor.home.closeaccount

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.AccountClose
import com.obrelor.base.bean.router.CodeGet
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.EncryptUtil

/**
 * Identity check before closing the account: by a code sent to the bound phone / e-mail, or by
 * the account password, which closes the account at once.
 */
class CloseVerifyViewModel : BaseViewModel() {

    var mRandCode = ""

    var mVerifyCode = ""

    private val _codeStatus = SingleLiveEvent<Boolean>()
    val mCodeStatus: LiveData<Boolean> = _codeStatus

    private val _closeStatus = SingleLiveEvent<Boolean>()
    val mCloseStatus: LiveData<Boolean> = _closeStatus

    fun getVerifyCode(isPhone: Boolean, account: String, phoneCode: String) {
        if (judgeNet()) return
        showLoadDialog()
        // The sign is an MD5 of the account, BIZ_CANCEL and the app secret, joined in that order.
        val sign = EncryptUtil.md5Encrypt(account + BIZ_CANCEL + "YOUR_APP_SECRET")
        val codeGet = if (isPhone) {
            CodeGet(BIZ_CANCEL, sign, phoneCode, phone = account)
        } else {
            CodeGet(BIZ_CANCEL, sign, phoneCode, email = account)
        }
        launch {
            val result = RouterRepository.getInstant().getVerifyCode(codeGet)
            if (result.code == 0) {
                mRandCode = result.data?.rand_code ?: ""
                mVerifyCode = result.data?.verify_code ?: ""
                // false is posted on failure as well, so the screen hears about both outcomes of a
                // code request. mCloseStatus, by contrast, posts only on success.
                _codeStatus.postValue(true)
            } else {
                showToastTip(result.code)
                _codeStatus.postValue(false)
            }
            hideLoadDialog()
        }
    }

    /**
     * @param encryptPassword the password as Utils.encryptAccountPassword makes it
     */
    fun doVerifyPwd(encryptPassword: String) {
        if (judgeNet()) return
        showLoadDialog()
        launch {
            val check = RouterRepository.getInstant().doVerifyPwd(encryptPassword)
            // A rejected password ends here with a toast, and the close request is never sent.
            if (check.code != 0) {
                showToastTip(check.code)
                hideLoadDialog()
                return@launch
            }
            val result = RouterRepository.getInstant().closeAccount(AccountClose(password = encryptPassword))
            if (result.code == 0) {
                _closeStatus.postValue(true)
            } else {
                showToastTip(result.code)
            }
            hideLoadDialog()
        }
    }

    companion object {
        /**
         * Biz type for closing the account, also used by VerifyCodeViewModel for its
         * cancel-account entry.
         */
        const val BIZ_CANCEL = "CANCEL"
    }
}
