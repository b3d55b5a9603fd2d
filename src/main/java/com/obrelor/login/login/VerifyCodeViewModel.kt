/*
 * Drives a verification-code sign-in and sign-up flow: check whether an account exists, request a
 * code, then log in with it or check it for registration. Each request treats the account as phone
 * or email by whether it is digits only and runs in a coroutine between showLoadDialog and
 * hideLoadDialog. getVerifyCode stores the server's rand code and verify code, which doCodeLogin
 * and doCheckCode read later, so it must succeed first. Results reach the screen as one-shot
 * SingleLiveEvent booleans exposed as read-only LiveData.
 */
package com.obrelor.login.login

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseResponse
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.AccountCheck
import com.obrelor.base.bean.router.AccountCheckResp
import com.obrelor.base.bean.router.CodeCheck
import com.obrelor.base.bean.router.CodeGet
import com.obrelor.base.bean.router.LoginCode
import com.obrelor.base.bean.router.LoginResp
import com.obrelor.base.http.HttpRequestPupService
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.ErrorHandle
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R

class VerifyCodeViewModel : BaseViewModel() {
    /**
     * Filled only by a successful getVerifyCode and sent back as rand_code by doCodeLogin and
     * doCheckCode; empty until then.
     */
    var mRandCode: String = ""
    var mVerifyCode: String = ""

    //是否输入的是手机号
    private var isPhoneInput: Boolean = false

    /**
     * Each private event is posted from the coroutine and observed through the LiveData beside it;
     * only _checkAccountExist ever posts false.
     */
    private val _checkAccountExist = SingleLiveEvent<Boolean>()
    val mCheckAccountExist: LiveData<Boolean> = _checkAccountExist
    private val _loginStatus = SingleLiveEvent<Boolean>()
    val mLoginStatus: LiveData<Boolean> = _loginStatus
    private val _codeStatus = SingleLiveEvent<Boolean>()
    val mCodeStatus: LiveData<Boolean> = _codeStatus
    private val _checkStatus = SingleLiveEvent<Boolean>()
    val mCheckStatus: LiveData<Boolean> = _checkStatus

    /**
     * 验证码登录
     */
    fun doCodeLogin(account: String, verifyCode: String, countryCode: String, phoneCode: String) {
        // Rejects locally only when no rand code is held and the typed code differs from
        // mVerifyCode; with a rand code present the typed code goes to the server unchecked here.
        if (mRandCode.isBlank() && mVerifyCode != verifyCode) {
            TToast.showToastError(R.string.error_code_checked)
            return
        }
        showLoadDialog()
        val loginCode = LoginCode(
            rand_code = mRandCode,
            verify_code = verifyCode,
            app_id = SPUtil.get().getDeviceId(),
            app_token = SPUtil.get().getPushToken() ?: "",
            language = PhoneUtil.getLanguage(),
            timezone = PhoneUtil.getTimezone(),
            country_code = countryCode,
            phone_code = phoneCode
        )
        if (RegexUtil.isOnlyNumber(account)) {
            loginCode.phone = account
        } else {
            loginCode.email = account
        }

        launch {
            // When the domain lookup returns false the dialog is closed and an empty response is
            // returned, so no login request is sent and no event is posted.
            if (!HttpRequestPupService.instant.getDomainByCountryCode(account, countryCode, null)) {
                hideLoadDialog()
                return@launch BaseResponse<LoginResp>()
            }
            RouterRepository.instant.doCodeLogin(loginCode).also {
                // On success the uid, access token, cloud token (empty if absent) and account are
                // persisted, third-party login is set false and login status true, all before the
                // event is posted.
                if (it.code == 0) {
                    //登录鉴权成功后保存uid
                    Utils.setUid(it.data?.uid!!)
                    //仅限证码登录成功后需要保存
                    SPUtil.get().addHistoryAccount(account)
                    SPUtil.get().saveLoginAccount(account)
                    SPUtil.get().saveThirdLogin(false)
                    SPUtil.get().saveAccessToken(it.data?.access_token!!)
                    SPUtil.get().saveCloudToken((it.data?.cloud_token ?: ""))
                    SPUtil.get().saveAccountId((it.data?.uid!!))
                    SPUtil.get().saveLoginStatus(true)
                    _loginStatus.postValue(true)
                } else {
                    showToastTip(it.code)
                }
                hideLoadDialog()
            }
        }
    }

