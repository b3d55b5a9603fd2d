/*
 * Wraps the router cloud HTTP API in one repository whose suspend methods each pass a request
 * lambda to doRequest from BaseRepository and return what that call yields. The lambdas call
 * top-level ...Request functions. Most of them get the Retrofit service from RetrofitManager and
 * forward their arguments unchanged. The stop-update check is different: it maps the current
 * server to a cross server, asks this same repository for that server's public key status, stores
 * a new key when the reply says so, and then queries the cross server. Callers reach the one
 * shared instance through getInstant or instant, because the constructor is private.
 */
package com.obrelor.base.http.repository

import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseRepository
import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.APPAccessResp
import com.obrelor.base.bean.router.AcceptShare
import com.obrelor.base.bean.router.AccountBind
import com.obrelor.base.bean.router.AccountCheck
import com.obrelor.base.bean.router.AccountCheckResp
import com.obrelor.base.bean.router.AccountClose
import com.obrelor.base.bean.router.AccountInvite
import com.obrelor.base.bean.router.AddNoDisturbDevice
import com.obrelor.base.bean.router.AlexaAppInfo
import com.obrelor.base.bean.router.AlexaBindInfo
import com.obrelor.base.bean.router.AppAuthorizeAlexa
import com.obrelor.base.bean.router.AppVersion
import com.obrelor.base.bean.router.BatchUpgradeProcessData
import com.obrelor.base.bean.router.BatchUpgradeReadRequest
import com.obrelor.base.bean.router.BindAccountResp
import com.obrelor.base.bean.router.BindCheckResp
import com.obrelor.base.bean.router.BindInfoResp
import com.obrelor.base.bean.router.BindMqttDev
import com.obrelor.base.bean.router.ChangePassword
import com.obrelor.base.bean.router.ClearMark
import com.obrelor.base.bean.router.CloudDeviceResp
import com.obrelor.base.bean.router.CodeCheck
import com.obrelor.base.bean.router.CodeGet
import com.obrelor.base.bean.router.CodeResp
import com.obrelor.base.bean.router.CustomerServiceConf
import com.obrelor.base.bean.router.DeviceBindInfo
import com.obrelor.base.bean.router.DeviceFirmware
import com.obrelor.base.bean.router.DevicePermission
import com.obrelor.base.bean.router.DoMainReq
import com.obrelor.base.bean.router.FirmwareOldQuery
import com.obrelor.base.bean.router.FirmwareQuery
import com.obrelor.base.bean.router.FirmwareResult
import com.obrelor.base.bean.router.HelpAndFeedback
import com.obrelor.base.bean.router.HelpDetail
import com.obrelor.base.bean.router.HelpReq
import com.obrelor.base.bean.router.HelpRes
import com.obrelor.base.bean.router.Language
import com.obrelor.base.bean.router.LoginAccount
import com.obrelor.base.bean.router.LoginCode
import com.obrelor.base.bean.router.LoginResp
import com.obrelor.base.bean.router.LoginThird
import com.obrelor.base.bean.router.Message
import com.obrelor.base.bean.router.MonthlyReport
import com.obrelor.base.bean.router.MsgGroup
import com.obrelor.base.bean.router.MsgGroupList
import com.obrelor.base.bean.router.MsgNotifySwitch
import com.obrelor.base.bean.router.MyAccept
import com.obrelor.base.bean.router.MyFeedback
import com.obrelor.base.bean.router.MyShare
import com.obrelor.base.bean.router.NoDisturbConfig
import com.obrelor.base.bean.router.OSSToken
import com.obrelor.base.bean.router.PhoneModel
import com.obrelor.base.bean.router.Push
import com.obrelor.base.bean.router.QuestBindAccount
import com.obrelor.base.bean.router.QuestionClassify
import com.obrelor.base.bean.router.QuitShare
import com.obrelor.router.bean.SharedOption
import com.obrelor.base.bean.router.ReadMsg
import com.obrelor.base.bean.router.ResetPasswd
import com.obrelor.base.bean.router.Revoke
import com.obrelor.base.bean.router.RouterTypeSupport
import com.obrelor.base.bean.router.StopUpdateResp
import com.obrelor.base.bean.router.ThirdBind
import com.obrelor.base.bean.router.TokenRefresh
import com.obrelor.base.bean.router.UpdateAlexaDevice
import com.obrelor.base.bean.router.UpgradeDetailQueryReq
import com.obrelor.base.bean.router.UpgradeInfo
import com.obrelor.base.bean.router.UserInfo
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
import java.util.HashMap
import okhttp3.MultipartBody

