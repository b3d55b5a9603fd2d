/*
 * Drives the register, forgot-password and third-party login screens. Each public method shows a
 * loading dialog, builds a request whose phone or email slot is chosen by whether the account is
 * all digits, and runs the repository call inside launch. Results reach the UI only through the
 * SingleLiveEvent fields, which are set with postValue from inside the coroutine. getVerifyCode
 * must run before doCheckCode, because it stores the scene flags and the rand and verify codes
 * that doCheckCode reads. A successful register, third-party login or password reset writes the
 * tokens, account id and login flags through SPUtil before posting true to the login status.
 */
package com.obrelor.login.register

import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.base.BaseResponse
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.AccountCheck
import com.obrelor.base.bean.router.AccountCheckResp
import com.obrelor.base.bean.router.CodeCheck
import com.obrelor.base.bean.router.CodeGet
import com.obrelor.base.bean.router.CodeResp
import com.obrelor.base.bean.router.LoginAccount
import com.obrelor.base.bean.router.LoginResp
import com.obrelor.base.bean.router.LoginThird
import com.obrelor.base.http.HttpRequestPupService
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.statistic.StatisticUtil
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.CountryCodeBean
import com.obrelor.base.utils.CountryCodeUtil
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R

class RegisterOrForgetViewModel : BaseViewModel() {

    /**
     * Set only by getVerifyCode. Together with isForget it picks the scene string: bind wins over
     * forget, and if neither is set the scene is REGISTER.
     */
    private var isBindAccount: Boolean = false
    private var isForget: Boolean = false
    /**
     * Filled from a code-0 getVerifyCode reply and sent back by doCheckCode. It stays empty until
     * then.
     */
    internal var mRandCode: String = ""
    /**
     * The server's verify_code from getVerifyCode. doCheckCode compares the typed code against it
     * locally only while mRandCode is blank.
     */
    internal var mVerifyCode: String = ""


    /**
     * Set to true when doAccountCheck finds the account and its country code is empty or matches
     * the selected one. Set to false on 100421. Any other outcome posts nothing.
     */
    internal val _checkAccountExist: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val mCheckAccountExist: LiveData<Boolean> = _checkAccountExist


    /**
     * Only ever posted true, after register, third-party login, setFirstPasswd or doForgetPwd
     * succeeds. Each success path posts it after the SPUtil writes.
     */
    internal val _loginStatus: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val mLoginStatus: LiveData<Boolean> = _loginStatus

    /**
     * 验证码获取状态
     */
    internal val _codeStatus: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * True only on getVerifyCode success. doCheckCode also posts false here when a check fails,
     * while its success goes to _checkStatus.
     */
    val mCodeStatus: LiveData<Boolean> = _codeStatus

    /**
     * 验证验证码是否正确
     */
    internal val _checkStatus: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Only ever posted true, by doCheckCode on result code 0.
     */
    val mCheckStatus: LiveData<Boolean> = _checkStatus

    /**
     * 第三方登录已绑定账号
     */
    internal val _accountAlreadyBind: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Posted true only when the server answers 100454 in the old-app auto-login case; the normal
     * case shows a toast instead.
     */
    val mAccountAlreadyBind: LiveData<Boolean> = _accountAlreadyBind


    fun doCheckCode(account: String, verifyCode: String) {
        // A true judgeNet() aborts before the dialog is shown, so this path needs no
        // hideLoadDialog.
        if (judgeNet()) {
            _codeStatus.postValue(false)
            return
        }
        showLoadDialog()


        // With no rand code held, the typed code must equal the stored mVerifyCode or the call
        // stops before any request. For example, stored "1234" and typed "1243" shows the error
        // toast. Once a rand code is held, the check is left to the server.
        if (mRandCode.isBlank() && !TextUtils.equals(mVerifyCode, verifyCode)) {
            TToast.showToastError(R.string.error_code_checked)
            _codeStatus.postValue(false)
            hideLoadDialog()
            return
        }

        var codeCheck: CodeCheck? = null

        // All-digit accounts go in the fourth argument (phone); anything else goes in the fifth
        // (email).
        if (RegexUtil.isOnlyNumber(account)) {

            codeCheck =
                CodeCheck(verifyCode, mRandCode, if (isBindAccount) "BIND" else if (isForget) "FORGET" else "REGISTER", account, null)
        } else {
            codeCheck =
                CodeCheck(verifyCode, mRandCode, if (isBindAccount) "BIND" else if (isForget) "FORGET" else "REGISTER", null, account)
        }

        launch {
            val result = RouterRepository.instant.doCheckCode(codeCheck)

            // Only code 0 reaches _checkStatus. Any other code posts false to _codeStatus and
            // shows the tip for that server code.
            if (result.code == 0) {
                _checkStatus.postValue(true)
            } else {
                _codeStatus.postValue(false)
                showToastTip(result.code)
            }
            hideLoadDialog()
            result
        }
    }

