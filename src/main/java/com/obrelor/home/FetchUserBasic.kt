/*
 * Loads the signed-in user's basic profile. On code 0 it saves the fields to preferences, records
 * the login account, and triggers follow-on actions on the shared view model: an Alexa entry
 * signal or a warning toast, the customer-service settings request, and a delayed move to the AI
 * screen. On failure it schedules model.getUserBasic() again through timeFlow, using
 * model.currentGetBasicCount as the attempt counter shared across calls.
 */
package com.obrelor.home

import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.base.BaseResponse
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.UserInfoResp
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.widget.TToast
import com.obrelor.router.network.net.data.AccountBean
import com.obrelor.router.network.net.util.LocalDataUtils

suspend fun fetchUserBasic(
    thirdType: String,
    model: TendaMainViewModel
): BaseResponse<UserInfoResp> {
    return RouterRepository.getInstant().getUserInfo(thirdType).also { response ->
        if (response.code == 0) {
            // Resetting the counter on success lets a later failure start a fresh series of
            // retries.
            model.currentGetBasicCount = 0
            val user = response.data
            // Missing data or fields are saved as empty strings, so earlier stored values are
            // overwritten rather than kept.
            SPUtil.get().saveAccountId(user?.uid ?: "")
            SPUtil.get().saveEmail(user?.email ?: "")
            SPUtil.get().savePhone(user?.phone ?: "")
            SPUtil.get().saveAccountPassword(user?.password ?: "")
            SPUtil.get().saveEncryptMode(user?.encrypt_mode ?: "")
            SPUtil.get().saveLoginCountryCode(user?.country_code ?: "")
            SPUtil.get().saveLoginPhoneCode(user?.phone_code ?: "")
            // The account is built from the preferences just written, so it reflects this
            // response.
            LocalDataUtils.saveLoginUser(
                AccountBean(
                    SPUtil.get().accountId,
                    SPUtil.get().phone,
                    SPUtil.get().email
                )
            )
            if (SPUtil.get().getIsAlexaEnter() && SPUtil.get().isLogin) {
                // Only non-inland login country codes get the Alexa entry signal; inland codes get
                // the not-supported warning instead.
                if (!PhoneUtil.isInlandByCountryCode(SPUtil.get().loginCountryCode)) {
                    model._alexaEnter.postValue(true)
                } else {
                    val notSupport =
                        BaseApplication.get().getString(com.obrelor.resource.R.string.third_plat_form_alexa_not_support)
                    TToast.showToastWarning(notSupport)
                }
            }
            model.getOnlineCustomerServiceSetting()
            if (BusinessUtil.isClickAiToLogin && SPUtil.get().isLogin) {
                // The flag is cleared inside the one-second delayed block before navigating, so
                // one flag set leads to one navigation.
                timeFlow(model.viewModelScope, 1000) {
                    BusinessUtil.isClickAiToLogin = false
                    ARouter.getInstance().build("/home/module/ai/main").navigation()
                }
            }
        } else {
            // Retry up to three times, one second apart
            if (model.currentGetBasicCount < 3) {
                model.currentGetBasicCount += 1
                timeFlow(model.viewModelScope, 1000) {
                    model.getUserBasic()
                }
            } else {
                // Counts 0, 1 and 2 each schedule a retry, so the fourth failure in a row reaches
                // this branch, resets the counter and schedules nothing.
                model.currentGetBasicCount = 0
            }
        }
    }
}
