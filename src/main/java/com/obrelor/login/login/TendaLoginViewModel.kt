/*
 * Runs the network steps of the login screen: checking whether an account exists, fetching and
 * checking verification codes, and logging in by code, by password or through a third-party
 * platform. Each public entry point shows the loading dialog and builds a request body that treats
 * a digits-only account as a phone number and anything else as an email. It first requires
 * HttpRequestPupService.getDomainByCountryCode to return true, and only then calls
 * RouterRepository inside a coroutine. Results reach the view through one-shot SingleLiveEvent
 * fields, and every successful login writes uid, tokens and account data into SPUtil.
 * getVerifyCode must run before doCodeLogin or doCheckCode, because it fills mRandCode and
 * mVerifyCode, which those methods send back or compare against.
 */
package com.obrelor.login.login

import android.text.TextUtils
import androidx.lifecycle.LiveData
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import com.obrelor.base.base.BaseResponse
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.AccountCheck
import com.obrelor.base.bean.router.AccountCheckResp
import com.obrelor.base.bean.router.CodeCheck
import com.obrelor.base.bean.router.CodeGet
import com.obrelor.base.bean.router.LoginAccount
import com.obrelor.base.bean.router.LoginCode
import com.obrelor.base.bean.router.LoginResp
import com.obrelor.base.bean.router.LoginThird
import com.obrelor.base.http.HttpRequestPupService
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.ErrorHandle
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R

class TendaLoginViewModel : BaseViewModel() {

    /**
     * Random code from the last successful getVerifyCode. doCodeLogin and doCheckCode send it as
     * rand_code. It stays empty until a code has been fetched.
     */
    var mRandCode = ""

    /**
     * Verification code returned together with mRandCode. doCodeLogin and doCheckCode compare the
     * user's input against it before going to the server.
     */
    var mVerifyCode = ""

    /**
     * Overwritten by each entry point from the current account before its request. The
     * unregistered-account warnings read it to choose the phone text or the email text.
     */
    private var isPhoneInput = false

    /**
     * Counts password failures (response 100422) in doAccountLogin. Nothing in this class resets
     * it, so it adds up over every attempt made with this ViewModel.
     */
    private var mErrorPasswordCount = 0

    /**
     * Threshold for the password-failure toast. The count goes 0 to 11 over the first 11 failures,
     * each showing the login warning. From the 12th failure on, the password-error warning shows.
     */
    private val mErrMaxCount = 10


    /**
     * Third-party profile built in the authorization callback of getThirdPartInfo. It has the same
     * type as the body that doThirdLogin takes.
     */
    private val _thirdPartInfo = SingleLiveEvent<LoginThird>()
    val mThirdPartInfo: LiveData<LoginThird> = _thirdPartInfo


    /**
     * Posted true only when doThirdLogin receives response 100451.
     */
    private val _isBindAccount = SingleLiveEvent<Boolean>()
    val mIsBindAccount: LiveData<Boolean> = _isBindAccount


    /**
     * Result of doAccountCheck: true for code 0, false for 100421. Other codes only show a toast
     * and post nothing.
     */
    private val _checkAccountExist = SingleLiveEvent<Boolean>()
    val mCheckAccountExist: LiveData<Boolean> = _checkAccountExist

    /**
     * Posted true after a successful code login, password login or confirm-country-code login. For
     * third-party login, getUserInfo posts it. Nothing here posts false.
     */
    private val _loginStatus = SingleLiveEvent<Boolean>()
    val mLoginStatus: LiveData<Boolean> = _loginStatus


    /**
     * Posted true only when doAccountLogin receives 100448.
     */
    private val _mergeResetPwd = SingleLiveEvent<Boolean>()
    val mMergeResetPwd: LiveData<Boolean> = _mergeResetPwd

    /**
     * Posted true only when doAccountLogin receives 100449.
     */
    private val _setNoCountryCode = SingleLiveEvent<Boolean>()
    val mSetNoCountryCode: LiveData<Boolean> = _setNoCountryCode


    /**
     * Posted true when getVerifyCode receives code 0.
     */
    private val _codeStatus = SingleLiveEvent<Boolean>()
    val mCodeStatus: LiveData<Boolean> = _codeStatus


    /**
     * Posted true when the server accepts the code in doCheckCode.
     */
    private val _checkStatus = SingleLiveEvent<Boolean>()
    val mCheckStatus: LiveData<Boolean> = _checkStatus