/**
 * Every public method is an expression body around doRequest, so its return type is inferred from
 * doRequest and the lambda's BaseResponse type. Changing the signature of a ...Request function
 * changes the matching public method's type with no edit in this class.
 */
class RouterRepository private constructor() : BaseRepository() {
    companion object {
        /**
         * Holds the instance once it is built. It is only ever assigned inside getRouterInstant
         * and never cleared, so the first instance serves every later caller.
         */
        private var routerInstant: RouterRepository? = null

        //懒加载单例
        private fun getRouterInstant(): RouterRepository? {
            // Builds the instance only on the first call. This check takes no lock of its own. Its
            // only caller, getInstant, is @Synchronized on the companion, so two threads cannot
            // both see null and build two instances.
            if (routerInstant == null) {
                routerInstant = RouterRepository()
            }
            // Declared nullable even though the branch above guarantees a value at this point.
            // getInstant asserts non-null with !!.
            return routerInstant
        }

        /**
         * The companion lock is taken on every call, including calls made after the instance
         * already exists.
         */
        @Synchronized
        fun getInstant(): RouterRepository = getRouterInstant()!!

        /**
         * Property-style access to the same singleton, for callers that read instant instead of
         * calling getInstant.
         */
        val instant: RouterRepository
            @JvmName("instant") get() = getInstant()
    }

    //app权限
    suspend fun getAppAccess(map: HashMap<String, Any>) = doRequest { getAppAccessRequest(map) }

    //查询是否停止更新
    suspend fun getStopUpdate(currentServerUrl:String) = doRequest { getStopUpdateRequest(currentServerUrl,this) }

    //根据用户id获得mqtt相关信息
    suspend fun getCloudDevs(uuid: String) =
        doRequest { getCloudDevsRequest(uuid) }

    //解绑mqtt设备
    suspend fun unbindMqttDev(body: BindMqttDev) = doRequest { unbindMqttDevRequest(body) }

    //绑定mqtt设备
    suspend fun bindMqttDev(body: BindMqttDev) = doRequest { bindMqttDevRequest(body) }

    //获取在线客服配置信息
    suspend fun getOnlineCustomerServiceSettingInfo(params: Map<String, String>) =
        doRequest { getOnlineCustomerServiceSettingInfoRequest(params) }

    //首次登陆设置账号密码
    suspend fun setFirstPwd(map: HashMap<String, Any>) =
        doRequest { setFirstPwdRequest(map) }

    //修改登陆密码
    suspend fun changePasswd(body: ChangePassword) = doRequest { changePasswdRequest(body) }

    //校验密码
    suspend fun doVerifyPwd(pwd: String) = doRequest { doVerifyPwdRequest(pwd) }

    //绑定账号
    suspend fun doBindAccount(body: AccountBind) = doRequest { doBindAccountRequest(body) }

    //检测绑定
    suspend fun doCheckBind(body: UserInfo) = doRequest { doCheckBindRequest(body) }



    //获取第三方绑定信息
    suspend fun getThirdBind() = doRequest { getThirdBindRequest() }

    //获取绑定信息
    suspend fun getBindAccount(body:QuestBindAccount) = doRequest { getBindAccountRequest(body) }

    //获取OSS临时密钥
    suspend fun getOSSToken() = doRequest { getOSSTokenRequest() }

    //注销登录
    suspend fun doLoginOut() = doRequest { doLoginOutRequest() }

