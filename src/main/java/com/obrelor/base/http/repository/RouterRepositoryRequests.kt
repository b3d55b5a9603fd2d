/*
 * Wraps each cloud call as a top-level suspend function. Each one gets the router cloud service
 * from RetrofitManager and passes its arguments unchanged to one method of that service. The
 * return types are inferred from those service methods, so changing a service signature changes
 * the wrapper's type with no edit here. Being suspend, each can run only in a coroutine or another
 * suspend function. None of them catches errors, so a failing call reaches whoever runs it.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.bean.router.AcceptShare
import com.obrelor.base.bean.router.AccountBind
import com.obrelor.base.bean.router.AccountCheck
import com.obrelor.base.bean.router.AccountClose
import com.obrelor.base.bean.router.AccountInvite
import com.obrelor.base.bean.router.AddNoDisturbDevice
import com.obrelor.base.bean.router.AppAuthorizeAlexa
import com.obrelor.base.bean.router.BatchUpgradeReadRequest
import com.obrelor.base.bean.router.BindMqttDev
import com.obrelor.base.bean.router.ChangePassword
import com.obrelor.base.bean.router.ClearMark
import com.obrelor.base.bean.router.DevicePermission
import com.obrelor.base.bean.router.DoMainReq
import com.obrelor.base.bean.router.HelpReq
import com.obrelor.base.bean.router.MyFeedback
import com.obrelor.base.bean.router.QuestBindAccount
import com.obrelor.base.bean.router.ReadMsg
import com.obrelor.base.bean.router.ThirdBind
import com.obrelor.base.bean.router.UserInfo
import com.obrelor.base.http.HttpsCertReqBean
import com.obrelor.base.http.RetrofitManager
import java.util.HashMap
import com.obrelor.router.bean.SharedOption

/*
 * The requests RouterRepository hands to doRequest, each one call of the cloud service.
 */

suspend fun getAppAccessRequest(map: HashMap<String, Any>) = RetrofitManager.getRouterCloudImp().getAppAccess(map)

/**
 * The uuid string goes to getCloudDevices as given; its form is not checked here.
 */
suspend fun getCloudDevsRequest(uuid: String) = RetrofitManager.getRouterCloudImp().getCloudDevices(uuid)

/**
 * Body-based requests like this one hand the bean object itself to the service, unchanged.
 */
suspend fun bindMqttDevRequest(body: BindMqttDev) = RetrofitManager.getRouterCloudImp().bindMqttDev(body)

suspend fun changePasswdRequest(body: ChangePassword) = RetrofitManager.getRouterCloudImp().changePasswd(body)

/**
 * The password string is forwarded unchanged to doVerifyPwd.
 */
suspend fun doVerifyPwdRequest(pwd: String) = RetrofitManager.getRouterCloudImp().doVerifyPwd(pwd)

suspend fun doBindAccountRequest(body: AccountBind) = RetrofitManager.getRouterCloudImp().doBindAccount(body)

suspend fun getBindAccountRequest(body: QuestBindAccount) = RetrofitManager.getRouterCloudImp().getBindAccount(body)

suspend fun closeAccountRequest(body: AccountClose) = RetrofitManager.getRouterCloudImp().closeAccount(body)

/**
 * Unbinding and binding a third party take the same ThirdBind type, so only the function called
 * tells the service which action is meant.
 */
suspend fun doUnbindThirdRequest(body: ThirdBind) = RetrofitManager.getRouterCloudImp().doUnbindThird(body)

suspend fun doBindThirdRequest(body: ThirdBind) = RetrofitManager.getRouterCloudImp().doBindThird(body)

suspend fun editUserInfoRequest(body: UserInfo) = RetrofitManager.getRouterCloudImp().editUserInfo(body)

suspend fun getCancelNoticeRequest() = RetrofitManager.getRouterCloudImp().getCancelNotice()

suspend fun doCheckAccountRequest(body: AccountCheck) = RetrofitManager.getRouterCloudImp().doCheckAccount(body)

/**
 * DoMainReq is the type HttpRequestPupService fills with account, country code and third-party
 * identity.
 */
suspend fun getDomainByCountryCodeRequest(body: DoMainReq) = RetrofitManager.getRouterCloudImp().getDomainByCountryCode(body)

/**
 * The map is sent unchanged, each key mapping to a list of strings; an empty map is passed on as
 * well.
 */
suspend fun getDeviceImageByProductsRequest(body: Map<String, List<String>>) =
    RetrofitManager.getRouterCloudImp().getDeviceImageByProducts(body)

/**
 * Values in params may be of any type; they are neither converted nor checked before the call.
 */
