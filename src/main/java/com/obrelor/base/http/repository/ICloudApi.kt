/*
 * Declares the cloud HTTP endpoints the app calls, as a Retrofit service interface. They cover
 * login and registration, passwords and third-party binding, firmware and app upgrade queries,
 * push messages and do-not-disturb, help and feedback, device sharing, Alexa linking and domain
 * lookup. Retrofit turns each annotated suspend method into a request built from its path, query,
 * body or multipart parameters and returns the decoded reply, so callers need a coroutine and
 * never handle HTTP directly. Every method except getAdvertInfo decodes into BaseResponse wrapping
 * a payload type, while getAdvertInfo decodes straight into AdvertBean. The interface keeps no
 * state.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.APPAccessResp
import com.obrelor.base.bean.router.AcceptShare
import com.obrelor.base.bean.router.AccountBind
import com.obrelor.base.bean.router.AccountCheck
import com.obrelor.base.bean.router.AccountCheckResp
import com.obrelor.base.bean.router.AccountClose
import com.obrelor.base.bean.router.AccountInvite
import com.obrelor.base.bean.router.AddNoDisturbDevice
import com.obrelor.base.bean.router.AdvertBean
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
import com.obrelor.base.bean.router.CloudVoiceResp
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
import com.obrelor.router.bean.SharedAccountBean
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

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ICloudApi {

    /**
     * 登录态检查
     */
    @POST("/td/td-user-api/internal/index/check/v1")
    suspend fun doCheckAccount(@Body body: AccountCheck): BaseResponse<AccountCheckResp>

    /**
     * 第三方登录
     */
    @POST("/td/td-user-api/internal/login/grant/v1")
    suspend fun doThirdLogin(@Body body: LoginThird): BaseResponse<LoginResp>

    /**
     * 验证码登录
     */
    @POST("/td/td-user-api/internal/login/code/v1")
    suspend fun doCodeLogin(@Body body: LoginCode): BaseResponse<LoginResp>

    /**
     * 手机号/邮箱登录
     */
    @POST("/td/td-user-api/internal/login/password/v1")
    suspend fun doLoginAccount(@Body body: LoginAccount): BaseResponse<LoginResp>

    /**
     * 绑定后登录
     */
    @POST("/td/td-user-api/internal/login/confirm/v1")
    suspend fun doConfirmCountryCode(@Body body: LoginAccount): BaseResponse<LoginResp>

    /**
     * 重置密码
     */
    @POST("/td/td-user-api/internal/login/forget/v1")
    suspend fun doForgetPwd(@Body body: LoginAccount): BaseResponse<LoginResp>

    /**
     * 刷新token
     */
    @POST("/td/td-user-api/internal/index/refresh/v1")
    suspend fun doRefreshToken(@Body body: TokenRefresh): BaseResponse<LoginResp>

    /**
     * 注册
     */
    @POST("/td/td-user-api/internal/register/v1")
    suspend fun doRegisterAccount(@Body body: LoginAccount): BaseResponse<LoginResp>

    /**
     * 退出
     */
    @GET("/td/td-user-api/internal/user/logout/v1")
    suspend fun doLoginOut(): BaseResponse<Any>

    /**
     * 获取验证码
     */
    @POST("/td/td-user-api/internal/code/send/v1")
    suspend fun getVerifyCode(@Body body: CodeGet): BaseResponse<CodeResp>

    /**
     * 验证码校验
     */
    @POST("/td/td-user-api/internal/code/check/v1")
    suspend fun doCheckCode(@Body body: CodeCheck): BaseResponse<Any>

    /**
     * 第三方绑定
     */
    @POST("/td/td-user-api/internal/user/bind/v1")
    suspend fun doBindThird(@Body body: ThirdBind): BaseResponse<Any>

    /**
     * 解除绑定
     */
    @POST("/td/td-user-api/internal/user/unbind/v1")
    suspend fun doUnbindThird(@Body body: ThirdBind): BaseResponse<Any>

    /**
     * 账号校验
     */
    @POST("/td/td-user-api/internal/user/bind/checkAccount/v1")
    suspend fun doCheckBind(@Body body: UserInfo): BaseResponse<BindCheckResp>

    /**
     * 用户绑定
     */
    @POST("/td/td-user-api/internal/user/bindAccount/v1")
    suspend fun doBindAccount(@Body body: AccountBind): BaseResponse<Any>

    /**
     * 获取用户信息
     */
    @GET("/td/td-user-api/internal/user/info/v1")
    suspend fun getUserInfo(@Query("login_style") style: String? = null): BaseResponse<UserInfoResp>

    /**
     * 编辑用户信息
     */
    @POST("/td/td-user-api/internal/user/edit/v1")
    suspend fun editUserInfo(@Body body: UserInfo): BaseResponse<Any>

    /**
     * 验证密码
     */
    @GET("/td/td-user-api/internal/user/check/pw/v1")
    suspend fun doVerifyPwd(@Query("password") passwd: String): BaseResponse<Any>

    /**
     * 修改密码
     */
    @POST("/td/td-user-api/internal/user/edit/pw/v1")
    suspend fun changePasswd(@Body body: ChangePassword): BaseResponse<Any>

    /**
     * 设置新密码
     */
    @POST("/td/td-user-api/internal/user/password/edit/v1")
    suspend fun resetPasswd(@Body body: ResetPasswd): BaseResponse<Any>

    /**
     * 首次绑定 后设置密码
     */
    @GET("/td/td-user-api/internal/user/init/pw/v1")
    suspend fun setFirstPasswd(
        @QueryMap map: HashMap<String, Any>
    ): BaseResponse<Any>

    /**
     * 注销账号
     */
    @POST("/td/td-user-api/internal/user/cancel/v1")
    suspend fun closeAccount(@Body body: AccountClose): BaseResponse<Any>

    /**
     * 注销状态
     */
    @GET("/td/td-user-api/internal/user/cancel/notice/v1")
    suspend fun getCancelNotice(): BaseResponse<Map<String, Long>>

    /**
     * 获取三方绑定信息
     */
    @GET("/td/td-user-api/internal/user/bind/list/v1")
    suspend fun getThirdBind(): BaseResponse<MutableList<BindInfoResp>>

    /**
     * 获取旧账号的三方ID
     */
    @GET("/td/td-user-api/internal/old-account/third-id/v1")
    suspend fun getOldAccountThirdId(@Query("account") oldAccount: String): BaseResponse<Map<String, String>>

    /**
     * 获取路由器类型
     */
    @GET("/tdwifi/tdwifi-app-aggr-api/device-common-image-model/info/v1")
    suspend fun getCommonImageModels(
    ): BaseResponse<RouterTypeSupport>

    /**
     * 固件升级
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/upgrade/batch/v1")
    suspend fun queryDeviceFirmware(@Body body: FirmwareQuery): BaseResponse<FirmwareResult>

    /**
     * 版本号查询
     */
    @GET("/tdwifi/tdwifi-app-aggr-api/app-upgrade/info/v1")
    suspend fun getVersionNumbers(
        @Query("version") version: String,
        @Query("platform") platform: String = "Android",
        @Query("language") language: String = "zh-CN"
    ): BaseResponse<AppVersion>

    /**
     * 获取在线客服状态
     */
    @GET("/tdwifi/tdwifi-app-aggr-api/customer-service/status/v1")
    suspend fun getOnlineCustomerServiceSetting(): BaseResponse<Map<String, Boolean>>

    /**
     * 获取在线客服配置
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/customer-service/customer-config/info/v1")
    suspend fun getOnlineCustomerServiceSettingInfo(@Body params: Map<String, String>): BaseResponse<CustomerServiceConf>

    /**
     * 用户协议
     */
    @GET("/tdwifi/tdwifi-app-aggr-api/user-protocol/info/v1")
    suspend fun getUserProtocol(
        @Query("language") lang: String,
        @Query("protocol_version") version: String,
        @Query("platform") platform: String = "android"
    ): BaseResponse<UserProtocol>


    /**
     * 隐私保护政策
     */
    @GET("/tdwifi/tdwifi-app-aggr-api/user-privacy/info/v1")
    suspend fun getUserPrivacy(
        @Query("language") lang: String,
        @Query("privacy_version") version: String,
        @Query("platform") platform: String = "android"
    ): BaseResponse<UserPrivacy>

    /**
     * 反馈获取
     */
    @POST("/td/td-edge-api/help/category/list/v1")
    suspend fun getQuestions(@Body body: HelpAndFeedback): BaseResponse<List<QuestionClassify>>

    /**
     * 意见反馈
     */
    @POST("/td/td-edge-api/feedback/commit/v2")
    suspend fun goFeedback(@Body body: MyFeedback): BaseResponse<Boolean>


    /**
     * 更新推送token
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/user-push-token/update/v1")
    suspend fun updatePushToken(@Body body: Push): BaseResponse<Map<String, String>>

    /**
     * 获取日志上传OSS的临时授权
     */
    @GET("/tdwifi/tdwifi-app-aggr-api/oss-bridge/sts-token/v1")
    suspend fun getOSSToken(): BaseResponse<OSSToken>

    /**
     * 获取推送状态
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/switch/get/v1")
    suspend fun getMsgNotifySwitch(): BaseResponse<MsgNotifySwitch>

    /**
     * 设置推送状态
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/switch/set/v1")
    suspend fun setMsgNotifySwitch(@Body body: MsgNotifySwitch): BaseResponse<Map<String, String>>

    /**
     * 支持推送的路由器型号
     */
    @GET("/tdwifi/tdwifi-app-aggr-api/app-msg/allow/push/model/v1")
    suspend fun getPushModels(): BaseResponse<Map<String, MutableList<String>>>

    /**
     * 获取消息列表
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/list/get/v1")
    suspend fun getMessageList(): BaseResponse<MutableList<Message>>

    /**
     * 获取未读总数
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/new-msg-count/get/v1")
    suspend fun getUnreadMessage(): BaseResponse<Map<String, Int>>

    /**
     * 删除消息
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/delete/v1")
    suspend fun deleteMessage(@Body body: Map<String, Array<String>>): BaseResponse<Map<String, String>>

    /**
     * 标记已读
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/mark-read/v1")
    suspend fun markRead(@Body body: ReadMsg): BaseResponse<Any>

    /**
     * 标记所有已读
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/mark-read-all/v1")
    suspend fun markAllRead(@Body body: ClearMark): BaseResponse<Map<String, String>>

    /**
     * 版本提示
     */
    @GET("/tdwifi/tdwifi-app-aggr-api/upgrade/single/v2")
    suspend fun queryMeshDeviceFirmware(@Query("sn") sn: String): BaseResponse<DeviceFirmware>

    /**
     * 老版本固件升级
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/upgrade/batch/new/v1")
    suspend fun queryOldFirmware(@Body body: List<FirmwareOldQuery>): BaseResponse<FirmwareResult>

    /**
     * 新版固件升级
     */
    @POST("/td/td-edge-api/upgrade/query-upgrade/v1")
    suspend fun queryUpgradeDetail(@Body body: UpgradeDetailQueryReq): BaseResponse<FirmwareResult>

    /**
     * 升级进度
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/upgrade/process/v1")
    suspend fun getUpgradeProcess(@Body body: List<String>): BaseResponse<UpgradeInfo>

    /**
     * 获取最新升级内容描述
     */
    @GET("/td/td-edge-api/stop_update/get/v1")
    suspend fun getStopUpdate(): BaseResponse<StopUpdateResp>

    /**
     * 上报手机型号
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/statistic/phone-model/report/v1")
    suspend fun reportPhoneModel(@Body body: PhoneModel): BaseResponse<Any>

    /**
     * 设置不打扰
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/no-disturb/set/v1")
    suspend fun setNoDisturbConfig(@Body body: NoDisturbConfig): BaseResponse<Map<String, String>>

    /**
     * 获取不打扰信息
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/no-disturb/get/v1")
    suspend fun getNoDisturbConfig(): BaseResponse<NoDisturbConfig>

    /**
     * 关键log上传
     */
    @Multipart
    @POST("/td/td-app-report-api/upload/compressed-file/v1")
    suspend fun uploadKeyLog(@Part file: List<MultipartBody.Part?>): BaseResponse<Any>

    /**
     * 不打扰设置
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/no-disturb-device/set/v1")
    suspend fun addNoDisturbDevice(@Body body: AddNoDisturbDevice): BaseResponse<Map<String, String>>

    /**
     * 修改语言
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/user-lang/update/v1")
    suspend fun switchLanguage(@Body body: Language): BaseResponse<Map<String, String>>

    /**
     * modules 模块名
     * gl_id 国家码
     */
    @Headers("urlType:domain")
    @POST("/td/td-app-disp/app_access/get/v1")
    suspend fun getDomainByCountryCode(@Body body: DoMainReq): BaseResponse<Map<String, String>>

    /**
     * 获取https证书
     */
    @Headers("urlType:domain")
    @POST("/td/td-app-disp/app_domain_pubkey/check/v1")
    suspend fun getDomainPubKey(@Body body: HttpsCertReqBean): BaseResponse<HttpsCertResBean>

    /**
     * 广告初始化
     */
    @POST("/app/GetAd")
    suspend fun getAdvertInfo(): AdvertBean

    /**
     * 使用入门
     */
    @GET("/tdwifi/tdwifi-app-aggr-api/help/info/v1")
    suspend fun getHelpDetail(@Query("id") id: Long, @Query("lang") lang: String): BaseResponse<HelpDetail>

    /**
     * 使用入门列表
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/help/list/v1")
    suspend fun getHelpList(@Body body: HelpReq): BaseResponse<HelpRes>

    /**
     * 消息上报
     */
    @GET("/tdwifi/tdwifi-app-aggr-api/help/scan/v1")
    suspend fun scanMsg(@Query("id") id: Long): BaseResponse<Any>

    @GET("/tdwifi/tdwifi-app-aggr-api/monthly-report/show/v1")
    suspend fun getMonthlyReport(@Query("sn") sn: String, @Query("date") date: String): BaseResponse<MonthlyReport>

    /**
     * The path is only /app_access. With its leading slash it resolves to the root of the base
     * URL's host, outside the /td and /tdwifi prefixes used everywhere else in this interface.
     * Each map entry becomes a query parameter whose value is turned into text by the converter's
     * string conversion, which is toString by default. A null key or value makes Retrofit throw
     * IllegalArgumentException. HashMap keeps no order, so parameter order in the URL may differ
     * between calls. This method and setFirstPasswd are the only two endpoints driven by a
     * QueryMap.
     */
    @GET("/app_access")
    suspend fun getAppAccess(@QueryMap map: HashMap<String, Any>): BaseResponse<APPAccessResp>

    /**
     * Shares the monthly-report show path prefix and the sn query name with getMonthlyReport, and
     * needs only the device serial. The payload is declared as Array rather than List, so the
     * caller receives a fixed-size JVM array of strings inside BaseResponse. An empty reply would
     * simply be a zero-length array.
     */
    @GET("/tdwifi/tdwifi-app-aggr-api/monthly-report/show/dates/v1")
    suspend fun getDeviceReportDate(@Query("sn") sn: String): BaseResponse<Array<String>>

    @POST("/td/td-device-api/ai-aides/voice/input/v1")
    suspend fun getVoiceInputResult(@Body params: @JvmSuppressWildcards Map<String, Any>): BaseResponse<CloudVoiceResp>

    /**
     * 消息规则
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/list-by-group/get/v1")
    suspend fun getMsgListByGroup(@Body body: MsgGroup): BaseResponse<MutableList<MsgGroupList>>

    /**
     * 查询绑定状态 根据账号
     */
    @POST("/td/td-device-api/account/get/v1")
    suspend fun getBindAccount(@Body body: QuestBindAccount): BaseResponse<BindAccountResp>

    /**
     * 我邀请的账号接口
     */
    @POST("/td/td-device-api/shared-manage/invite/send/v1")
    suspend fun accountInvite(@Body body: AccountInvite): BaseResponse<Map<String, String>>

    /**
     * 邀请反馈
     */

    @POST("/td/td-device-api/shared-manage/invite/feedback/v1")
    suspend fun acceptShare(@Body body: AcceptShare): BaseResponse<Map<String, String>>

    /**
     * 获取设备列表
     */
    @GET("/td/td-device-api/device-list/get/v1")
    suspend fun getCloudDevices(@Query("uuid") uuid: String): BaseResponse<CloudDeviceResp>

    /**
     * 我分享的账号列表
     */
    @GET("/td/td-device-api/shared-manage/main/get/v1")
    suspend fun myShareAccountList(@Query("uuid") uuid: String): BaseResponse<MyShare>

    /**
     * 我接受的账号列表
     */
    @GET("/td/td-device-api/shared-manage/share/get/v1")
    suspend fun myAcceptanceAccountList(@Query("uuid") uuid: String): BaseResponse<MyAccept>

    /**
     * 解绑mqtt
     */
    @POST("/td/td-device-api/account/unbind/v1")
    suspend fun unbindMqttDev(@Body body: BindMqttDev): BaseResponse<Any>

    /**
     * 绑定mqtt
     */
    @POST("/td/td-device-api/account/bind/v1")
    suspend fun bindMqttDev(@Body body: BindMqttDev): BaseResponse<Any>

    @POST("td/td-device-api/device/config/v1")
    suspend fun modifyDeviceName(@Body params: @JvmSuppressWildcards Map<String, Any>): BaseResponse<Any>

    /**
     * Posts a DevicePermission body to the shared-manage permission path and decodes the reply
     * into a String-to-String map. That payload shape is shared with accountInvite, acceptShare,
     * revoke and quitShare in the same sharing group. The client side does no validation here, so
     * whatever DevicePermission holds is serialized as is.
     */
    @POST("/td/td-device-api/shared-manage/permission/update/v1")
    suspend fun manageDevicePermission(@Body body: DevicePermission): BaseResponse<Map<String, String>>

    /**
     * 设备共享账号：列表、添加、删除
     */
    @GET("/td/td-device-api/shared-manage/account/get/v1")
    suspend fun getSharedAccount(@Query("sn") sn: String): BaseResponse<SharedAccountBean>

    /**
     * addSharedAccount and delSharedAccount take the same SharedOption body, which comes from the
     * router bean package rather than the base bean package used by the other models. The two
     * methods differ only in path, so one SharedOption instance can describe either operation. The
     * payload is Any, so nothing typed comes back beyond the BaseResponse wrapper.
     * getSharedAccount reads the current shared accounts back for a device by its serial.
     */
    @POST("/td/td-device-api/shared-manage/account/add/v1")
    suspend fun addSharedAccount(@Body body: SharedOption): BaseResponse<Any>

    /**
     * This is the removal counterpart of addSharedAccount, with the same SharedOption body type
     * and Any payload and only the del path changed. The choice of method is the only thing that
     * decides between adding and deleting. Calling it twice with the same option sends two
     * identical requests, and nothing in this interface guards against that.
     */
    @POST("/td/td-device-api/shared-manage/account/del/v1")
    suspend fun delSharedAccount(@Body body: SharedOption): BaseResponse<Any>

    /**
     * 设备绑定信息
     */
    @GET("/td/td-device-api/device-bind-info/get/v1")
    suspend fun getDeviceBindInfo(@Query("sn_or_mac") sn_or_mac: String): BaseResponse<DeviceBindInfo>

    /**
     * 设备图片
     */
    @POST("/td/td-device-api/product/icon/get/v1")
    suspend fun getDeviceImageByProducts(@Body body: @JvmSuppressWildcards Map<String, List<String>>): BaseResponse<Map<String, Map<String, String>>>

    /**
     * Alexa 获取授权链接
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/alexa-account/link/v1")
    suspend fun getAlexaAppUrl(@Body map: Map<String, String>): BaseResponse<AlexaAppInfo>

    /**
     * Alexa 获取站点code
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/alexa-account/authorization/v1")
    suspend fun getAppCode(@Body body: AppAuthorizeAlexa): BaseResponse<Map<String, String>>

    /**
     * Alexa 获取是否授权
     */
    @GET("/tdwifi/tdwifi-app-aggr-api/app-msg/alexa-account/status/v1")
    suspend fun getBindAlexaPermission(@Query("uuid") uuid: String): BaseResponse<AlexaBindInfo>

    /**
     * Alexa 上传生成的站点code
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/alexa-account/code/v1")
    suspend fun uploadAlexaCode(@Body map: Map<String, String>): BaseResponse<Map<String, String>>

    /**
     * Alexa 解除关联
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/alexa-account/unlink/v1")
    suspend fun unlinkAlexa(@Body map: Map<String, String>): BaseResponse<Map<String, String>>

    /**
     * Alexa 设备更新
     */
    @POST("/tdwifi/tdwifi-app-aggr-api/app-msg/alexa-account/update/v1")
    suspend fun updateAlexDevice(@Body body: UpdateAlexaDevice): BaseResponse<Map<String, String>>

    /**
     * 拒绝/撤销 邀请函
     */
    @POST("/td/td-device-api/shared-manage/invite/undo/v1")
    suspend fun revoke(@Body body: Revoke): BaseResponse<Map<String, String>>

    /**
     * 我不要了 设置
     */
    @POST("/td/td-device-api/shared-manage/share/remove/v1")
    suspend fun quitShare(@Body body: QuitShare): BaseResponse<Map<String, String>>

    /**
     * 批量升级结果反馈
     */
    @POST("/td/td-edge-api/upgrade/batch_process/read/v1")
    suspend fun markBatchUpgradeRead(@Body body: BatchUpgradeReadRequest): BaseResponse<Any>

    /**
     * 批量升级结果查询
     */
    @GET("/td/td-edge-api/upgrade/batch_process/query/v1")
    suspend fun queryBatchUpgradeProcess(@Query("sn") sn: String): BaseResponse<BatchUpgradeProcessData>
}