    //注销账号
    suspend fun closeAccount(body: AccountClose) = doRequest { closeAccountRequest(body) }

    //重置密码
    suspend fun resetPasswd(body: ResetPasswd) = doRequest { resetPasswdRequest(body) }

    //解绑第三方
    suspend fun doUnbindThird(body: ThirdBind) = doRequest { doUnbindThirdRequest(body) }

    //绑定第三方
    suspend fun doBindThird(body: ThirdBind) = doRequest { doBindThirdRequest(body) }

    //编辑用户信息
    suspend fun editUserInfo(body: UserInfo) = doRequest { editUserInfoRequest(body) }


    //获取用户信息
    suspend fun getUserInfo(loginStyle: String = "") =
        doRequest { getUserInfoRequest(loginStyle) }




    //刷新Token
    suspend fun doTokenRefresh(body: TokenRefresh) = doRequest { doTokenRefreshRequest(body) }

    //忘记密码
    suspend fun doForgetPwd(body: LoginAccount) = doRequest { doForgetPwdRequest(body) }

    //校验验证码
    suspend fun doCheckCode(body: CodeCheck) = doRequest { doCheckCodeRequest(body) }

    //获取验证码
    suspend fun getVerifyCode(body: CodeGet) = doRequest { getVerifyCodeRequest(body) }

    //注册账号
    suspend fun doRegisterAccount(body: LoginAccount) = doRequest { doRegisterAccountRequest(body) }

    //三方登录
    suspend fun doThirdLogin(body: LoginThird) = doRequest { doThirdLoginRequest(body) }

    //验证码登录
    suspend fun doCodeLogin(body: LoginCode) = doRequest { doCodeLoginRequest(body) }

    //获取注销账号提示信息
    suspend fun getCancelNotice() = doRequest { getCancelNoticeRequest() }

    //账号检测
    suspend fun doCheckAccount(body: AccountCheck) = doRequest { doCheckAccountRequest(body) }

    //账号登录
    suspend fun doLoginAccount(body: LoginAccount) = doRequest { doLoginAccountRequest(body) }

    //二次确认国家码
    suspend fun doConfirmCountryCode(body: LoginAccount) =
        doRequest { doConfirmCountryCodeRequest(body) }

    //根据国家码获取域名
    suspend fun getDomainByCountryCode(body: DoMainReq) =
        doRequest { getDomainByCountryCodeRequest(body) }

    //获取在线客服配置
    suspend fun getOnlineCustomerServiceSetting() =
        doRequest { getOnlineCustomerServiceSettingRequest() }

    //根据产品型号获取图片集合
    suspend fun getDeviceImageByProducts(body: Map<String, List<String>>) =
        doRequest { getDeviceImageByProductsRequest(body) }

    //修改设备备注名称
    suspend fun modifyDeviceName(params: Map<String, Any>) =
        doRequest { modifyDeviceNameRequest(params) }

    //获取通用图片机型
    suspend fun getCommonImageModels() = doRequest { getCommonImageModelsRequest() }

    //获取消息推送机型列表
    suspend fun getPushModels() = doRequest { getPushModelsRequest() }

    //获取设备绑定信息
    suspend fun getDeviceBindInfo(sn_or_mac:String) = doRequest { getDeviceBindInfoRequest(sn_or_mac) }

    //根据旧账号获取第三方ID
    suspend fun getOldAccountThirdId(oldAccount : String) = doRequest { getOldAccountThirdIdRequest(oldAccount) }

    //获取域名公钥
    suspend fun getDomainPubKey(body: HttpsCertReqBean) = doRequest { getDomainPubKeyRequest(body) }

    //上传手机品牌和型号
    suspend fun reportPhoneModel(body: PhoneModel) = doRequest { reportPhoneModelRequest(body) }

    //上传日志
    suspend fun uploadKeyLog(part: List<MultipartBody.Part>) = doRequest { uploadKeyLogRequest(part) }

