/*
 * Drives binding a new phone number or e-mail to the account in three calls. doCheckBind asks the
 * cloud whether another account already holds the address and, if not, goes straight on to
 * sendBindCode. sendBindCode stores the rand code the cloud returns, and doBindAccount sends that
 * rand code with the typed code. Each step reports to the screen through its own one-shot event.
 */
package com.obrelor.home.contact

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.AccountBind
import com.obrelor.base.bean.router.CodeGet
import com.obrelor.base.bean.router.UserInfo
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.SPUtil

/**
 * Binding a phone number or e-mail: the cloud checks that no other account holds it, sends a code
 * to it, and binds it once the code comes back.
 */
class ContactEditViewModel : BaseViewModel() {

    /**
     * Set by sendBindCode and sent by doBindAccount; empty means no code has been requested yet.
     */
    var mRandCode = ""

    private val _checkBind = SingleLiveEvent<Boolean>()
    /** false: another account holds it already */
    val mCheckBind: LiveData<Boolean> = _checkBind

    private val _bindCodeStatus = SingleLiveEvent<Boolean>()
    val mBindCodeStatus: LiveData<Boolean> = _bindCodeStatus

    private val _bindStatus = SingleLiveEvent<Boolean>()
    val mBindStatus: LiveData<Boolean> = _bindStatus

    fun doCheckBind(isPhone: Boolean, account: String, countryCode: String) {
        if (judgeNet()) return
        showLoadDialog()
        val info = if (isPhone) UserInfo(phone = account, country_code = countryCode)
        else UserInfo(email = account, country_code = countryCode)
        launch {
            val result = RouterRepository.getInstant().doCheckBind(info)
            // A failed check posts nothing to mCheckBind; only the toast shows.
            if (result.code != 0) {
                showToastTip(result.code)
            } else if (result.data?.result == BOUND) {
                _checkBind.postValue(false)
            } else {
                _checkBind.postValue(true)
                // The code is requested straight after the check passes. This call shows no
                // loading dialog of its own.
                sendBindCode(isPhone, account)
            }
            hideLoadDialog()
        }
    }

    fun sendBindCode(isPhone: Boolean, account: String) {
        if (judgeNet()) return
        val sign = EncryptUtil.md5Encrypt(account + BIZ_BIND + "YOUR_APP_SECRET")
        // The area code sent is the one stored at login, not the country code passed to the check.
        val codeGet = if (isPhone) CodeGet(BIZ_BIND, sign, SPUtil.get().getLoginPhoneCode(), phone = account)
        else CodeGet(BIZ_BIND, sign, SPUtil.get().getLoginPhoneCode(), email = account)
        launch {
            val result = RouterRepository.getInstant().getVerifyCode(codeGet)
            if (result.code == 0) {
                mRandCode = result.data?.rand_code ?: ""
                _bindCodeStatus.postValue(true)
            } else {
                showToastTip(result.code)
            }
        }
    }

    fun doBindAccount(isPhone: Boolean, account: String, code: String) {
        if (judgeNet()) return
        showLoadDialog()
        // Uses the rand code from the latest sendBindCode, so a resend replaces the one the code
        // is checked against.
        val bind = if (isPhone) AccountBind(phone = account, rand_code = mRandCode, verify_code = code)
        else AccountBind(email = account, rand_code = mRandCode, verify_code = code)
        launch {
            val result = RouterRepository.getInstant().doBindAccount(bind)
            if (result.code == 0) {
                _bindStatus.postValue(true)
            } else {
                showToastTip(result.code)
            }
            hideLoadDialog()
        }
    }

    companion object {
        const val BIZ_BIND = "BIND"

        /** the check's answer when another account holds the phone number or e-mail */
        const val BOUND = "true"
    }
}