    /**
     * 校验账号是否存在
     * */
    fun doAccountCheck(account: String, countryCode: String) {
        showLoadDialog()
        var body: AccountCheck? = null
        // A digits-only account goes in the first AccountCheck argument with the second null; any
        // other input goes in the second argument.
        body = if (RegexUtil.isOnlyNumber(account)) {
            isPhoneInput = true
            AccountCheck(account, null)
        } else {
            isPhoneInput = false
            AccountCheck(null, account)
        }
        launch {
            // If the domain lookup returns false, the coroutine ends with an empty BaseResponse
            // and no event is posted, so the view only sees the dialog close.
            var result =
                HttpRequestPupService.getInstant().getDomainByCountryCode(account, countryCode, null)
            if (!result) {
                hideLoadDialog()
                return@launch BaseResponse<AccountCheckResp>()
            }
            RouterRepository
                .getInstant()
                .doCheckAccount(body!!)
                .apply {
                    // return@apply leaves only the apply block; nothing follows it, so the
                    // coroutine ends anyway. On code 0 this method does not hide the loading
                    // dialog.
                    when (code) {
                        100421 -> {
                            _checkAccountExist.postValue(false)
                            hideLoadDialog()
                            return@apply
                        }
                        0 -> {
                            _checkAccountExist.postValue(true)
                        }
                        else -> {
                            showToastTip(code)
                            hideLoadDialog()
                            return@apply
                        }
                    }
                }
        }

    }

    /**
     * 获取验证码
     * */
    fun getVerifyCode(account: String, phoneCode: String, isAccountExist: Boolean) {
        showLoadDialog()
        // Existing accounts request a LOGIN code and new ones a REGISTER code. The same string is
        // also part of the signature below.
        val bizType = if (isAccountExist) "LOGIN" else "REGISTER"
        // The signature is the MD5 of account, bizType and a fixed suffix joined with no
        // separator, so changing either input changes sign.
        val sign =
            EncryptUtil.md5Encrypt("$account${bizType}YOUR_SIGN_SECRET")
        val codeGet: CodeGet
        // The same digits-only test decides whether the account is sent as phone or as email, with
        // phoneCode sent as country_code either way.
        if (RegexUtil.isOnlyNumber(account)) {
            isPhoneInput = true
            codeGet = CodeGet(
                biz_type = bizType,
                sign = sign,
                country_code = phoneCode,
                phone = account,
            )
        } else {
            isPhoneInput = false
            codeGet = CodeGet(
                biz_type = bizType,
                sign = sign,
                country_code = phoneCode,
                email = account,
            )
        }
        launch {
            RouterRepository
                .getInstant()
                .getVerifyCode(codeGet)
                .apply {
                    // On success both codes are stored for the later code login or check. The !!
                    // means a code-0 response without rand_code or verify_code throws instead of
                    // storing them.
                    if (code == 0) {
                        _codeStatus.postValue(true)
                        mRandCode = data?.rand_code!!
                        mVerifyCode = data?.verify_code!!
                    } else {
                        // Failures here go through ErrorHandle.handleErrorCode instead of
                        // showToastTip. The dialog is hidden on both paths.
                        ErrorHandle.handleErrorCode(code)
                    }
                    hideLoadDialog()
                }
        }
    }


    /**
     * Logs in with an emailed or texted code. It relies on getVerifyCode having filled mRandCode
     * first.
     */
    fun doCodeLogin(
        account: String,
        verifyCode: String,
        countryCode: String,
        phoneCode: String
    ) {
        // Rejects locally only when no rand code is stored and the typed code differs from
        // mVerifyCode. When mRandCode is non-blank, any input goes on to the server. It returns
        // before the dialog is shown.
        if (mRandCode.isBlank() && !TextUtils.equals(mVerifyCode, verifyCode)) {
            TToast.showToastError(R.string.error_code_checked)
            return
        }
        showLoadDialog()
        val deviceId = SPUtil.get().getDeviceId()
        val language = PhoneUtil.getLanguage()
        val timezone = PhoneUtil.getTimezone()
        // A missing push token is sent as an empty string.
        val jpushToken = SPUtil.get().getPushToken()
        val loginCode = LoginCode(
            rand_code = mRandCode,
            verify_code = verifyCode,
            device_id = deviceId,
            push_token = jpushToken ?: "",
            language = language,
            time_zone = timezone,
            country_code = countryCode,
            phone_country_code = phoneCode
        ).apply {
            if (RegexUtil.isOnlyNumber(account)) {
                phone = account
            } else {
                email = account
            }
        }
        launch {
            // Same guard as in every login path: a false domain lookup ends the coroutine with
            // only the dialog hidden.
            var result =
                HttpRequestPupService.getInstant().getDomainByCountryCode(account, countryCode, null)
            if (!result) {
                hideLoadDialog()
                return@launch BaseResponse<LoginResp>()
            }
            RouterRepository
                .getInstant()
                .doCodeLogin(loginCode)
                .apply {
                    // On success, uid and access_token are required (!!) while a missing
                    // cloud_token is saved as empty. The account is added to history, and
                    // third-party login is marked off before the login status is saved.
                    if (code == 0) {
                        Utils.setUid(data?.uid!!)
                        SPUtil.get().apply {
                            addHistoryAccount(account)
                            saveLoginAccount(account)
                            saveThirdLogin(false)
                            saveAccessToken(data?.access_token!!)
                            saveCloudToken(data?.cloud_token ?: "")
                            saveAccountId(data?.uid!!)
                            saveLoginStatus(true)
                        }
                        _loginStatus.postValue(true)
                    } else {
                        showToastTip(code)
                    }
                    hideLoadDialog()
                }
        }
    }