    /**
     * The two flags are stored before the request, so a later doCheckCode sends the same scene as
     * the request that issued the code.
     */
    fun getVerifyCode(
        isBindAccount: Boolean,
        isForget: Boolean,
        account: String,
        phoneCode: String, countryCode: String
    ) {
        if (judgeNet()) {
            _codeStatus.postValue(false)
            return
        }
        showLoadDialog()

        this.isBindAccount = isBindAccount
        this.isForget = isForget

        // The phone/email decision is made once here and reused both for the request body and for
        // choosing the warning text.
        var isPhoneRegister = RegexUtil.isOnlyNumber(account);

        // randKey is the MD5 of account, scene and the secret constant concatenated. For account
        // "13800000000" in forget mode, the digest input starts "13800000000FORGET".
        var randKey =
            EncryptUtil.md5Encrypt(account + (if (isBindAccount) "BIND" else if (isForget) "FORGET" else "REGISTER") + "YOUR_APP_SECRET")


        var codeGet: CodeGet? = null

        if (isPhoneRegister) {
            codeGet =
                CodeGet(if (isBindAccount) "BIND" else if (isForget) "FORGET" else "REGISTER", randKey, phoneCode, phone = account)
        } else {
            codeGet =
                CodeGet(if (isBindAccount) "BIND" else if (isForget) "FORGET" else "REGISTER", randKey, phoneCode, email = account)
        }

        launch {


            // The domain lookup by account and country code must succeed before the code request.
            // On failure the dialog is hidden, false is posted, and an empty BaseResponse is
            // returned.
            val domainRet = HttpRequestPupService.instant.getDomainByCountryCode(account, countryCode, null)
            if (!domainRet) {
                hideLoadDialog()
                _codeStatus.postValue(false)
                return@launch BaseResponse<CodeResp>()
            }

            val result = RouterRepository.instant.getVerifyCode(codeGet)

            when (result.code) {
                0 -> {

                    _codeStatus.postValue(true)

                    // Both fields are force-unwrapped, so a code-0 reply missing rand_code or
                    // verify_code throws after true has already been posted.
                    mRandCode = result.data!!.rand_code!!
                    mVerifyCode = result.data!!.verify_code!!

                }
                // By its warning text, 100428 means the account is already registered; 100421
                // below means it is not registered. Each message is chosen by phone versus email.
                100428 -> {
                    TToast.showToastWarning(
                        if (isPhoneRegister) {
                            R.string.warning_phone_already_register
                        } else {
                            R.string.warning_email_already_register
                        }
                    )
                    _codeStatus.postValue(false)
                }
                100421 -> {
                    TToast.showToastWarning(
                        if (isPhoneRegister) {
                            R.string.warning_account_phone_unregister
                        } else {
                            R.string.warning_account_email_unregister
                        }
                    )
                    _codeStatus.postValue(false)
                }
                else -> {
                    showToastTip(result.code)
                    _codeStatus.postValue(false)
                }
            }
            hideLoadDialog()
            result
        }
    }