    //隐私政策
    suspend fun getUserPrivacy(lan:String,ver:String) = doRequest { getUserPrivacyRequest(lan,ver) }

    //用户协议
    suspend fun getUserProtocol(lan:String,ver:String) = doRequest { getUserProtocolRequest(lan,ver) }

    //获取AppCode
    suspend fun getAppCode(body : AppAuthorizeAlexa) = doRequest { getAppCodeRequest(body) }

    //更新AlexaDevice
    suspend fun updateAlexDevice(map : UpdateAlexaDevice) = doRequest { updateAlexDeviceRequest(map) }

    //亚马逊解绑
    suspend fun unlinkAlexa(map : Map<String,String>) = doRequest { unlinkAlexaRequest(map) }

    //上传Alexa授权码
    suspend fun uploadAlexaCode(map : Map<String,String>) = doRequest { uploadAlexaCodeRequest(map) }

    //获取亚马逊应用url
    suspend fun getAlexaAppUrl(map : Map<String,String>) = doRequest { getAlexaAppUrlRequest(map) }

    //获取亚马逊应用绑定权限信息
    suspend fun getBindAlexaPermission(uuid : String) = doRequest { getBindAlexaPermissionRequest(uuid) }

    //获取设备的报表日期
    suspend fun getDeviceReportDate(sn : String) = doRequest { getDeviceReportDateRequest(sn) }

    //更新手机推送Token
    suspend fun updatePushToken(body: Push) = doRequest { updatePushTokenRequest(body) }

    //获取指定的月度报表
    suspend fun getMonthlyReport(sn: String, date : String) = doRequest { getMonthlyReportRequest(sn,date)  }

    //设备权限管理
    suspend fun manageDevicePermission(body: DevicePermission) = doRequest{manageDevicePermissionRequest(body)}

    //账号退出分享
    suspend fun quitShare(body: QuitShare) = doRequest{ quitShareRequest(body) }

    //取消分享
    suspend fun revoke(body: Revoke) = doRequest{ revokeRequest(body) }

    //邀请成员
    suspend fun accountInvite(body: AccountInvite) = doRequest{ accountInviteRequest(body) }

    //查询我的接受列表
    suspend fun myAcceptanceAccountList(uuid: String) = doRequest { myAcceptanceAccountListRequest(uuid) }

    //查询我的分享列表
    suspend fun myShareAccountList(uuid: String) = doRequest { myShareAccountListRequest(uuid) }

    //设备共享账号：列表、添加、删除
    suspend fun getSharedAccount(sn: String) = doRequest { getSharedAccountRequest(sn) }

    /**
     * Adds an account to a device's share list. SharedOption is imported from
     * com.obrelor.router.bean, unlike the other request bodies here, which come from
     * base.bean.router.
     */
    suspend fun addSharedAccount(body: SharedOption) = doRequest { addSharedAccountRequest(body) }

    /**
     * Removes a shared account using the same SharedOption body type as addSharedAccount.
     */
    suspend fun delSharedAccount(body: SharedOption) = doRequest { delSharedAccountRequest(body) }

    //接受分享邀请
    suspend fun acceptShare(body: AcceptShare) = doRequest{ acceptShareRequest(body) }

    //添加免打扰设备
    suspend fun addNoDisturbDevice(body: AddNoDisturbDevice) = doRequest { addNoDisturbDeviceRequest(body) }

    //保存消息中心免打扰配置
    suspend fun setNoDisturbConfig(body: NoDisturbConfig) = doRequest { setNoDisturbConfigRequest(body) }

    //查询消息中心免打扰配置
    suspend fun getNoDisturbConfig() = doRequest { getNoDisturbConfigRequest() }

    //设置消息推送开关
    suspend fun setMsgNotifySwitch(body: MsgNotifySwitch) = doRequest { setMsgNotifySwitchRequest(body) }

    //查询消息推送开关
    suspend fun getMsgNotifySwitch() = doRequest { getMsgNotifySwitchRequest() }

    //删除消息
    suspend fun deleteMessage(body: Map<String, Array<String>>) = doRequest { deleteMessageRequest(body) }