    /**
     * Password login in two requests. doCheckAccount returns the encrypt mode and the stored phone
     * or email, which key the password encryption. doLoginAccount then sends the encrypted
     * password.
     */
    fun doAccountLogin(
        account: String,
        passwd: String,
        countryCode: String,
        phoneCode: String
    ) {
        showLoadDialog()
        var body: AccountCheck? = null
        body = if (RegexUtil.isOnlyNumber(account)) {
            isPhoneInput = true
            AccountCheck(account, null)
        } else {
            isPhoneInput = false
            AccountCheck(null, account)
        }
        // Carries the encrypted password out of the apply lambda. It stays empty on every failure
        // branch, and the blank check below uses that to stop.
        val pwd = StringBuilder("")
        launch {
            var result =
                HttpRequestPupService.getInstant().getDomainByCountryCode(account, countryCode, null)
            if (!result) {
                // A failed domain lookup is also recorded as account_login_failed.
                StatisticUtil.statisticMqttCommonSaveEvent("function_statistics", "account_login_failed", this@TendaLoginViewModel.javaClass.name)
                hideLoadDialog()
                return@launch BaseResponse<LoginResp>()
            }
            RouterRepository
                .getInstant()
                .doCheckAccount(body!!)
                .apply {
                    // On 100421 and on other non-zero codes the dialog is hidden here and pwd
                    // stays empty, so the login request below is skipped.
                    when (code) {
                        100421 -> {
                            TToast.showToastWarning(if (isPhoneInput) R.string.warning_account_phone_unregister else R.string.warning_account_email_unregister)
                            hideLoadDialog()
                            return@apply
                        }
                        0 -> {
                            // ENCRYPT_PHONE keys the encryption with the phone returned by the
                            // server. Any other non-empty mode uses the returned email. An empty
                            // or missing mode shows tip 8001 and leaves pwd empty.
                            if (!data?.encrypt_mode.isNullOrEmpty()) {
                                val mdPasswd = if (TextUtils.equals(
                                        data?.encrypt_mode,
                                        "ENCRYPT_PHONE"
                                    )
                                ) {
                                    Utils.encryptAccountPassword(
                                        data?.phone!!,
                                        passwd
                                    )
                                } else {
                                    Utils.encryptAccountPassword(
                                        data?.email!!,
                                        passwd
                                    )
                                }
                                pwd.clear()
                                pwd.append(mdPasswd)
                            } else {
                                showToastTip(8001)
                                hideLoadDialog()
                            }
                        }
                        else -> {
                            showToastTip(code)
                            hideLoadDialog()
                        }
                    }
                }
            // An empty pwd means a branch above has already shown a toast and hidden the dialog;
            // this step only adds the failure statistic.
            if (pwd.toString().isBlank()) {
                StatisticUtil.statisticMqttCommonSaveEvent("function_statistics", "account_login_failed", this@TendaLoginViewModel.javaClass.name)
                return@launch BaseResponse()
            }
            val deviceId = SPUtil.get().getDeviceId()
            val language = PhoneUtil.getLanguage()
            val timezone = PhoneUtil.getTimezone()
            SPUtil.get().apply {
                // Both the encrypted password and the plain passwd are saved before the login
                // request, so they remain stored even if the login below fails.
                saveAccountPassword(pwd.toString())
                savePwd(passwd)
            }
            // The body differs only in whether the account is set as phone or as email. Both carry
            // the encrypted password and a push token that falls back to empty.
            val loginAccount = if (RegexUtil.isOnlyNumber(account)) {
                LoginAccount(
                    password = pwd.toString(),
                    device_id = deviceId,
                    push_token = SPUtil.get().getPushToken() ?: "",
                    language = language,
                    time_zone = timezone,
                    phone = account,
                    country_code = countryCode,
                    phone_country_code = phoneCode,
                )
            } else {
                LoginAccount(
                    password = pwd.toString(),
                    device_id = deviceId,
                    push_token = SPUtil.get().getPushToken() ?: "",
                    language = language,
                    time_zone = timezone,
                    country_code = countryCode,
                    phone_country_code = phoneCode,
                    email = account,
                )
            }
            RouterRepository
                .getInstant()
                .doLoginAccount(loginAccount)
                .apply {
                    // Every non-zero response is recorded as a failed login before the
                    // code-specific handling below.
                    if (code != 0) {
                        StatisticUtil.statisticMqttCommonSaveEvent("function_statistics", "account_login_failed", this@TendaLoginViewModel.javaClass.name)
                    }
                    when (code) {
                        0 -> {
                            Utils.setUid(data?.uid!!)
                            SPUtil.get().apply {
                                addHistoryAccount(account)
                                saveLoginAccount(account)
                                saveThirdLogin(false)
                                // Drops the third_type that an earlier third-party login may have
                                // saved.
                                removeKey("third_type")
                                saveAccessToken(data?.access_token!!)
                                saveCloudToken(data?.cloud_token ?: "")
                                saveAccountId(data?.uid!!)
                                saveLoginStatus(true)
                            }
                            _loginStatus.postValue(true)
                        }
                        100421 -> {
                            TToast.showToastWarning(if (isPhoneInput) R.string.warning_account_phone_unregister else R.string.warning_account_email_unregister)
                            hideLoadDialog()
                        }
                        // These two codes pass control to the view through events, with no toast.
                        100448 -> {
                            _mergeResetPwd.postValue(true)
                        }
                        100449 -> {
                            _setNoCountryCode.postValue(true)
                        }
                        100422 -> {
                            // Example: after 11 failures the count is 11. The next 100422 finds 11
                            // > 10 and shows the password-error warning without incrementing.
                            if (mErrorPasswordCount > mErrMaxCount) {
                                TToast.showToastWarning(R.string.warning_account_password_error)
                            } else {
                                mErrorPasswordCount++
                                TToast.showToastWarning(R.string.warning_account_login)
                            }
                        }
                        else -> {
                            showToastTip(code)
                        }
                    }
                    // Runs for every outcome, including success, so the dialog never stays up
                    // after this response.
                    hideLoadDialog()
                }
        }
    }