    /**
     * @param account         用户名
     * @param passwd          密码
     */
    fun doRegisterAccount(
        account: String,
        passwd: String,
        countryCode: String,
        phoneCode: String, operation: String
    ) {


        // The attempt event is recorded before the network check, so an offline attempt logs both
        // the attempt event and the failure event.
        StatisticUtil.statisticMqttCommonSaveEvent(
            "function_statistics",
            "account_register",
            javaClass.name
        )

        if (judgeNet()) {

            StatisticUtil.statisticMqttCommonSaveEvent(
                "function_statistics",
                "account_register_failed",
                javaClass.name
            )

            // No LiveData is posted here, so observers get no signal for an offline attempt.
            return
        }

        showLoadDialog()


        var deviceId = SPUtil.get().getDeviceId()
        var lang = PhoneUtil.getLanguage()
        var tz = PhoneUtil.getTimezone()

        // The password is encrypted together with the account string the user typed.
        var encryptAccountPwd = Utils.encryptAccountPassword(account, passwd!!)

        var pushToken = SPUtil.get().getPushToken()

        // Positional arguments are the encrypted password, device id, push token (or "" when
        // null), language, timezone, six nulls, country code, phone code and operation. Phone,
        // email and encrypt_mode are filled in just below.
        var loginAccount =
            LoginAccount(encryptAccountPwd, deviceId, pushToken ?: "", lang, tz, null, null, null, null, null, null, countryCode, phoneCode, operation)

        // encrypt_mode records whether the phone or the email was the identifier used with the
        // password.
        if (RegexUtil.isOnlyNumber(account)) {

            loginAccount.phone = account
            loginAccount.encrypt_mode = "ENCRYPT_PHONE"

        } else {
            loginAccount.email = account
            loginAccount.encrypt_mode = "ENCRYPT_EMAIL"
        }

        launch {
            val result = RouterRepository.instant.doRegisterAccount(loginAccount)
            when (result.code) {
                0 -> {
                    //保存用户名及登录方式
                    Utils.setUid(result.data?.uid!!)
                    // The uid, tokens and account id are force-unwrapped, so a code-0 reply
                    // without them throws before the login status is set.
                    var spUtil = SPUtil.get()
                    spUtil.addHistoryAccount(account)
                    spUtil.saveLoginAccount(account)
                    // Clearing the third-party flag and third_type removes markers left by an
                    // earlier third-party session.
                    spUtil.saveThirdLogin(false)
                    spUtil.removeKey("third_type")
                    spUtil.saveAccessToken(result.data?.access_token!!)
                    //云端加密token
                    spUtil.saveCloudToken(result.data?.cloud_token!!)
                    //账户id
                    spUtil.saveAccountId(result.data?.uid!!)
                    spUtil.saveLoginStatus(true)
                    // Posted only after every SPUtil write, so observers see the stored tokens.
                    _loginStatus.postValue(true)

                }
                else -> {

                    StatisticUtil.statisticMqttCommonSaveEvent(
                        "function_statistics",
                        "account_register_failed",
                        javaClass.name
                    )

                    // On 100428 the generic tip and the account_register_success warning are both
                    // shown.
                    showToastTip(result.code)
                    if (result.code == 100428) {
                        TToast.showToastWarning(R.string.account_register_success)
                    }
                }
            }
            hideLoadDialog()
            result
        }
    }

