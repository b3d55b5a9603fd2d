package com.obrelor.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseResponse
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.LoginAccount
import com.obrelor.base.bean.router.LoginResp
import com.obrelor.base.bean.router.LoginThird
import com.obrelor.base.http.HttpRequestPupService
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.router.network.net.util.SharedPreferencesUtils
import kotlinx.coroutines.launch

class TendaMainViewModel : ViewModel() {

    fun doThirdLoginTask(oldThirdAccount: String, newThirdAccount: String, countryCode: String, phoneCode: String, password: String) {
        launchLogin {
            //老接口  需要请求第三方登录必填数据third_id
            //加载登录地址
            val isGetServerOK = HttpRequestPupService.instant.getDomainByCountryCode(null, countryCode, "none", false)

            if (!isGetServerOK) {
                timeFlow(viewModelScope, 2 * 1000) {
                    doThirdLoginTask(oldThirdAccount, newThirdAccount, countryCode, phoneCode, password)
                }

                return@launchLogin BaseResponse()
            }

            val oldAccountThirdIdResult = RouterRepository.instant.getOldAccountThirdId(oldThirdAccount)

            if (oldAccountThirdIdResult.code != 0) {
                timeFlow(viewModelScope, 2 * 1000) {
                    doThirdLoginTask(oldThirdAccount, newThirdAccount, countryCode, phoneCode, password)
                }
                return@launchLogin BaseResponse()
            }

            val respString = oldAccountThirdIdResult.data as Map<String,String>?
            val thirdId: String? = respString?.get("third_id") as String?;

            if (thirdId.isNullOrEmpty()) {
                return@launchLogin BaseResponse()
            }

            // third_id 由老接口获取
            val thirdAccount = LoginThird(
                thirdId,
                thirdId,
                BusinessUtil.getThirdTypeByOldThirdAccount(oldThirdAccount),
                SPUtil.get().deviceId,
                SPUtil.get().pushToken ?: "",
                PhoneUtil.getLanguage(),
                PhoneUtil.getTimezone(),
                SharedPreferencesUtils.getSharedPrefrences("cloud_login","niceName"),
                SharedPreferencesUtils.getSharedPrefrences("cloud_login","usericon") ?: "",
                country_code = countryCode,
                mobile_code = phoneCode
            )

            if (RegexUtil.isOnlyNumber(newThirdAccount)) {
                thirdAccount.phone = newThirdAccount
                thirdAccount.encrypt_mode = "ENCRYPT_PHONE"
            } else {
                thirdAccount.email = newThirdAccount
                thirdAccount.encrypt_mode = "ENCRYPT_EMAIL"
            }

            if (password != "need_no_pwd") {
                thirdAccount.password = password
            }

            val result = RouterRepository.instant.doThirdLogin(thirdAccount)

            if (result.code == 0) {
                Utils.setUid(result.data?.uid!!)
                val sp = SPUtil.get()

                sp.removeKey("account")
                sp.saveThirdLogin(true)

                sp.saveThirdNick(thirdAccount.name!!)
                sp.saveThirdIcon(thirdAccount.avatar!!)
                sp.saveAccessToken(result.data?.access_token!!)
                sp.saveCloudToken(result.data?.cloud_token ?: "")
                sp.saveAccountId(result.data?.uid!!)
                sp.saveLoginStatus(true)

                sp.saveThirdType(thirdAccount.third_type)

                sp.saveLastAccount(newThirdAccount)

                _loginStatus.postValue(true)

            } else  if (result.code != 100454) {
                timeFlow(viewModelScope, 2 * 1000) {
                    doThirdLoginTask(oldThirdAccount, newThirdAccount, countryCode, phoneCode, password)
                }
            }

            result
        }
    }