    /**
     * Logs in with the profile produced by getThirdPartInfo. The domain lookup uses the
     * third-party ident instead of an account.
     */
    fun doThirdLogin(thirdBody: LoginThird) {
        showLoadDialog()
        launch {
            var result =
                HttpRequestPupService.getInstant()
                    .getDomainByCountryCode(null, thirdBody?.country_code, thirdBody.third_ident)
            if (!result) {
                hideLoadDialog()
                return@launch BaseResponse<LoginResp>()
            }
            RouterRepository
                .getInstant()
                .doThirdLogin(thirdBody)
                .apply {
                    when (code) {
                        0 -> {
                            StatisticUtil.statisticMqttCommonSaveEvent("function_statistics", "account_login_third_success", this@TendaLoginViewModel.javaClass.name)
                            // A null or empty name or avatar is stored as an empty string.
                            val name =
                                if (!thirdBody.name.isNullOrEmpty()) thirdBody.name else ""
                            val icon =
                                if (!thirdBody.avatar.isNullOrEmpty()) thirdBody.avatar else ""
                            Utils.setUid((data as LoginResp).uid!!)
                            SPUtil.get().apply {
                                // Unlike the account logins, this path removes the saved "account"
                                // entry and adds nothing to history. It stores the nickname, icon
                                // and third_type instead.
                                removeKey("account")
                                saveThirdLogin(true)
                                saveThirdNick(name!!)
                                saveThirdIcon(icon!!)
                                saveAccessToken((data as LoginResp).access_token!!)
                                saveCloudToken((data as LoginResp).cloud_token ?: "")
                                saveAccountId((data as LoginResp).uid!!)
                                saveLoginStatus(true)
                                saveThirdType(thirdBody?.third_type ?: "")
                            }
                            // The tokens are saved first. getUserInfo then posts the login status
                            // and hides the dialog, so neither happens in this branch.
                            getUserInfo()
                        }
                        100451 -> {
                            hideLoadDialog()
                            _isBindAccount.postValue(true)
                        }
                        else -> {
                            showToastTip(code)
                            hideLoadDialog()
                        }
                    }
                }
        }
    }