    /**
     * 校验账户是否注册
     */
    fun doAccountCheck(account: String, countryCode: String) {
        showLoadDialog()
        val accountCheck = if (RegexUtil.isOnlyNumber(account)) {
            isPhoneInput = true
            AccountCheck(account, null)
        } else {
            isPhoneInput = false
            AccountCheck(null, account)
        }
        launch {
            if (!HttpRequestPupService.instant.getDomainByCountryCode(account, countryCode, null)) {
                hideLoadDialog()
                return@launch BaseResponse<AccountCheckResp>()
            }
            RouterRepository.instant.doCheckAccount(accountCheck).also {
                // 0 posts true and leaves the load dialog showing; 100421 posts false; other codes
                // show a tip; only the last two hide the dialog here.
                when (it.code) {
                    0 -> {
                        _checkAccountExist.postValue(true)
                    }
                    100421 -> {
                        _checkAccountExist.postValue(false)
                        hideLoadDialog()
                    }
                    else -> {
                        showToastTip(it.code)
                        hideLoadDialog()
                    }
                }
            }
        }
    }

    /**
     * 获取校验码
     */
    fun getVerifyCode(account: String, phoneCode: String, isAccountExist: Boolean) {
        showLoadDialog()
        // The same type string is also folded into the signature below.
        val type = if (isAccountExist) "LOGIN" else "REGISTER"

        //生成验证码
        val vCode = EncryptUtil.md5Encrypt(
            account + type + "DEVELOPER_KEY_PLACEHOLDER"
        )

        val codeGet = if (RegexUtil.isOnlyNumber(account)) {
            isPhoneInput = true
            CodeGet(
                type = type,
                code = vCode,
                phone_code = phoneCode,
                phone = account
            )
        } else {
            isPhoneInput = false
            CodeGet(
                type = type,
                code = vCode,
                phone_code = phoneCode,
                email = account
            )
        }
        // Unlike the other requests, no domain lookup is made before asking for the code.
        launch {
            RouterRepository.instant.getVerifyCode(codeGet).also {
                if (it.code == 0) {
                    _codeStatus.postValue(true)
                    // Both server codes are kept for the later login or check; failures go to
                    // ErrorHandle with the code as Int instead of showToastTip.
                    mRandCode = it.data?.rand_code!!
                    mVerifyCode = it.data?.verify_code!!
                } else {
                    ErrorHandle.handleErrorCode(it.code.toInt())
                }
                hideLoadDialog()
            }
        }
    }

    /**
     * 校验验证码
     */
    fun doCheckCode(account: String, verifyCode: String, countryCode: String) {
        // When judgeNet() returns true the method returns before showing the dialog or sending
        // anything.
        if (judgeNet()) return
        showLoadDialog()
        // Same local pre-check as doCodeLogin, but the dialog is already showing, so it is hidden
        // before returning.
        if (mRandCode.isBlank() && mVerifyCode != verifyCode) {
            TToast.showToastError(R.string.error_code_checked)
            hideLoadDialog()
            return
        }
        // The check type is always REGISTER, whichever type getVerifyCode used.
        val checkCode = if (RegexUtil.isOnlyNumber(account)) {
            CodeCheck(
                verify_code = verifyCode,
                rand_code = mRandCode,
                type = "REGISTER",
                phone = account
            )
        } else {
            CodeCheck(
                verify_code = verifyCode,
                rand_code = mRandCode,
                type = "REGISTER",
                email = account
            )
        }
        launch {
            // A false domain lookup skips the check and posts nothing.
            if (!HttpRequestPupService.instant.getDomainByCountryCode(account, countryCode, null)) {
                hideLoadDialog()
                return@launch BaseResponse<Any>()
            }
            RouterRepository.instant.doCheckCode(checkCode).also {
                if (it.code == 0) {
                    _checkStatus.postValue(true)
                } else {
                    showToastTip(it.code)
                }
                hideLoadDialog()
            }
        }
    }
}