    /**
     * 第三方登录
     */
    fun doThirdLogin(thirdBody: LoginThird) {

        // This method does no network check and shows the dialog straight away.
        showLoadDialog()


        launch {

            // A null or empty third_ident is replaced by "none" for the domain lookup only; the
            // body itself is left unchanged.
            var thirdIndent = if (!thirdBody?.third_ident.isNullOrEmpty()) thirdBody?.third_ident else "none"

            // The lookup here uses the country code and third-party identity instead of an
            // account.
            var domainRet = HttpRequestPupService.instant.getDomainByCountryCode(null, thirdBody?.country_code, thirdIndent)
            if (!domainRet) {
                hideLoadDialog()

                // In the old-app migration case, a failed lookup still saves the password, or the
                // "need_no_pwd" marker when it is empty, and opens the main route.
                if (SPUtil.get().getOldAppAutoLogin() && thirdBody.is_old_to_new_third_login) {
                    SPUtil.get().saveOldAutoLoginPassword(if(thirdBody?.password.isNullOrEmpty()) "need_no_pwd" else (thirdBody?.password!!))
                    ARouter.getInstance().build("/home/module/main").navigation()
                }

                return@launch BaseResponse<LoginResp>()
            }

            //第三方登录的自动登录 - 兼容旧APP
            if (SPUtil.get().getOldAppAutoLogin() && thirdBody.is_old_to_new_third_login) {

                // For an old-app auto-login, the server is asked for the old account's third id.
                // That id then overwrites both third_ident and open_id before the login request.
                var loginAccount = BusinessUtil.getOldLoginAccount()

                val result1 = RouterRepository.instant.getOldAccountThirdId(loginAccount)
                if (result1.code != 0) {
                    hideLoadDialog()
                    SPUtil.get().saveOldAutoLoginPassword(if(thirdBody?.password.isNullOrEmpty()) "need_no_pwd" else (thirdBody?.password!!))
                    ARouter.getInstance().build("/home/module/main").navigation()
                    return@launch BaseResponse<LoginResp>()
                } else {
                    // The cast throws if the reply has no third_id or it is not a String.
                    var thirdInt = result1.data!!["third_id"] as String
                    thirdBody?.third_ident = thirdInt
                    thirdBody?.open_id = thirdInt
                }
            }


            val result = RouterRepository.instant.doThirdLogin(thirdBody)

            if (result.code == 0) {
                //第三方登录信息
                val nick = if (thirdBody.name.isNullOrEmpty()) "" else thirdBody.name
                val avatar = if (thirdBody.avatar.isNullOrEmpty()) "" else thirdBody.avatar
                val phone = if (thirdBody.phone.isNullOrEmpty()) "" else thirdBody.phone
                val email = if (thirdBody.email.isNullOrEmpty()) "" else thirdBody.email
                //保存用户名及登录方式
                Utils.setUid(result.data?.uid!!)
                var spUtil = SPUtil.get()

                // Removing the account key leaves the third-party identity as the only stored
                // login.
                spUtil.removeKey("account")
                spUtil.saveThirdLogin(true)
                spUtil.saveThirdNick(nick!!)
                spUtil.saveThirdIcon(avatar!!)
                spUtil.saveAccessToken(result.data?.access_token!!)
                //云端加密token
                spUtil.saveCloudToken(result.data?.cloud_token ?: "")
                //账户id
                spUtil.saveAccountId(result.data?.uid!!)
                spUtil.saveLoginStatus(true)
                // A null third_type is saved as "".
                spUtil.saveThirdType(thirdBody.third_type ?: "")
                // The last account is the phone when encrypt_mode is ENCRYPT_PHONE, and the email
                // in every other case.
                spUtil.saveLastAccount((if (thirdBody.encrypt_mode == "ENCRYPT_PHONE") phone else email)!!)

                _loginStatus.postValue(true)
                hideLoadDialog()

            } else if (result.code == 100454) {//第三方登录已绑定过用户


                //第三方登录的自动登录 - 兼容旧APP
                if (SPUtil.get().getOldAppAutoLogin() && thirdBody.is_old_to_new_third_login) {
                    _accountAlreadyBind.postValue(true)
                } else {
                    // The warning names the kind of account, phone or email, that the third-party
                    // identity is already bound to.
                    var accountTitleName =
                        if (thirdBody.encrypt_mode == "ENCRYPT_PHONE") BaseApplication.get().getString(R.string.account_phone_title) else BaseApplication.get().getString(R.string.account_email_title)
                    val content =
                        BaseApplication.get().getString(R.string.personal_third_bind_already_title, accountTitleName)

                    TToast.showToastWarning(content)
                }



                hideLoadDialog()


            } else {

                //第三方登录的自动登录 - 兼容旧APP
                if (SPUtil.get().getOldAppAutoLogin() && thirdBody.is_old_to_new_third_login) {
                    // In the migration case a failed login falls back to the old auto-login path
                    // instead of showing the error tip.
                    SPUtil.get().saveOldAutoLoginPassword(if(thirdBody?.password.isNullOrEmpty()) "need_no_pwd" else (thirdBody?.password!!))
                    ARouter.getInstance().build("/home/module/main").navigation()
                } else {
                    showToastTip(result.code)
                }


                hideLoadDialog()

            }
            result
        }
    }


