/*
 * Runs the home screen's background work and hands results to the UI through LiveData, most of it
 * as one-shot SingleLiveEvent values. Creating the ViewModel starts the version, cancel-notice,
 * user-basic and privacy fetches. For the maintenance ("stop update") notice, getStopUpdate
 * fetches per server URL, and evaluateStopUpdate turns cachedStopUpdate into a BEFORE or DURING
 * notice; it then schedules its own next run at the next boundary, while dismiss and acknowledge
 * flags kept in SPUtil stop repeats. The auto-login helpers save tokens to SPUtil on success and,
 * on most failures, schedule themselves again after 2000 ms through timeFlow.
 */
package com.obrelor.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseResponse
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.AppVersion
import com.obrelor.base.bean.router.DoMainReq
import com.obrelor.base.bean.router.LoginAccount
import com.obrelor.base.bean.router.LoginResp
import com.obrelor.base.bean.router.LoginThird
import com.obrelor.base.bean.router.MsgNotifySwitch
import com.obrelor.base.bean.router.Push
import com.obrelor.base.bean.router.StopUpdateResp
import com.obrelor.base.constants.router.CLOUD_URL
import com.obrelor.base.database.TendaDatabase
import com.obrelor.base.http.HttpRequestPupService
import com.obrelor.base.http.HttpsCertReqBean
import com.obrelor.base.http.HttpsCertResBean
import com.obrelor.base.http.RetrofitManager
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.APPDownloader
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.RegexUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.router.network.net.util.SharedPreferencesUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class TendaMainViewModel : BaseViewModel() {
    /**
     * Internal rather than private, so other code in the module can post versions; observers get
     * only the read-only mAppVersion view.
     */
    internal val _appVersion = SingleLiveEvent<AppVersion>()
    val mAppVersion: LiveData<AppVersion> = _appVersion

    private val _downLoadResult = SingleLiveEvent<Boolean>()
    val mDownLoadResult: LiveData<Boolean> = _downLoadResult

    private val _cancelTime = SingleLiveEvent<Long>()
    val mCancelTime: LiveData<Long> = _cancelTime

    private val _downLoadProgress = SingleLiveEvent<Int>()
    /**
     * Exposed as MutableLiveData, unlike most fields here, so observers can also write progress
     * and download state.
     */
    val mDownLoadProgress: MutableLiveData<Int> = _downLoadProgress

    private val _isDownLoad = SingleLiveEvent<Boolean>()
    val mIsDownload: MutableLiveData<Boolean> = _isDownLoad

    internal val _alexaEnter = SingleLiveEvent<Boolean>()
    val alexaEnter: MutableLiveData<Boolean> = _alexaEnter

    private val _loginStatus = SingleLiveEvent<Boolean>()
    val mLoginStatus: LiveData<Boolean> = _loginStatus

    private val _marketingSwitchResult = SingleLiveEvent<Int>()
    val marketingSwitchResult: LiveData<Int> = _marketingSwitchResult

    /**
     * A plain MutableLiveData instead of a SingleLiveEvent, so a new observer gets the current
     * notice, and null means none. evaluateStopUpdate assigns value directly, so it must run on
     * the main thread.
     */
    private val _stopUpdate = MutableLiveData<StopUpdateNotice?>()
    val mStopUpdate: LiveData<StopUpdateNotice?> = _stopUpdate

    /**
     * Read by getStopUpdate to skip starting a second fetch; it is set to true just before each
     * fetch is launched.
     */
    internal var isRequestingStopUpdate = false
    internal var currentGetBasicCount = 0
    /**
     * Source data for evaluateStopUpdate; a null cache or a switch other than 1 means no notice is
     * shown.
     */
    internal var cachedStopUpdate: StopUpdateResp? = null
    /**
     * Compared by getStopUpdate with the current server URL, so the same server is not fetched
     * again unless forceRefresh is set.
     */
    internal var lastStopUpdateServerUrl = ""
    /**
     * The pending re-evaluation; evaluateStopUpdate cancels it first, so at most one timer is
     * waiting at a time.
     */
    private var stopUpdateTransitionJob: Job? = null
    /**
     * Remembers the DURING event already auto-shown by this instance; unlike the SPUtil
     * acknowledgement, it starts empty in each new ViewModel.
     */
    private var presentedDuringEventKey = ""

    companion object {
        /**
         * Numeric timestamps below this are taken as seconds: 1_700_000_000 is below it and
         * becomes 1_700_000_000_000 ms, while a 13-digit millisecond value is at or above it and
         * is kept as it is.
         */
        private const val MILLISECOND_TIMESTAMP_THRESHOLD = 100_000_000_000L
        /**
         * 24 hours in milliseconds (86_400_000): how long a dismissed BEFORE notice stays hidden.
         */
        private const val BEFORE_DISMISS_DURATION = 24 * 60 * 60 * 1000L
        /**
         * Posted to marketingSwitchResult when the update cannot be made;
         * setMarketingSwitchRequest posts the literal -1 for the same outcomes.
         */
        const val MARKETING_SWITCH_UPDATE_FAILED = -1
    }

    /**
     * Runs once per ViewModel instance and starts these four requests in this order; each one is
     * wrapped in its own launch call.
     */
    init {
        getVersionNumbers()
        getCancelNotice()
        getUserBasic()
        getUserPrivacy()
    }

    /**
     * The policy and agreement versions are read from the database on the calling thread, keyed by
     * the current business URL, before the coroutine starts; a missing row gives an empty version
     * string.
     */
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
            fetchUserPrivacy(lang, policyVersion, agreementVersion, url)
        }
    }

    fun getUserBasic() {
        // A missing third-party type is sent as an empty string.
        val type = SPUtil.get().thirdType ?: ""
        launch {
            fetchUserBasic(type, this@TendaMainViewModel)
        }
    }

    fun setMarketingSwitch(marketingSwitch: Int) {
        // When judgeNet() returns true, failure is reported at once and no request is made.
        if (judgeNet()) {
            _marketingSwitchResult.postValue(MARKETING_SWITCH_UPDATE_FAILED)
            return
        }

        launch {
            setMarketingSwitchRequest(marketingSwitch)
        }
    }


    /**
     * Read-modify-write: it fetches the current switch set, changes only marketing_switch and
     * sends the whole object back, so the other switch fields keep the server's values. It posts
     * the new value on success, or -1 after a toast when either call fails, and both paths return
     * an empty BaseResponse.
     */
    suspend fun setMarketingSwitchRequest(marketingSwitch: Int): BaseResponse<Any> {
        val response = RouterRepository.getInstant().getMsgNotifySwitch()
        val result: MsgNotifySwitch? = response.data
        if (response.code != 0 || result == null) {
            showToastTip(response.code)
            _marketingSwitchResult.postValue(-1)
            return BaseResponse()
        }

        result.marketing_switch = marketingSwitch
        val setResponse = RouterRepository.getInstant().setMsgNotifySwitch(result)
        if (setResponse.code == 0) {
            _marketingSwitchResult.postValue(marketingSwitch)
        } else {
            showToastTip(setResponse.code)
            _marketingSwitchResult.postValue(-1)
        }


        return BaseResponse()
    }

    /**
     * Posts cancel_time only when the request succeeds and the value is present and non-zero;
     * otherwise observers get no event.
     */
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

    /**
     * Wraps the id in Push and hands it to the suspend overload below.
     */
    fun updatePushToken(deviceId: String) {
        val push = Push(deviceId)
        XLog.d("updatePushToken deviceId： $deviceId")
        launch {
            updatePushToken(push)
        }
    }

    /**
     * On code 0, saveInitPushSDK records that the push setup went through; the raw response is
     * returned in either case.
     */
    suspend fun updatePushToken(push: Push): BaseResponse<Map<String,String>>{
        val repository = RouterRepository.getInstant()
        var response = repository.updatePushToken(push)

        if (response.code == 0) {
            SPUtil.get().saveInitPushSDK()
            XLog.d("推送配置成功")
        } else {
            XLog.d("推送配置失败")
        }
        return response
    }

    /**
     * An empty URL or a true judgeNet() posts false to mIsDownload and starts nothing. Otherwise
     * the listener maps prepare to mIsDownload=true, progress to mDownLoadProgress, and finish or
     * failure to mDownLoadResult true or false.
     */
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
            fetchVersionNumbers(lang, this@TendaMainViewModel)
        }
    }

    /**
     * Three steps in order: refresh the cloud public key, resolve the business domain, then check
     * for a stop-update notice. The key request sends the MD5 of the stored cloud cert; if the
     * server answers need_update, the new key is stored and the dispatch Retrofit is rebuilt
     * before the domain lookup runs.
     */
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

            // The resolved domain is always saved as the temporary business URL. It becomes the
            // business URL only when none is stored yet; otherwise the stored URL stays and only
            // the new domain's public key is refreshed.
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

            // Runs even when the key or domain request failed; getStopUpdate falls back to
            // tempBusinessUrl when no server URL is set.
            getStopUpdate()
        }
    }

    /**
     * Uses the server URL, or tempBusinessUrl when that is blank. It returns early when there is
     * no URL or a fetch is already running. For example, with forceRefresh false and the same URL
     * as last time nothing happens, while a changed URL starts a new fetch.
     */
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
            fetchStopUpdate(currentServerUrl, this@TendaMainViewModel)
        }
    }

    /**
     * Acts only while a BEFORE notice is showing. It stores the event key and the current time,
     * then re-evaluates, which hides the notice and sets a timer for when the suppression ends or
     * the window begins.
     */
    fun dismissStopUpdateBefore() {
        val notice = _stopUpdate.value?.takeIf { it.phase == StopUpdatePhase.BEFORE } ?: return
        // 持久记录避免重复打扰用户。
        SPUtil.get().saveStopUpdateBeforeDismissed(notice.eventKey, System.currentTimeMillis())
        evaluateStopUpdate()
    }

    /**
     * Returns true at most once per event for each ViewModel, and never for a non-DURING notice or
     * an event already acknowledged in SPUtil. A true result also records the key, so a caller
     * that gets true should show the notice then.
     */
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

    /**
     * Once this key is stored, shouldAutoShowStopUpdateDuring returns false for the same event,
     * even in a new ViewModel.
     */
    fun acknowledgeStopUpdateDuring(eventKey: String) {
        SPUtil.get().saveStopUpdateDuringAcknowledgedEvent(eventKey)
    }


    /**
     * 停机公告完全本地计算展示态：begin 之前显示准备，[begin,end) 显示停止使用。
     */
    fun evaluateStopUpdate(now: Long = System.currentTimeMillis()) {
        // Cancelling first means each evaluation leaves at most one re-run scheduled.
        stopUpdateTransitionJob?.cancel()
        stopUpdateTransitionJob = null

        val cached = cachedStopUpdate
        // A null cache also fails this check, because the safe call yields null, which is not
        // equal to 1.
        if (cached?.switch != 1) {
            _stopUpdate.value = null
            return
        }

        // 真实字段存在时优先使用。
        var content = cached.content
        // The snake_case field wins and the camelCase one is used only when it is blank; text that
        // cannot be parsed becomes null.
        var beginTime = cached.start_time.orEmpty().ifBlank { cached.startTime.orEmpty() }
            .let(::parseStopUpdateTime)
        var finalEndTime = cached.end_time.orEmpty().ifBlank { cached.endTime.orEmpty() }
            .let(::parseStopUpdateTime)

        // 任一字段缺失时再按 content 中的 JSON 回退。
        // 一旦回退解析成功，结构化容器本身不是用户可读正文，需要清空它避免被直接展示。
        if (beginTime == null || finalEndTime == null) {
            // The content fallback is used only when both of its times parse; a half-parsed pair
            // leaves the field values unchanged.
            val contentWindow = content.takeIf { it.isNotBlank() }?.let(::parseStopUpdateContentTimes)
            if (contentWindow?.first != null && contentWindow.second != null) {
                beginTime = contentWindow.first
                finalEndTime = contentWindow.second
                content = ""
            }
        }
        // A missing time or an empty or reversed window (end <= begin) hides the notice and
        // schedules nothing.
        if (beginTime == null || finalEndTime == null || finalEndTime <= beginTime) {
            _stopUpdate.value = null
            return
        }
        // Once the window has ended, the notice is cleared and no further evaluation is scheduled.
        if (now >= finalEndTime) {
            _stopUpdate.value = null
            return
        }

        // Example: with begin=1000 and end=5000, now=500 gives BEFORE with the next boundary at
        // 1000; now=1000 gives DURING with the next boundary at 5000.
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
        // Example: dismissed at 0, so suppressedUntil is 86_400_000, with begin=3_600_000 and
        // now=60_000. The notice stays hidden and the re-run comes after min(86_400_000,
        // 3_600_000) - 60_000 = 3_540_000 ms. At begin the phase is DURING, which is never
        // suppressed.
        if (now < suppressedUntil) {
            _stopUpdate.value = null
            scheduleStopUpdateEvaluation(suppressedUntil.coerceAtMost(nextBoundary) - now)
            return
        }

        _stopUpdate.value = notice
        // The delay is always positive here, because the early returns above leave now below
        // nextBoundary.
        scheduleStopUpdateEvaluation(nextBoundary - now)
    }

    /**
     * Runs in viewModelScope, so the wait is cancelled when the ViewModel is cleared. The job is
     * kept so the next evaluateStopUpdate can cancel it.
     */
    private fun scheduleStopUpdateEvaluation(delayMillis: Long) {
        stopUpdateTransitionJob = viewModelScope.launch {
            scheduleStopUpdateEvaluation(delayMillis, this@TendaMainViewModel)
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
                // Leaves only the let block, so zero, negative or non-finite numbers go on to date
                // parsing, where they match no pattern and end as null.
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
        // Longer patterns are tried first, because parse() may read just a prefix: trying
        // "yyyy-MM-dd HH:mm" first would quietly drop the seconds. Patterns without a zone are
        // read in the device's default time zone.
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
        // Reached when no pattern matches the text.
        return null
    }

    /**
     * Only text starting with "{" is tried, and invalid JSON gives (null, null). Each time is
     * parsed on its own, so one side can be null while the other is set, and the caller needs
     * both.
     */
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

    /**
     * Launches updatePukKeyRequest and ignores its result.
     */
    fun updatePukKey() {
        launch {
            updatePukKeyRequest()
        }
    }


    /**
     * Two stages: the cloud key first, then the business-domain key, and each rebuilds its own
     * Retrofit client when need_update is set. With no business server URL it returns an empty
     * BaseResponse after the first stage; otherwise it returns the business-key response.
     */
    suspend fun updatePukKeyRequest(): BaseResponse<HttpsCertResBean> {
        //获取天际云公钥
        var response  = RouterRepository.getInstant().getDomainPubKey(HttpsCertReqBean(CLOUD_URL, EncryptUtil.md5Encrypt(BusinessUtil.getRequestDomainCert(CLOUD_URL))))
        var result = response.data
        if (response.code == 0) {
            if (null != result && result.need_update) {
                //更新公钥
                BusinessUtil.putRequestDomainCert(CLOUD_URL, result.pubkey_new)
                RetrofitManager.getInstance().buildDispatchRequestRetrofit()
            }
        }

        //获取业务域名公钥
        if(StringUtils.isTrimEmpty(BusinessUtil.getServerUrl())){
            return BaseResponse()
        }
        val businessUrl = BusinessUtil.getServerUrl()
        response = RouterRepository.getInstant().getDomainPubKey(HttpsCertReqBean( businessUrl, EncryptUtil.md5Encrypt(BusinessUtil.getRequestDomainCert( businessUrl))))
        result = response.data
        if (response.code == 0) {
            if (null != result && result.need_update) {
                //更新公钥
                BusinessUtil.putRequestDomainCert( businessUrl, result.pubkey_new)
                RetrofitManager.getInstance().buildBusinessRequestRetrofit( businessUrl)
            }
        }
        return response
    }

    fun doThirdLoginTask(oldThirdAccount: String, newThirdAccount: String, countryCode: String, phoneCode: String, password: String) {
        // Every attempt, retries included, checks this flag first, so clearing it stops the retry
        // chain.
        if (!SPUtil.get().oldAppAutoLogin) {
            return
        }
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

            val respString = oldAccountThirdIdResult.data
            val thirdId: String? = respString?.get("third_id");

            // An empty third_id ends the task with no retry.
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

            // A digits-only account is sent as a phone number, anything else as an email, each
            // with its matching encrypt_mode.
            if (RegexUtil.isOnlyNumber(newThirdAccount)) {
                thirdAccount.phone = newThirdAccount
                thirdAccount.encrypt_mode = "ENCRYPT_PHONE"
            } else {
                thirdAccount.email = newThirdAccount
                thirdAccount.encrypt_mode = "ENCRYPT_EMAIL"
            }

            // The value "need_no_pwd" means the password field is left unset.
            if (password != "need_no_pwd") {
                thirdAccount.password = password
            }

            val result = RouterRepository.instant.doThirdLogin(thirdAccount)

            // On success the old "account" key is removed and the third-party session is saved;
            // name, avatar, uid and access_token are asserted non-null here.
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

                sp.saveThirdType(thirdAccount.third_type ?: "")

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

    /**
     * Called from doAccountLoginAutoTask on code 100449 and does not check oldAppAutoLogin. The
     * password is saved before the request whatever the outcome.
     */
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
                // Failures other than 100421 retry through doAccountLoginAutoTask, which runs the
                // full flow again including the server lookup, rather than this method.
                if (result.code != 100421) { //密码错误
                    timeFlow(viewModelScope, 2 * 1000) {
                        doAccountLoginAutoTask(accountOrPhone, pwd, countryCode, phoneCode)
                    }
                }
            }

            result
        }
    }

    /**
     * Resolves the server for the account and country, then logs in. Code 0 saves the session;
     * 100421, 100422 and 100448 stop; 100449 moves on to doConfirmCountryCode; every other code
     * retries after 2000 ms.
     */
    fun doAccountLoginAutoTask(accountOrPhone: String, pwd: String, countryCode: String, phoneCode: String) {
        if (!SPUtil.get().oldAppAutoLogin) {
            return
        }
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

    /**
     * Stores the new key only when need_update is set; unlike updatePukKeyRequest, it does not
     * rebuild any Retrofit client.
     */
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
        // A logged-in user's stored login country wins over the system region;
        // lowercase(Locale.ROOT) keeps the mapping the same on any device locale.
        val countryCode = if (SPUtil.get().isLogin) {
            SPUtil.get().loginCountryCode.lowercase(Locale.ROOT)
        } else {
            BusinessUtil.getSystemRegion().lowercase(Locale.ROOT)
        }
        val map = mutableMapOf("countryCode" to countryCode)
        launch {
            fetchOnlineCustomerServiceSetting(map, countryCode)
        }
    }
}