    //查询设备升级进度信息
    suspend fun getUpgradeProcess(body: List<String>) = doRequest { getUpgradeProcessRequest(body) }

    //批量查询老设备的新版本信息
    suspend fun queryOldFirmware(body : List<FirmwareOldQuery>) = doRequest { queryOldFirmwareRequest(body) }

    //查询新设备新版本信息
    suspend fun queryNewFirmware(body : FirmwareQuery) = doRequest { queryNewFirmwareRequest(body) }

    //查询Mesh设备新固件信息
    suspend fun queryMeshNewFirmware(sn : String) = doRequest { queryMeshNewFirmwareRequest(sn)}

    //查询批量升级进度信息
    suspend fun queryBatchUpgradeProcess(sn : String) = doRequest { queryBatchUpgradeProcessRequest(sn) }

    //标记批量升级信息为已读
    suspend fun markBatchUpgradeRead(body : BatchUpgradeReadRequest) = doRequest { markBatchUpgradeReadRequest(body) }

    //查询单个设备是否有新固件升级需求
    suspend fun queryUpgradeDetail(body : UpgradeDetailQueryReq) = doRequest { queryUpgradeDetailRequest(body) }

    //根据分组ID获取消息列表
    suspend fun getMsgListByGroup(body: MsgGroup) = doRequest { getMsgListByGroupRequest(body) }

    //标记消息为已读
    suspend fun markRead(body: ReadMsg) = doRequest { markReadRequest(body) }

    //标记所有消息为已读
    suspend fun markAllRead(body: ClearMark) = doRequest { markAllReadRequest(body) }

    //切换语言
    suspend fun switchLanguage(language: Language) = doRequest { switchLanguageRequest(language) }

    //获取消息列表
    suspend fun getMessageList() = doRequest { getMessageListRequest() }

    //获取未读消息总数
    suspend fun getUnreadMessage() = doRequest { getUnreadMessageRequest() }

    //在线反馈
    suspend fun goFeedback(body: MyFeedback) = doRequest { goFeedbackRequest(body) }

    //更新消息状态
    suspend fun scanMsg(msgId: Long) = doRequest { scanMsgRequest(msgId) }

    //查询帮助中心详细信息
    suspend fun getHelpDetail(id: Long, lang: String) = doRequest { getHelpDetailRequest(id,lang) }

    //查询帮助中心信息
    suspend fun getHelpList(body: HelpReq) = doRequest { getHelpListRequest(body) }

    //查询FAQ解决方案
    suspend fun getQuestions(body: HelpAndFeedback) = doRequest {
       // The whole HelpAndFeedback body is forwarded as is. The FAQ result comes back through
       // doRequest like every other call.
       getQuestionsRequest(body)
    }

    //查询版本信息
    suspend fun getVersionNumbers(version: String,language: String) = doRequest {
        // The two strings are passed in the order version, then language. getVersionNumbersRequest
        // swaps neither of them.
        getVersionNumbersRequest(version,language)
    }
}

/**
 * Runs the stop-update query against a cross server rather than the current one. The repository is
 * passed in so the public key check can go through getDomainPubKey and therefore through
 * doRequest. The steps are: resolve the cross URL, refresh its stored public key if needed, then
 * call the stop-update service built for that URL.
 */