    /**
     * 设置初始密码
     */
    fun setFirstPasswd(passwd: String, account: String, isPhone: Boolean) {
        // No network check or loading dialog is used. The account only salts the encryption; only
        // the password and encrypt_mode are sent.
        var encryptPassword = Utils.encryptAccountPassword(account, passwd!!)

        var params = HashMap<String, Any>()
        params["password"] = encryptPassword
        params["encrypt_mode"] = if (isPhone) "ENCRYPT_PHONE" else "ENCRYPT_EMAIL"

        launch {
            val result = RouterRepository.instant.setFirstPwd(params)

            when (result.code) {
                // Success reuses the login status, so the observer treats a set first password
                // like a completed login.
                0 -> _loginStatus.postValue(true)
                else -> {
                    showToastTip(result.code)
                }
            }
            result
        }
    }


    /**
     * @param account         用户名
     * @param passwd          密码
     */
    fun doForgetPwd(account: String, passwd: String, countryCode: String, phoneCode: String) {

        // Returns without posting anything, so observers get no signal when offline.
        if (judgeNet()) return

        showLoadDialog()

        var deviceId = SPUtil.get().getDeviceId()
        var lang = PhoneUtil.getLanguage()
        var tz = PhoneUtil.getTimezone()

        // Starts empty and is filled only when the account check returns an encrypt_mode. While it
        // stays blank, the coroutine returns before the reset request.
        var encryPassword: String = ""

        // Built with the empty password for now; the encrypted value is put in just before
        // doForgetPwd is sent.
        var loginAccount =
            LoginAccount(encryPassword, deviceId, SPUtil.get().getPushToken() ?: "", lang, tz, null, null, null, null, null, null, countryCode, phoneCode)

        val isPhoneInput: Boolean




        var accountCheck : AccountCheck? = null

        if (RegexUtil.isOnlyNumber(account)) {
            isPhoneInput = true
            loginAccount.phone = account
            loginAccount.encrypt_mode = "ENCRYPT_PHONE"

            // AccountCheck takes the phone first, then the email.
            accountCheck = AccountCheck(account, null)
        } else {
            isPhoneInput = false
            loginAccount.email = account
            loginAccount.encrypt_mode = "ENCRYPT_EMAIL"

            accountCheck = AccountCheck( null, account)
        }

        launch {

            val result = RouterRepository.instant.doCheckAccount(accountCheck)

            when (result.code) {
                0 -> {
                    // A code-0 reply without encrypt_mode shows tip 8001 and leaves the password
                    // blank, which ends the flow below.
                    if(result.data?.encrypt_mode.isNullOrEmpty()){
                        showToastTip(8001)
                        hideLoadDialog()
                    }
                    else{
                        // The password is encrypted with the phone or email the server returned,
                        // picked by the server's encrypt_mode, not by what was typed. For example,
                        // typing an email while the server says ENCRYPT_PHONE uses the returned
                        // phone.
                        var encryptAccountPwd = if(result.data?.encrypt_mode == "ENCRYPT_PHONE") Utils.encryptAccountPassword(result.data?.phone!!, passwd!!) else Utils.encryptAccountPassword(result.data?.email!!,  passwd!!)
                        encryPassword = encryptAccountPwd
                    }
                }
                100421 -> {
                    var accountTitleRes = if (isPhoneInput) R.string.warning_account_phone_unregister else R.string.warning_account_email_unregister
                    TToast.showToastWarning(accountTitleRes)

                    hideLoadDialog()

                }
                else -> {
                    showToastTip(result.code)
                    hideLoadDialog()
                }
            }

            //打印加密密码(已脱敏)
            XLog.d("加密密码 ====" + (if (encryPassword.isBlank()) encryPassword else "******") + " ")

            // Every branch that leaves the password blank has already hidden the dialog, so
            // returning here needs no further cleanup.
            if(encryPassword.isBlank()) return@launch BaseResponse<Any>()


            loginAccount.password = encryPassword!!

            // The reset request carries the device and locale data built above plus the encrypted
            // password.
            val result2 = RouterRepository.instant.doForgetPwd(loginAccount)
            when (result2.code) {
                0 -> {
                    //保存用户名及登录方式
                    Utils.setUid(result2.data?.uid!!)
                    var spUtil = SPUtil.get()
                    // Both the encrypted password and, below, the raw password are stored, along
                    // with the typed account as history and login account.
                    spUtil.saveAccountPassword(encryPassword)
                    spUtil.addHistoryAccount(account)
                    spUtil.saveLoginAccount(account)
                    //保存密码
                    spUtil.savePwd(passwd)
                    //云端token
                    spUtil.saveAccessToken(result2.data?.access_token!!)
                    //云端加密token
                    spUtil.saveCloudToken(result2.data?.cloud_token!!)
                    //账户id
                    spUtil.saveAccountId(result2.data?.uid!!)
                    spUtil.saveLoginStatus(true)
                    _loginStatus.postValue(true)
                }
                else -> {
                    showToastTip(result2.code)
                }
            }
            // The dialog is hidden whether the reset succeeded or failed.
            hideLoadDialog()
            result2
        }
    }