    /**
     * 第三方登录
     * */
    fun getThirdPartInfo(
        platform: String,
        type: String,
        countryCode: String,
        phoneCode: String
    ) {
        // The dialog stays up after authorization succeeds: onComplete does not hide it, while
        // onError and onCancel do.
        showLoadDialog()
        val deviceId = SPUtil.get().getDeviceId()
        val language = PhoneUtil.getLanguage()
        val timezone = PhoneUtil.getTimezone()
        val thirdPlatformName = ShareSDK.getPlatform(platform)
        thirdPlatformName.apply {
            // Drops any stored authorization for the platform, so each call asks the user to
            // authorize again.
            removeAccount(true)
            SSOSetting(false)
            // 第三方授权回调，成功后下发第三方账号信息
            platformActionListener = object : PlatformActionListener {
                override fun onComplete(plat: Platform?, action: Int, res: HashMap<String, Any>?) {
                    // The profile comes from the platform's db after authorization. Since db can
                    // be null, any field of the posted LoginThird can be null.
                    val db = plat?.db
                    // postValue is used because it works from whatever thread the SDK calls back
                    // on.
                    _thirdPartInfo.postValue(
                        LoginThird(
                            third_type = type,
                            third_ident = db?.userId,
                            name = db?.userName,
                            avatar = db?.userIcon,
                            device_id = deviceId,
                            language = language,
                            time_zone = timezone,
                            country_code = countryCode,
                            phone_country_code = phoneCode
                        )
                    )
                }

                override fun onError(plat: Platform?, action: Int, throwable: Throwable?) {
                    hideLoadDialog()
                }

                override fun onCancel(plat: Platform?, action: Int) {
                    hideLoadDialog()
                }
            }
            // Starts authorization and the user lookup. The outcome arrives only through the
            // listener set above.
            showUser(null)
        }
    }

    /**
     * 获取用户信息
     * */
    private fun getUserInfo() {
        // Called only after a successful third-party login, once the tokens are saved.
        launch {
            RouterRepository
                .getInstant()
                .getUserInfo()
                .apply {
                    // Uid, encrypt mode and password are saved only on code 0. A code-0 response
                    // missing any of the !! fields throws.
                    if (code == 0) {
                        SPUtil.get().apply {
                            saveAccountId(data?.uid!!)
                            saveEncryptMode(data?.encrypt_mode!!)
                            saveAccountPassword(data?.password!!)
                        }
                    }
                    // Posted whatever the code, since doThirdLogin has already saved the tokens
                    // and login status.
                    _loginStatus.postValue(true)
                    hideLoadDialog()
                }
        }
    }