    fun doConfirmCountryCode(accountOrPhone: String, pwd: String, countryCode: String, phoneCode: String) {
        launchLogin {
            val deviceId = SPUtil.get().deviceId
            val language = PhoneUtil.getLanguage()
            val timezone = PhoneUtil.getTimezone()

            SPUtil.get().saveAccountPassword(pwd)

            val clientId = SPUtil.get().pushToken ?: ""

            val loginAccount = if (RegexUtil.isOnlyNumber(accountOrPhone)) {
                LoginAccount(pwd, deviceId, clientId, language, timezone, phone = accountOrPhone, country_code = countryCode, mobile_code = phoneCode)
            } else {
                LoginAccount(pwd, deviceId, clientId, language, timezone, email = accountOrPhone, country_code = countryCode, mobile_code = phoneCode)
            }

            val result = RouterRepository.instant.doConfirmCountryCode(loginAccount)

            if (result.code == 0) {
                Utils.setUid(result.data?.uid!!)
                val sp = SPUtil.get()
                //保存历史账号，用于输入账号时显示
                sp.addHistoryAccount(accountOrPhone)

                sp.saveLoginAccount(accountOrPhone)

                sp.saveThirdLogin(false)
                sp.removeKey("third_type")

                sp.saveAccessToken(result.data?.access_token!!)
                sp.saveCloudToken(result.data?.cloud_token ?: "")
                sp.saveAccountId(result.data?.uid!!)
                sp.saveLoginStatus(true)

                _loginStatus.postValue(true)
            } else {
                if (result.code != 100421) { //密码错误
                    timeFlow(viewModelScope, 2 * 1000) {
                        doAccountLoginAutoTask(accountOrPhone, pwd, countryCode, phoneCode)
                    }
                }
            }

            result
        }
    }

    fun doAccountLoginAutoTask(accountOrPhone: String, pwd: String, countryCode: String, phoneCode: String) {
        launchLogin {
            val isGetServerOK = HttpRequestPupService.instant.getDomainByCountryCode(accountOrPhone, countryCode, null, false)

            if (!isGetServerOK) {
                timeFlow(viewModelScope, 2 * 1000) {
                    doAccountLoginAutoTask(accountOrPhone, pwd, countryCode, phoneCode)
                }

                return@launchLogin BaseResponse()
            }

            XLog.d("加密密码 ==== *** ")
            val deviceId = SPUtil.get().deviceId
            val language = PhoneUtil.getLanguage()
            val timezone = PhoneUtil.getTimezone()

            SPUtil.get().saveAccountPassword(pwd)

            val clientId = SPUtil.get().pushToken ?: ""

            val loginAccount = if (RegexUtil.isOnlyNumber(accountOrPhone)) {
                LoginAccount(pwd, deviceId, clientId, language, timezone, phone = accountOrPhone, country_code = countryCode, mobile_code = phoneCode)
            } else {
                LoginAccount(pwd, deviceId, clientId, language, timezone, email = accountOrPhone, country_code = countryCode, mobile_code = phoneCode)
            }

            val result = RouterRepository.instant.doLoginAccount(loginAccount)

            when (result.code) {
                0 -> {
                    Utils.setUid(result.data?.uid!!)
                    val sp = SPUtil.get()
                    //保存历史账号，用于输入账号时显示
                    sp.addHistoryAccount(accountOrPhone)

                    sp.saveLoginAccount(accountOrPhone)

                    sp.saveThirdLogin(false)
                    sp.removeKey("third_type")

                    sp.saveAccessToken(result.data?.access_token!!)
                    sp.saveCloudToken(result.data?.cloud_token ?: "")
                    sp.saveAccountId(result.data?.uid!!)
                    sp.saveLoginStatus(true)

                    _loginStatus.postValue(true)
                }
                100421 -> {//密码错误
                }
                100422 -> {//帐号或密码错误
                }
                100448 -> {//重复登录
                }
                100449 -> {//Need check locale
                    //请求需要二次确认地区的接口
                    doConfirmCountryCode(accountOrPhone, pwd, countryCode, phoneCode)
                }
                else -> {
                    timeFlow(viewModelScope, 2 * 1000) {
                        doAccountLoginAutoTask(accountOrPhone, pwd, countryCode, phoneCode)
                    }
                }
            }

            result
        }
    }

    // 在 viewModelScope 中执行登录请求
    private fun launchLogin(block: suspend () -> BaseResponse<LoginResp>) {
        viewModelScope.launch { block() }
    }

}
