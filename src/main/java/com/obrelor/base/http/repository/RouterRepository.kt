package com.obrelor.base.http.repository

import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.AppVersion
import com.obrelor.base.bean.router.BindInfoResp
import com.obrelor.base.bean.router.CodeGet
import com.obrelor.base.bean.router.CodeResp
import com.obrelor.base.bean.router.StopUpdateResp
import com.obrelor.base.bean.router.UpgradeInfo
import com.obrelor.base.bean.router.UserInfoResp
import com.obrelor.base.bean.router.UserPrivacy
import com.obrelor.base.bean.router.UserProtocol
import com.obrelor.base.http.HttpsCertReqBean
import com.obrelor.base.http.HttpsCertResBean
import com.obrelor.base.http.RetrofitManager
import com.obrelor.base.http.StopUpdateServerRouter
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.router.network.net.util.SPUtil

/**
 * Cloud calls that return BaseResponse from the service. Only the stop-update call adds a key
 * check before its request.
 */
class RouterRepository {
    suspend fun getStopUpdate(currentServerUrl: String): BaseResponse<StopUpdateResp> {
        // With no cross server for this URL and build flag, an empty BaseResponse is returned and
        // no request is made.
        val crossServerUrl = StopUpdateServerRouter.getCrossServerUrl(
            currentServerUrl,
            SPUtil.get().isReleaseFlag
        ) ?: return BaseResponse()
        XLog.d(
            "StopUpdate request: current=" + currentServerUrl + ", cross=" + crossServerUrl
        )
        // The request carries the MD5 of the key stored locally for the cross server.
        val httpsCertReq = HttpsCertReqBean(
            crossServerUrl,
            EncryptUtil.md5Encrypt(BusinessUtil.getRequestDomainCert(crossServerUrl))
        )
        val respBase: BaseResponse<HttpsCertResBean> = getDomainPubKey(httpsCertReq)
        // Store the new public key for the cross server when the backend reports an update
        if (respBase.code == 0) {
            val httpsCertRespBean = respBase.data
            // The comparison with true also covers a null data body.
            if (httpsCertRespBean?.need_update == true) {
                BusinessUtil.putRequestDomainCert(
                    crossServerUrl,
                    httpsCertRespBean.pubkey_new
                )
            }
        }
        // This request is sent whether or not the key check succeeded; a nonzero code only leaves
        // the stored key unchanged.
        return RetrofitManager.getStopUpdateCloudImp(crossServerUrl).getStopUpdate()
    }

    suspend fun getThirdBind(): BaseResponse<List<BindInfoResp>> {
        return RetrofitManager.getRouterCloudImp().getThirdBind()
    }

    suspend fun getUnreadMessage(): BaseResponse<Map<String, Int>> {
        return RetrofitManager.getRouterCloudImp().getUnreadMessage()
    }

    suspend fun getUpgradeProcess(body: List<String>): BaseResponse<UpgradeInfo> {
        return RetrofitManager.getRouterCloudImp().getUpgradeProcess(body)
    }

    suspend fun getUserInfo(loginStyle: String): BaseResponse<UserInfoResp> {
        return RetrofitManager.getRouterCloudImp().getUserInfo(loginStyle)
    }

    suspend fun getUserPrivacy(lan: String, ver: String): BaseResponse<UserPrivacy> {
        return RetrofitManager.getRouterCloudImp().getUserPrivacy(lan, ver)
    }

    suspend fun getUserProtocol(lan: String, ver: String): BaseResponse<UserProtocol> {
        return RetrofitManager.getRouterCloudImp().getUserProtocol(lan, ver)
    }

    suspend fun getVerifyCode(body: CodeGet): BaseResponse<CodeResp> {
        return RetrofitManager.getRouterCloudImp().getVerifyCode(body)
    }

    suspend fun getVersionNumbers(version: String, language: String): BaseResponse<AppVersion> {
        return RetrofitManager.getRouterCloudImp().getVersionNumbers(version, language = language)
    }

}