    /**
     * Repeats the account check and password derivation of doAccountLogin, then sends the body to
     * doConfirmCountryCode. It records no failure statistics and does not touch the
     * password-failure counter.
     */
    fun doConfirmCountryCode(
        account: String,
        passwd: String,
        countryCode: String,
        phoneCode: String
    ) {
        showLoadDialog()
        var body: AccountCheck? = null
        body = if (RegexUtil.isOnlyNumber(account)) {
            isPhoneInput = true
            AccountCheck(account, null)
        } else {
            isPhoneInput = false
            AccountCheck(null, account)
        }
        val pwd = StringBuilder("")
        launch {
            var result =
                HttpRequestPupService.getInstant().getDomainByCountryCode(account, countryCode, null)
            if (!result) {
                hideLoadDialog()
                return@launch BaseResponse<LoginResp>()
            }
            RouterRepository
                .getInstant()
                .doCheckAccount(body!!)
                .apply {
                    when (code) {
                        100421 -> {
                            TToast.showToastWarning(if (isPhoneInput) R.string.warning_account_phone_unregister else R.string.warning_account_email_unregister)
                            hideLoadDialog()
                            return@apply
                        }
                        0 -> {
                            if (!data?.encrypt_mode.isNullOrEmpty()) {
                                val mdPasswd = if (TextUtils.equals(
                                        data?.encrypt_mode,
                                        "ENCRYPT_PHONE"
                                    )
                                ) {
                                    Utils.encryptAccountPassword(
                                        data?.phone!!,
                                        passwd
                                    )
                                } else {
                                    Utils.encryptAccountPassword(
                                        data?.email!!,
                                        passwd
                                    )
                                }
                                pwd.clear()
                                pwd.append(mdPasswd)
                            } else {
                                showToastTip(8001)
                                hideLoadDialog()
                            }
                        }
                        else -> {
                            showToastTip(code)
                            hideLoadDialog()
                        }
                    }
                }
            // Unlike doAccountLogin, this stops without a statistic event; the failing branch has
            // already hidden the dialog.
            if (pwd.toString().isBlank()) return@launch BaseResponse()
            val deviceId = SPUtil.get().getDeviceId()
            val language = PhoneUtil.getLanguage()
            val timezone = PhoneUtil.getTimezone()
            // As in doAccountLogin, both password forms are saved before the final request
            // whatever its result.
            SPUtil.get().apply {
                saveAccountPassword(pwd.toString())
                savePwd(passwd)
            }
            val loginAccount = if (RegexUtil.isOnlyNumber(account)) {
                LoginAccount(
                    password = pwd.toString(),
                    device_id = deviceId,
                    push_token = SPUtil.get().getPushToken() ?: "",
                    language = language,
                    time_zone = timezone,
                    phone = account,
                    country_code = countryCode,
                    phone_country_code = phoneCode,
                )
            } else {
                LoginAccount(
                    password = pwd.toString(),
                    device_id = deviceId,
                    push_token = SPUtil.get().getPushToken() ?: "",
                    language = language,
                    time_zone = timezone,
                    country_code = countryCode,
                    phone_country_code = phoneCode,
                    email = account,
                )
            }
            RouterRepository
                .getInstant()
                .doConfirmCountryCode(loginAccount)
                .apply {
                    // Success stores the same keys as a password login, including removing
                    // third_type. Any other code except 100421 only shows a toast.
                    when (code) {
                        0 -> {
                            Utils.setUid((data as LoginResp).uid!!)
                            SPUtil.get().apply {
                                addHistoryAccount(account)
                                saveLoginAccount(account)
                                saveThirdLogin(false)
                                removeKey("third_type")
                                saveAccessToken((data as LoginResp).access_token!!)
                                saveCloudToken((data as LoginResp).cloud_token ?: "")
                                saveAccountId((data as LoginResp).uid!!)
                                saveLoginStatus(true)
                            }
                            _loginStatus.postValue(true)
                        }
                        100421 -> {
                            TToast.showToastWarning(if (isPhoneInput) R.string.warning_account_phone_unregister else R.string.warning_account_email_unregister)
                            hideLoadDialog()
                        }
                        else -> {
                            showToastTip(code)
                        }
                    }
                    hideLoadDialog()
                }
        }
    }

    fun doCheckCode(account: String, verifyCode: String, countryCode: String) {
        // Returns before showing the dialog whenever judgeNet() returns true.
        if (judgeNet()) return
        showLoadDialog()
        // Same local rule as doCodeLogin, but the dialog is already showing here, so it is hidden
        // before returning.
        if (mRandCode.isBlank() && !TextUtils.equals(mVerifyCode, verifyCode)){
            TToast.showToastError(R.string.error_code_checked)
            hideLoadDialog()
            return
        }
        // biz_type is always REGISTER here, whatever type getVerifyCode asked for. The stored
        // mRandCode goes along with the typed code.
        val checkBody = if (RegexUtil.isOnlyNumber(account)){
            CodeCheck(phone = account, verify_code = verifyCode, rand_code = mRandCode, biz_type = "REGISTER")
        }else{
            CodeCheck(email = account, verify_code = verifyCode, rand_code = mRandCode, biz_type = "REGISTER")
        }
        launch {
            var result =
                HttpRequestPupService.getInstant().getDomainByCountryCode(account, countryCode, null)
            if (!result) {
                hideLoadDialog()
                return@launch BaseResponse<Any>()
            }
            RouterRepository
                .getInstant()
                .doCheckCode(checkBody)
                .apply {
                    // Only success posts an event. Failures show a toast, and the dialog is hidden
                    // either way.
                    if (code == 0){
                        _checkStatus.postValue(true)
                    }else{
                        showToastTip(code)
                    }
                    hideLoadDialog()
                }
        }
    }


}
