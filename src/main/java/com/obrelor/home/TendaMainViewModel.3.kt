package com.obrelor.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.AppVersion
import com.obrelor.base.bean.router.DoMainReq
import com.obrelor.base.bean.router.Push
import com.obrelor.base.bean.router.StopUpdateResp
import com.obrelor.base.constants.router.CLOUD_URL
import com.obrelor.base.database.TendaDatabase
import com.obrelor.base.http.HttpsCertReqBean
import com.obrelor.base.http.RetrofitManager
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.APPDownloader
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class TendaMainViewModel : BaseViewModel() {
    private val _appVersion = SingleLiveEvent<AppVersion>()
    val mAppVersion: LiveData<AppVersion> = _appVersion

    private val _downLoadResult = SingleLiveEvent<Boolean>()
    val mDownLoadResult: LiveData<Boolean> = _downLoadResult

    private val _cancelTime = SingleLiveEvent<Long>()
    val mCancelTime: LiveData<Long> = _cancelTime

    private val _downLoadProgress = SingleLiveEvent<Int>()
    val mDownLoadProgress: MutableLiveData<Int> = _downLoadProgress

    private val _isDownLoad = SingleLiveEvent<Boolean>()
    val mIsDownload: MutableLiveData<Boolean> = _isDownLoad

    private val _alexaEnter = SingleLiveEvent<Boolean>()
    val alexaEnter: MutableLiveData<Boolean> = _alexaEnter

    private val _loginStatus = SingleLiveEvent<Boolean>()
    val mLoginStatus: LiveData<Boolean> = _loginStatus

    private val _marketingSwitchResult = SingleLiveEvent<Int>()
    val marketingSwitchResult: LiveData<Int> = _marketingSwitchResult

    private val _stopUpdate = MutableLiveData<StopUpdateNotice?>()
    val mStopUpdate: LiveData<StopUpdateNotice?> = _stopUpdate

    private var isRequestingStopUpdate = false
    private var currentGetBasicCount = 0
    private var cachedStopUpdate: StopUpdateResp? = null
    private var lastStopUpdateServerUrl = ""
    private var stopUpdateTransitionJob: Job? = null
    private var presentedDuringEventKey = ""

    companion object {
        private const val MILLISECOND_TIMESTAMP_THRESHOLD = 100_000_000_000L
        private const val BEFORE_DISMISS_DURATION = 24 * 60 * 60 * 1000L
        const val MARKETING_SWITCH_UPDATE_FAILED = -1
    }

    init {
        getVersionNumbers()
        getCancelNotice()
        getUserBasic()
        getUserPrivacy()
    }

    fun getUserPrivacy() {
        val url = SPUtil.get().businessUrl
        val lang = PhoneUtil.getLanguage()

        val policyVersion =
            TendaDatabase.getInstance(Utils.getApp()).userPolicyDao
                .queryPolicyData(url)?.version ?: ""
        val agreementVersion =
            TendaDatabase.getInstance(Utils.getApp()).userAgreementDao
                .queryAgreementData(url)?.version ?: ""

        launch {
            //查询是否同意隐私政策、用户协议
            val getUserPrivacyReqBean =
                GetUserPrivacyReqBean(lang, CLOUD_CLIENT_TYPE, "", policyVersion, agreementVersion)
            val userPrivacy = RouterRepository.getInstant().getUserPrivacy(getUserPrivacyReqBean)
            if (userPrivacy.code == 0) {
                userPrivacy.data?.run {
                    userPolicy?.run {
                        TendaDatabase.getInstance(Utils.getApp()).userPolicyDao.insert(this)
                        if (is_update) {
                            PrivacyUtil.agreeUserPolicy()
                        }
                    }
                    userAgreement?.run {
                        TendaDatabase.getInstance(Utils.getApp()).userAgreementDao.insert(this)
                        if (is_update) {
                            PrivacyUtil.agreeUserAgreement()
                        }
                    }
                }
            }
        }
    }

    fun getUserBasic() {
        val type = SPUtil.get().thirdType ?: ""
        launch {
            var userBasic = RouterRepository.getInstant().getUserBasic(userBasic(type))
            if (userBasic.code == 0) {
                SPUtil.get().saveUserBasic(userBasic.data as UserBasic?)
                if (userBasic.data == null) {
                    currentGetBasicCount++
                    if (currentGetBasicCount > 3) {
                        currentGetBasicCount = 0
                        return@launch
                    }
                    getUserBasic()
                } else {
                    SaveUserInfoUtil.saveUserInfo(
                        "",
                        userBasic.data?.country_code,
                        userBasic.data?.area_code,
                        userBasic.data?.nickname
                    )
                    currentGetBasicCount = 0
                }
            } else {
                SaveUserInfoUtil.saveUserInfo(
                    "",
                    SPUtil.get().localCountryCode,
                    "",
                    ""
                )
                currentGetBasicCount = 0
            }
        }
    }

    fun setMarketingSwitch(marketingSwitch: Int) {
        if (judgeNet()) {
            _marketingSwitchResult.postValue(MARKETING_SWITCH_UPDATE_FAILED)
            return
        }

        launch {
            val requestInfo = AuthUtil.getAuthParam()
            val claims = AuthUtil.buildClaims()
            var header = RetrofitUtils.defaultRequestHeader()
            header["Authorization"] = requestInfo
            val result = RouterRepository.getInstant().setMarketingSwitch(
                SetMarketingSwitchReqBean(marketingSwitch), header, claims
            )
            if (result.code == 0) {
                // 只有服务端实际更新成功时，才把新的营销状态落盘并通知UI。
                SPUtil.get().marketingSwitch = marketingSwitch
                _marketingSwitchResult.postValue(marketingSwitch)
            } else {
                _marketingSwitchResult.postValue(MARKETING_SWITCH_UPDATE_FAILED)
            }
        }
    }

    fun getCancelNotice() {
        launch {
            val result = RouterRepository.getInstant().getCancelNotice()
            if (result.code == 0) {
                val time = result.data?.get("cancel_time")
                if (time != null && time != 0L) {
                    _cancelTime.postValue(time)
                }
            }
        }
    }

    fun updatePushToken(deviceId: String) {
        val push = Push(deviceId)
        XLog.d("updatePushToken deviceId： $deviceId")
        launch {
            val requestInfo = AuthUtil.getAuthParam()
            val claims = AuthUtil.buildClaims()
            var header = RetrofitUtils.defaultRequestHeader()
            header["Authorization"] = requestInfo
            val value = header
            RouterRepository.getInstant().updatePushToken(value, push, claims)
        }
    }

    fun downloadApk(version: String, fileUrl: String) {
        if (judgeNet() || fileUrl.isEmpty()) {
            _isDownLoad.postValue(false)
            return
        }
        APPDownloader.get().setDownloadListener(object : APPDownloader.IDownloadListener {
            override fun onPrepare() {
                _isDownLoad.postValue(true)
            }

            override fun onDownProgress(pro: Int) {
                _downLoadProgress.postValue(pro)
            }

            override fun onDownFinish() {
                _downLoadResult.postValue(true)
            }

            override fun onDownFailed() {
                _downLoadResult.postValue(false)
            }
        }).downLoad(Utils.getApp(), fileUrl)
    }

    private fun getVersionNumbers() {
        val lang = PhoneUtil.getLanguage()
        launch {
            val appVersion = RouterRepository.getInstant().getLastVersion(appVersion(lang))
            if (appVersion.code == 0) {
                val version = appVersion.data as AppVersion?
                if (version?.version?.length != 0 && version != null) {
                    _appVersion.postValue(version as AppVersion?)
                }
            }
        }
    }

    fun getDomainByCountryCode() {
        launch {
            val reqBean = HttpsCertReqBean(
                CLOUD_URL,
                EncryptUtil.md5Encrypt(
                    BusinessUtil.getRequestDomainCert(
                        CLOUD_URL
                    )
                )
            )
            val httpsCertResBean = RouterRepository.getInstant().getDomainPubKey(reqBean)

            if (httpsCertResBean.code == 0 && httpsCertResBean.data != null) {
                if (httpsCertResBean.data!!.need_update) {
                    BusinessUtil.putRequestDomainCert(CLOUD_URL, httpsCertResBean.data!!.pubkey_new)
                    RetrofitManager.getInstance().buildDispatchRequestRetrofit() // build new cloud domain
                }
            }

            val request = DoMainReq(true, null, null, null)
            val domainResponse = RouterRepository.getInstant().getDomainByCountryCode(request)
            if (domainResponse.code == 0) {
                val domain = domainResponse.data?.get("domain")
                val port = domainResponse.data?.get("port")
                if (!StringUtils.isTrimEmpty(domain)) {
                    val requestDomain = BusinessUtil.buildRequestUrl(domain!!, port)
                    SPUtil.get().saveTempBusinessUrl(requestDomain)
                    if (StringUtils.isTrimEmpty(SPUtil.get().businessUrl)) {
                        SPUtil.get().saveBusinessUrl(requestDomain)
                    } else {
                        updateDomainPubKey(requestDomain)
                    }
                }
            }

            getStopUpdate()
        }
    }

    fun getStopUpdate(forceRefresh: Boolean = false) {
        val currentServerUrl = BusinessUtil.getServerUrl()
            .ifBlank { SPUtil.get().tempBusinessUrl }
        if (currentServerUrl.isBlank() || isRequestingStopUpdate) {
            return
        }
        // 服务器地址变化后这份缓存就不再可靠，需要使用新的区域结果重新判断。
        if (!forceRefresh && currentServerUrl == lastStopUpdateServerUrl) {
            return
        }

        isRequestingStopUpdate = true
        launch {
            val requestLang = LANG_DEFAULT
            val reqBean = StopUpdateReqBean(requestLang, CLOUD_CLIENT_TYPE)
            val stopUpdateResp = RouterRepository.getInstant().getStopUpdate(reqBean)
            if (currentServerUrl == SPUtil.get().tempBusinessUrl) {
                SPUtil.get().stopUpdateCache = stopUpdateResp
            }
            if (currentServerUrl == BusinessUtil.getServerUrl()) {
                cachedStopUpdate = stopUpdateResp
                lastStopUpdateServerUrl = currentServerUrl
            }
            isRequestingStopUpdate = false
            evaluateStopUpdate()
        }
    }

    fun dismissStopUpdateBefore() {
        val notice = _stopUpdate.value?.takeIf { it.phase == StopUpdatePhase.BEFORE } ?: return
        // 持久记录避免重复打扰用户。
        SPUtil.get().saveStopUpdateBeforeDismissed(notice.eventKey, System.currentTimeMillis())
        evaluateStopUpdate()
    }

    fun shouldAutoShowStopUpdateDuring(notice: StopUpdateNotice): Boolean {
        // 内存标记拦截同一事件的重复调用。
        if (notice.phase != StopUpdatePhase.DURING ||
            presentedDuringEventKey == notice.eventKey ||
            SPUtil.get().stopUpdateDuringAcknowledgedEvent == notice.eventKey
        ) {
            return false
        }
        presentedDuringEventKey = notice.eventKey
        return true
    }

    fun acknowledgeStopUpdateDuring(eventKey: String) {
        SPUtil.get().saveStopUpdateDuringAcknowledgedEvent(eventKey)
    }

    /**
     * 停机公告完全本地计算展示态：begin 之前显示准备，[begin,end) 显示停止使用。
     */
    private fun evaluateStopUpdate(now: Long = System.currentTimeMillis()) {
        stopUpdateTransitionJob?.cancel()
        stopUpdateTransitionJob = null

        val cached = cachedStopUpdate
        if (cached?.switch != 1) {
            _stopUpdate.value = null
            return
        }

        // 真实字段存在时优先使用。
        var content = cached.content
        var beginTime = cached.start_time.orEmpty().ifBlank { cached.startTime.orEmpty() }
            .let(::parseStopUpdateTime)
        var finalEndTime = cached.end_time.orEmpty().ifBlank { cached.endTime.orEmpty() }
            .let(::parseStopUpdateTime)

        // 任一字段缺失时再按 content 中的 JSON 回退。
        // 一旦回退解析成功，结构化容器本身不是用户可读正文，需要清空它避免被直接展示。
        if (beginTime == null || finalEndTime == null) {
            val contentWindow = content.takeIf { it.isNotBlank() }?.let(::parseStopUpdateContentTimes)
            if (contentWindow?.first != null && contentWindow.second != null) {
                beginTime = contentWindow.first
                finalEndTime = contentWindow.second
                content = ""
            }
        }
        if (beginTime == null || finalEndTime == null || finalEndTime <= beginTime) {
            _stopUpdate.value = null
            return
        }
        if (now >= finalEndTime) {
            _stopUpdate.value = null
            return
        }

        val phase = if (now < beginTime) StopUpdatePhase.BEFORE else StopUpdatePhase.DURING
        val notice = StopUpdateNotice(phase, beginTime, finalEndTime, content)
        val nextBoundary = when (phase) {
            StopUpdatePhase.BEFORE -> beginTime
            StopUpdatePhase.DURING -> finalEndTime
        }
        // 用户关闭同一事件的准备提示后，24小时内不再显示。
        val suppressedUntil = if (
            phase == StopUpdatePhase.BEFORE &&
            SPUtil.get().stopUpdateBeforeDismissedEvent == notice.eventKey
        ) {
            SPUtil.get().stopUpdateBeforeDismissedTime + BEFORE_DISMISS_DURATION
        } else {
            0L
        }
        if (now < suppressedUntil) {
            _stopUpdate.value = null
            scheduleStopUpdateEvaluation(suppressedUntil.coerceAtMost(nextBoundary) - now)
            return
        }

        _stopUpdate.value = notice
        scheduleStopUpdateEvaluation(nextBoundary - now)
    }

    private fun scheduleStopUpdateEvaluation(delayMillis: Long) {
        stopUpdateTransitionJob = viewModelScope.launch {
            if (delayMillis > 0) {
                delay(delayMillis)
            }
            evaluateStopUpdate()
        }
    }

    // 支持10位秒/13位毫秒数字时间戳，以及多种日期格式。
    private fun parseStopUpdateTime(rawValue: String): Long? {
        val value = rawValue.trim()
        if (value.isEmpty()) {
            return null
        }

        value.toDoubleOrNull()?.let { numericTimestamp ->
            // 非有限或非正数时继续按日期格式解析。
            if (!numericTimestamp.isFinite() || numericTimestamp <= 0) {
                return@let
            }
            val numericValue = numericTimestamp.toLong()
            return if (numericValue < MILLISECOND_TIMESTAMP_THRESHOLD) {
                // 小于阈值视为秒级时间戳，转换为毫秒。
                numericValue * 1000
            } else {
                numericValue
            }
        }

        // 将 "Z" 视为偏移量 +0000，冒号偏移转为紧凑的 ±hhmm。
        var normalizedIsoValue = value.replace(Regex("Z$"), "+0000")
        normalizedIsoValue = normalizedIsoValue.replace(Regex("([+-]\\d{2}):(\\d{2})$"), "$1$2")
        val formats = if ("T" in normalizedIsoValue) {
            listOf(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "yyyy-MM-dd'T'HH:mm:ssZ",
                "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss",
            )
        } else {
            listOf(
                "yyyy-MM-dd HH:mm:ss.SSS",
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm",
                "yyyy/MM/dd HH:mm:ss.SSS",
                "yyyy/MM/dd HH:mm:ss",
                "yyyy/MM/dd HH:mm",
            )
        }

        formats.forEach { pattern ->
            // SimpleDateFormat 默认会接受部分无效日期，这里显式关闭宽松模式。
            val parsedTime = runCatching {
                SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
                    .parse(normalizedIsoValue)
            }.getOrNull()
            if (parsedTime != null) {
                return parsedTime.time
            }
        }
        return null
    }

    private fun parseStopUpdateContentTimes(content: String): Pair<Long?, Long?> {
        val trimmedContent = content.trim()
        if (!trimmedContent.startsWith("{")) {
            return null to null
        }

        return try {
            val jsonMap = JSONObject(trimmedContent)
            val beginTime = jsonMap.optString("start_time", "")
                .ifBlank { jsonMap.optString("startTime", "") }
                .takeIf { it.isNotBlank() }
                ?.let(::parseStopUpdateTime)
            val endTime = jsonMap.optString("end_time", "")
                .ifBlank { jsonMap.optString("endTime", "") }
                .takeIf { it.isNotBlank() }
                ?.let(::parseStopUpdateTime)
            beginTime to endTime
        } catch (e: Exception) {
            null to null
        }
    }

    fun updatePukKey() {
        launch {
            var time = System.currentTimeMillis()
            val pukKey = RouterRepository.getInstant().updatePukKey(updatePukKeyReq("1"))
            if (pukKey.code == 0) {
                SPUtil.get().saveTokenKey(pukKey.data?.result?.token_key ?: "")
                TendaFormUtil.setTokenKeyInfo(
                    pukKey.data?.result?.key,
                    pukKey.data?.result?.iv,
                    pukKey.data?.result?.token_key, time
                )
            }
            XLog.d("updatePukKey code: " + pukKey.code)
        }
    }

    /**
     * 老App切换到新App，自动处理账号密码登录
     */
    fun doAccountLoginAutoTask(
        account: String,
        encryptPwd: String,
        countryCode: String,
        phoneCode: String
    ) {
        if (!SPUtil.get().oldAppAutoLogin) {
            return
        }
        launch {
            val accountOperation = AccountOperation()
            if (accountOperation.judgeAccountRegister(account)) {
                val newAccOpeLogin = accountOperation.initiativeLogin(account, "1", countryCode)
                if (newAccOpeLogin.first is AccountRegisterError) {
                    val confirmCountryCode = (newAccOpeLogin.first as AccountRegisterError).obj
                    if (confirmCountryCode.isNotEmpty()) {
                        doConfirmCountryCode(account, encryptPwd, countryCode, phoneCode)
                    } else {
                        MsgEvent.oldAppLogin = LoginBean(false, REJECT, "", "")
                    }
                    return@launch
                }
                if (newAccOpeLogin.first == null) {
                    val initiativeLogin = accountOperation.initiativeLogin(
                        account,
                        AESECBUtils.decrypt(encryptPwd),
                        confirmCountryCode = countryCode
                    )
                    if (initiativeLogin.first != null) {
                        if (initiativeLogin.first?.isNeedBind == true) {
                            //需要绑定
                            MsgEvent.oldAppLogin = LoginBean(
                                true,
                                TO_BIND,
                                initiativeLogin.first?.account ?: "",
                                initiativeLogin.first?.password ?: ""
                            )
                        } else {
                            //不需要绑定 完成登录流程
                            MsgEvent.oldAppLogin = LoginBean(
                                true,
                                SUCCESS,
                                initiativeLogin.first?.account ?: "",
                                ""
                            )
                        }
                    } else {
                        //老App登录失败被拒
                        MsgEvent.oldAppLogin = LoginBean(false, REJECT, "", "")
                    }
                } else {
                    //后台没有绑定过三方 到绑定页面
                    MsgEvent.oldAppLogin = LoginBean(
                        true,
                        TO_BIND,
                        newAccOpeLogin.first?.account ?: "",
                        newAccOpeLogin.first?.password ?: ""
                    )
                }
            } else {
                MsgEvent.oldAppLogin = LoginBean(false, REJECT, "", "")
            }
        }
    }

    fun doConfirmCountryCode(
        account: String,
        encryptPwd: String,
        countryCode: String,
        phoneCode: String
    ) {
        launch {
            val regions = RouterRepository.getInstant().getRegions(RegionsReqBean())
            val regionList = regions.data?.region_list
            val currentCountry = PhoneUtil.getCurrentCountryData(countryCode, phoneCode)
            if (currentCountry != null) {
                regionList?.let { regionList ->
                    if (regionList.contains(currentCountry)) {
                        doAccountLoginAutoTask(account, encryptPwd, countryCode, phoneCode)
                    } else {
                        MsgEvent.oldAppLogin = LoginBean(false, REJECT, "", "")
                    }
                }
            }
        }
    }

    fun doThirdLoginTask(
        oldAccount: String,
        bindAccount: String,
        countryCode: String,
        phoneCode: String,
        setPwd: String
    ) {
        if (!SPUtil.get().oldAppAutoLogin) {
            return
        }
        launch {
            val accountOperation = AccountOperation()
            if (accountOperation.judgeAccountRegister(bindAccount)) {
                val initiativeLogin = accountOperation.initiativeLogin(
                    bindAccount,
                    AESECBUtils.decrypt(setPwd),
                    confirmCountryCode = countryCode
                )
                if (initiativeLogin.first is AccountRegisterError) {
                    doConfirmCountryCode(bindAccount, setPwd, countryCode, phoneCode)
                } else if (initiativeLogin.first != null) {
                    //完成登录流程
                    MsgEvent.oldAppLogin = LoginBean(
                        true,
                        SUCCESS,
                        initiativeLogin.first?.account ?: "",
                        ""
                    )
                } else {
                    //老App登录失败被拒
                    MsgEvent.oldAppLogin = LoginBean(false, REJECT, "", "")
                }
            } else {
                //绑定账号未注册，使用老账号到绑定页面
                MsgEvent.oldAppLogin = LoginBean(true, TO_BIND, oldAccount, "")
            }
        }
    }

    private suspend fun updateDomainPubKey(requestDomin: String) {
        val reqBean = HttpsCertReqBean(
            requestDomin,
            EncryptUtil.md5Encrypt(BusinessUtil.getRequestDomainCert(requestDomin))
        )
        val httpsCertResBean = RouterRepository.getInstant().getDomainPubKey(reqBean)

        if (httpsCertResBean.code == 0 && httpsCertResBean.data != null) {
            if (httpsCertResBean.data!!.need_update) {
                BusinessUtil.putRequestDomainCert(requestDomin, httpsCertResBean.data!!.pubkey_new)
            }
        }
    }

    /**
     * 获取客服地址
     */
    fun getOnlineCustomerServiceSetting() {
        val countryCode = if (SPUtil.get().isLogin) {
            SPUtil.get().loginCountryCode.lowercase(Locale.ROOT)
        } else {
            BusinessUtil.getSystemRegion().lowercase(Locale.ROOT)
        }
        val map = mutableMapOf("countryCode" to countryCode)
        launch {
            RouterRepository.getInstant().getOnlineCustomerServiceSetting(map).data?.run {
                SPUtil.get().saveCustomerServiceUrl(countryCode, this.customer_server)
            }
        }
    }
}