suspend fun modifyDeviceNameRequest(params: Map<String, Any>) = RetrofitManager.getRouterCloudImp().modifyDeviceName(params)

suspend fun getCommonImageModelsRequest() = RetrofitManager.getRouterCloudImp().getCommonImageModels()

/**
 * The sn_or_mac string is passed as given to getDeviceBindInfo.
 */
suspend fun getDeviceBindInfoRequest(sn_or_mac: String) = RetrofitManager.getRouterCloudImp().getDeviceBindInfo(sn_or_mac)

/**
 * Sends the HttpsCertReqBean pair of domain and stored key MD5 for the key check.
 */
suspend fun getDomainPubKeyRequest(body: HttpsCertReqBean) = RetrofitManager.getRouterCloudImp().getDomainPubKey(body)

suspend fun getAppCodeRequest(body: AppAuthorizeAlexa) = RetrofitManager.getRouterCloudImp().getAppCode(body)

suspend fun getAlexaAppUrlRequest(map: Map<String, String>) = RetrofitManager.getRouterCloudImp().getAlexaAppUrl(map)

suspend fun getBindAlexaPermissionRequest(uuid: String) = RetrofitManager.getRouterCloudImp().getBindAlexaPermission(uuid)

suspend fun getDeviceReportDateRequest(sn: String) = RetrofitManager.getRouterCloudImp().getDeviceReportDate(sn)

/**
 * sn and date are both strings and go to getMonthlyReport in that order, so swapping them at a
 * call site still compiles.
 */
suspend fun getMonthlyReportRequest(sn: String, date: String) = RetrofitManager.getRouterCloudImp().getMonthlyReport(sn, date)

suspend fun manageDevicePermissionRequest(body: DevicePermission) =
    RetrofitManager.getRouterCloudImp().manageDevicePermission(body)

suspend fun accountInviteRequest(body: AccountInvite) = RetrofitManager.getRouterCloudImp().accountInvite(body)

suspend fun myAcceptanceAccountListRequest(uuid: String) = RetrofitManager.getRouterCloudImp().myAcceptanceAccountList(uuid)

suspend fun myShareAccountListRequest(uuid: String) = RetrofitManager.getRouterCloudImp().myShareAccountList(uuid)

suspend fun getSharedAccountRequest(sn: String) = RetrofitManager.getRouterCloudImp().getSharedAccount(sn)

/**
 * Adding and deleting a shared account take the same SharedOption body; the function chosen
 * decides the action.
 */
suspend fun addSharedAccountRequest(body: SharedOption) = RetrofitManager.getRouterCloudImp().addSharedAccount(body)

suspend fun delSharedAccountRequest(body: SharedOption) = RetrofitManager.getRouterCloudImp().delSharedAccount(body)

suspend fun acceptShareRequest(body: AcceptShare) = RetrofitManager.getRouterCloudImp().acceptShare(body)

suspend fun addNoDisturbDeviceRequest(body: AddNoDisturbDevice) = RetrofitManager.getRouterCloudImp().addNoDisturbDevice(body)

/**
 * Each key maps to an array of strings, passed unchanged to deleteMessage.
 */
suspend fun deleteMessageRequest(body: Map<String, Array<String>>) = RetrofitManager.getRouterCloudImp().deleteMessage(body)

suspend fun queryMeshNewFirmwareRequest(sn: String) = RetrofitManager.getRouterCloudImp().queryMeshDeviceFirmware(sn)

suspend fun queryBatchUpgradeProcessRequest(sn: String) = RetrofitManager.getRouterCloudImp().queryBatchUpgradeProcess(sn)

suspend fun markBatchUpgradeReadRequest(body: BatchUpgradeReadRequest) =
    RetrofitManager.getRouterCloudImp().markBatchUpgradeRead(body)

suspend fun markReadRequest(body: ReadMsg) = RetrofitManager.getRouterCloudImp().markRead(body)

suspend fun markAllReadRequest(body: ClearMark) = RetrofitManager.getRouterCloudImp().markAllRead(body)

suspend fun getMessageListRequest() = RetrofitManager.getRouterCloudImp().getMessageList()

suspend fun goFeedbackRequest(body: MyFeedback) = RetrofitManager.getRouterCloudImp().goFeedback(body)

/**
 * id is a Long and lang a String, passed in that order to getHelpDetail.
 */
suspend fun getHelpDetailRequest(id: Long, lang: String) = RetrofitManager.getRouterCloudImp().getHelpDetail(id, lang)

/**
 * The HelpReq body goes unchanged to getHelpList.
 */
suspend fun getHelpListRequest(body: HelpReq) = RetrofitManager.getRouterCloudImp().getHelpList(body)