    /**
     * @param account 邮箱/手机号
     */
    fun doAccountCheck(account: String, countryCodeBean: CountryCodeBean) {
        // This method does no network check before showing the dialog.
        showLoadDialog()


        var accountCheck : AccountCheck? = null

        if (RegexUtil.isOnlyNumber(account)) {
            accountCheck = AccountCheck(account, null)
        } else {
            accountCheck = AccountCheck( null, account)
        }

        launch {

            // A failed domain lookup hides the dialog and returns without posting, so observers
            // get no signal.
            val domainRet = HttpRequestPupService.instant.getDomainByCountryCode(account, countryCodeBean.countryCode, null)
            if (!domainRet) {
                hideLoadDialog()
                return@launch BaseResponse<AccountCheckResp>()
            }

            val result = RouterRepository.instant.doCheckAccount(accountCheck)

            when (result.code) {
                0 -> {

                    //账户服务器下发的账户使用的前缀不为空，且和当前选中的前缀不一致


                    if (!StringUtils.isTrimEmpty(result.data?.country_code) && (result.data?.country_code != countryCodeBean?.countryCode)) {



                        // The phone or email title is chosen from the typed account, not from the
                        // server reply.
                        var accountTitleRes = if (RegexUtil.isOnlyNumber(account)) BaseApplication.get().getString(R.string.account_phone_title) else BaseApplication.get().getString(R.string.account_email_title)


                        // The "%@" placeholder is swapped for the title first. String.format then
                        // fills the remaining placeholders with the registered region and the
                        // selected region, each wrapped in 【】.
                        var content = BaseApplication.get()
                            .getString(
                                R.string.account_login_country_code_not_match
                            )
                            .replace("%@", accountTitleRes)


                        // The server's country code is mapped to a CountryCodeBean. The !! below
                        // throws if no bean matches.
                        var accountCountryCurrent = CountryCodeUtil.getCountryCodeByLanguage(result.data?.country_code)

                        content = java.lang.String.format(
                            content,
                            "【" + BusinessUtil.getCountryCodeDesc(accountCountryCurrent!!) + "】",
                            "【" + BusinessUtil.getCountryCodeDesc(countryCodeBean) + "】"
                        )

                        // A region mismatch only shows the warning; _checkAccountExist is not
                        // posted.
                        TToast.showToastWarning(content)


                    } else {
                        _checkAccountExist.postValue(true)
                    }
                }
                100421 -> {
                    // The account is not registered, so false tells the observer it does not
                    // exist.
                    _checkAccountExist.postValue(false)
                }
                else -> {
                    showToastTip(result.code)
                }
            }
            // The dialog is hidden for every server code, including the mismatch warning path.
            hideLoadDialog()
            result
        }
    }

}
