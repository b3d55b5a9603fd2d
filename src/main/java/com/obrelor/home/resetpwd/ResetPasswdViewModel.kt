/*
 * Holds the password-reset requests: sending a code, checking it, checking the old password and
 * saving the new one. The code-send response fills mRandCode and mVerifyCode, and a successful
 * check replaces mVerifyCode with the typed code. resetPasswd sends both values to the cloud. Each
 * request returns at once when judgeNet() is true. Otherwise it shows the loading dialog, posts
 * whether the cloud answered with code 0, and then hides the dialog.
 */
package com.obrelor.home.resetpwd

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.CodeCheck
import com.obrelor.base.bean.router.CodeGet
import com.obrelor.base.bean.router.ResetPasswd
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.SPUtil

/**
 * Reset of the account password from the account centre: the user proves who he is (code to the
 * bound phone / e-mail, or the old password), then sets the new password.
 */
class ResetPasswdViewModel : BaseViewModel() {

    /**
     * Set from a successful code-send response and sent with both the code check and the reset.
     */
    var mRandCode = ""

    /**
     * First taken from the code-send response, then overwritten by the user's code once the cloud
     * accepts it.
     */
    var mVerifyCode = ""

    private val _codeStatus = SingleLiveEvent<Boolean>()
    val mCodeStatus: LiveData<Boolean> = _codeStatus

    private val _verifyStatus = SingleLiveEvent<Boolean>()
    val mVerifyStatus: LiveData<Boolean> = _verifyStatus

    private val _resetStatus = SingleLiveEvent<Boolean>()
    val mResetStatus: LiveData<Boolean> = _resetStatus

    fun getVerifyCode(account: String, isPhone: Boolean) {
        if (judgeNet()) return
        showLoadDialog()
        // The request is signed with an MD5 digest of the account, followed by the business tag
        // and a constant suffix.
        val sign = EncryptUtil.md5Encrypt(account + BIZ_RESET + "YOUR_APP_SECRET")
        val codeGet = if (isPhone) {
            // The country calling code of the login goes with the request, whether the code goes
            // to a phone or an e-mail.
            CodeGet(BIZ_RESET, sign, SPUtil.get().getLoginPhoneCode(), phone = account)
        } else {
            CodeGet(BIZ_RESET, sign, SPUtil.get().getLoginPhoneCode(), email = account)
        }
        launch {
            val result = RouterRepository.getInstant().getVerifyCode(codeGet)
            if (result.code == 0) {
                mRandCode = result.data?.rand_code ?: ""
                mVerifyCode = result.data?.verify_code ?: ""
            } else {
                showToastTip(result.code)
            }
            // Posted after the fields are stored, so an observer that reacts to true sees the new
            // values.
            _codeStatus.postValue(result.code == 0)
            hideLoadDialog()
        }
    }

    fun doCheckCode(account: String, isPhone: Boolean, code: String) {
        if (judgeNet()) return
        showLoadDialog()
        val check = if (isPhone) {
            CodeCheck(code, mRandCode, BIZ_RESET, phone = account)
        } else {
            CodeCheck(code, mRandCode, BIZ_RESET, email = account)
        }
        launch {
            val result = RouterRepository.getInstant().doCheckCode(check)
            if (result.code == 0) {
                // Stored only on success, so the reset sends a code the cloud has accepted.
                mVerifyCode = code
            } else {
                showToastTip(result.code)
            }
            _verifyStatus.postValue(result.code == 0)
            hideLoadDialog()
        }
    }

    /**
     * @param encryptPassword the old password as Utils.encryptAccountPassword makes it
     */
    fun doVerifyPwd(encryptPassword: String) {
        if (judgeNet()) return
        showLoadDialog()
        launch {
            val result = RouterRepository.getInstant().doVerifyPwd(encryptPassword)
            if (result.code != 0) {
                showToastTip(result.code)
            }
            // Shares mVerifyStatus with doCheckCode, so the activity treats both checks alike.
            _verifyStatus.postValue(result.code == 0)
            hideLoadDialog()
        }
    }

    /**
     * @param encryptPassword the new password as Utils.encryptAccountPassword makes it
     */
    fun resetPasswd(encryptPassword: String) {
        if (judgeNet()) return
        showLoadDialog()
        launch {
            val result = RouterRepository.getInstant()
                .resetPasswd(ResetPasswd(encryptPassword, mRandCode, mVerifyCode))
            if (result.code == 0) {
                // The local copy of the password digest changes only when the cloud accepted the
                // reset.
                SPUtil.get().saveAccountPassword(encryptPassword)
            } else {
                showToastTip(result.code)
            }
            _resetStatus.postValue(result.code == 0)
            hideLoadDialog()
        }
    }

    companion object {
        /**
         * Business tag used both in the code-send signature and in the code-send and check
         * requests.
         */
        const val BIZ_RESET = "RESET_PASSWORD"
    }
}