suspend fun getStopUpdateRequest(currentServerUrl: String, repository: RouterRepository): BaseResponse<StopUpdateResp> {
    // The cross server depends on the current URL and on the release flag stored in SPUtil. When
    // no cross server is found, the function returns a freshly constructed BaseResponse. In that
    // case no key lookup and no stop-update call are made.
    val crossServerUrl = StopUpdateServerRouter.getCrossServerUrl(
        currentServerUrl,
        SPUtil.get().isReleaseFlag()
    ) ?: return BaseResponse()
    // Logs both URLs so that the mapping chosen for each request appears in the log.
    XLog.d(
        "StopUpdate request: current=" + currentServerUrl + ", cross=" + crossServerUrl
    )
    // Sends the cross server URL together with the MD5 of the certificate string stored for that
    // domain. This lets the backend compare the stored copy with the current one.
    val httpsCertReq = HttpsCertReqBean(
        crossServerUrl,
        EncryptUtil.md5Encrypt(BusinessUtil.getRequestDomainCert(crossServerUrl))
    )
    // This call goes back through the repository's doRequest. The key refresh below therefore
    // depends on the code and data returned after that wrapper has run.
    val respBase: BaseResponse<HttpsCertResBean> = repository.getDomainPubKey(httpsCertReq)
    // Store the new public key for the cross server when the backend reports an update
    if (respBase.code == 0) {
        // Only a response with code 0 is trusted for a key update. With any other code the stored
        // key stays as it was, and the stop-update call still runs.
        val httpsCertRespBean = respBase.data
        // A data value that is null, or a need_update that is false or null, skips the store. For
        // example, code 0 with need_update true stores pubkey_new, while code 0 with need_update
        // false stores nothing.
        if (httpsCertRespBean?.need_update == true) {
            // The new key is stored under the cross server URL, the same key used to read the
            // certificate above. It is therefore replaced before the stop-update service for that
            // URL is built below.
            BusinessUtil.putRequestDomainCert(
                crossServerUrl,
                httpsCertRespBean.pubkey_new
            )
        }
    }
    // This runs whether or not the key lookup succeeded. The service is obtained per URL from
    // RetrofitManager, so the request targets the cross server and not the app's usual router
    // service.
    return RetrofitManager.getStopUpdateCloudImp(crossServerUrl).getStopUpdate()
}

/**
 * Fetches the list of third-party bindings. It takes no arguments and returns a mutable list of
 * BindInfoResp.
 */
suspend fun getThirdBindRequest(): BaseResponse<MutableList<BindInfoResp>> {
    return RetrofitManager.getRouterCloudImp().getThirdBind()
}

/**
 * The unread counts come back as a map from String to Int instead of a bean type.
 */
suspend fun getUnreadMessageRequest(): BaseResponse<Map<String, Int>> {
    return RetrofitManager.getRouterCloudImp().getUnreadMessage()
}

/**
 * Sends the list of strings as the request body and returns the upgrade progress as an
 * UpgradeInfo.
 */
suspend fun getUpgradeProcessRequest(body: List<String>): BaseResponse<UpgradeInfo> {
    return RetrofitManager.getRouterCloudImp().getUpgradeProcess(body)
}

/**
 * An empty loginStyle is what the public getUserInfo passes when the caller gives no login style.
 */
suspend fun getUserInfoRequest(loginStyle: String): BaseResponse<UserInfoResp> {
    return RetrofitManager.getRouterCloudImp().getUserInfo(loginStyle)
}

/**
 * The language and version strings are forwarded in the same order to fetch the privacy policy.
 */
suspend fun getUserPrivacyRequest(lan: String, ver: String): BaseResponse<UserPrivacy> {
    return RetrofitManager.getRouterCloudImp().getUserPrivacy(lan, ver)
}

/**
 * Same argument order as the privacy request, but this one returns the user protocol.
 */
suspend fun getUserProtocolRequest(lan: String, ver: String): BaseResponse<UserProtocol> {
    return RetrofitManager.getRouterCloudImp().getUserProtocol(lan, ver)
}

/**
 * Forwards the CodeGet body and returns a CodeResp.
 */
suspend fun getVerifyCodeRequest(body: CodeGet): BaseResponse<CodeResp> {
    return RetrofitManager.getRouterCloudImp().getVerifyCode(body)
}

/**
 * The language argument is passed by name to the service call. Reordering the service's parameters
 * would still bind it correctly, while version is matched by position.
 */
suspend fun getVersionNumbersRequest(version: String, language: String): BaseResponse<AppVersion> {
    return RetrofitManager.getRouterCloudImp().getVersionNumbers(version, language = language)
}
