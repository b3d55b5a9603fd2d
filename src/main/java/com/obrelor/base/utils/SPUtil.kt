/*
 * Wraps the default MMKV store in a single shared SPUtil that saves and reads login, account,
 * language, update-prompt, router and AI-guide settings under fixed string keys. Callers get the
 * instance through get(), then use matching save and get methods. Every save that goes through
 * encode picks the MMKV overload by runtime type, and most reads fall back to "", 0, false or a
 * new object when a key is absent. Lists and sets are stored either as comma-joined strings or as
 * Gson JSON. Some saves also update LocalDataUtils, SharedPreferencesUtils, RetrofitManager or an
 * event bus, so changing login state, business URL or language has effects beyond this store.
 */
package com.obrelor.base.utils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.obrelor.analysis.getLocale
import com.obrelor.base.bean.router.CustomerServiceConf
import com.obrelor.base.bean.router.MqttFirmwareUpgradeAuto
import com.obrelor.base.bean.router.RouterTypeSupport
import com.obrelor.base.constants.router.needUploadPhoneModel
import com.obrelor.base.http.RetrofitManager
import com.obrelor.router.network.net.util.LocalDataUtils
import com.obrelor.router.network.net.util.SharedPreferencesUtils
import java.util.LinkedList
import java.util.Locale
import java.util.Queue

class SPUtil private constructor() {
    companion object {
        /**
         * Created once when the companion is first used. Every instance method reads and writes
         * through this one store, so the MMKV library must already be initialised before get() is
         * first called.
         */
        private val mv: MMKV = MMKV.defaultMMKV()
        /**
         * Filled in lazily by getInstance. Because the constructor is private, this holds the only
         * SPUtil.
         */
        private var instance: SPUtil? = null
        /**
         * Keys for the stop-update prompt records. The before-dismissed event and its time are
         * written as a pair by saveStopUpdateBeforeDismissed and read back separately.
         */
        private const val KEY_STOP_UPDATE_BEFORE_DISMISSED_EVENT =
            "stop_update_before_dismissed_event"
        private const val KEY_STOP_UPDATE_BEFORE_DISMISSED_TIME =
            "stop_update_before_dismissed_time"
        private const val KEY_STOP_UPDATE_DURING_ACKNOWLEDGED_EVENT =
            "stop_update_during_acknowledged_event"

        @Synchronized
        fun get(): SPUtil {
            return getInstance()!!
        }

        /**
         * An unsynchronised check-then-create that is only called from get(), which already holds
         * the lock.
         */
        private fun getInstance(): SPUtil? {
            if (instance == null) {
                instance = SPUtil()
            }
            return instance
        }
    }

    /**
     * Dispatches on the runtime type to the matching MMKV encode overload. Only String, Int,
     * Boolean and Long are written; any other type, such as a Float or Double, matches no branch
     * and nothing is stored. For example, encode("lock_time", 5L) takes the Long branch.
     */
    fun encode(key: String, any: Any) {
        when (any) {
            is String -> {
                mv.encode(key, any)
            }
            is Int -> {
                mv.encode(key, any)
            }
            is Boolean -> {
                mv.encode(key, any)
            }
            is Long -> {
                mv.encode(key, any)
            }
        }
    }

    fun getStrValue(key: String): String {
        // A missing key gives "" through the supplied default, which is what keeps the !! from
        // firing.
        return mv.decodeString(key, "")!!
    }

    fun getIntValue(key: String): Int {
        return mv.decodeInt(key, 0)
    }

    fun getLongValue(key: String): Long {
        return mv.decodeLong(key, 0)
    }

    fun getBoolValue(key: String): Boolean {
        // With no explicit default, decodeBool returns false for a key that was never saved.
        return mv.decodeBool(key)
    }

    /**
     * 保存 stop_update_before_dismissed 事件标识及时间
     */
    fun saveStopUpdateBeforeDismissed(eventKey: String, time: Long) {
        // The two entries are written one after the other. The two getters below read them
        // independently, giving "" or 0 if this was never called.
        encode(KEY_STOP_UPDATE_BEFORE_DISMISSED_EVENT, eventKey)
        encode(KEY_STOP_UPDATE_BEFORE_DISMISSED_TIME, time)
    }

    fun getStopUpdateBeforeDismissedEvent(): String {
        return mv.decodeString(KEY_STOP_UPDATE_BEFORE_DISMISSED_EVENT, "")!!
    }

    fun getStopUpdateBeforeDismissedTime(): Long {
        // Returns 0 when no dismissal time has been saved.
        return mv.decodeLong(KEY_STOP_UPDATE_BEFORE_DISMISSED_TIME, 0)
    }

    /**
     * 保存 stop_update_during_acknowledged 事件标识
     */
    fun saveStopUpdateDuringAcknowledgedEvent(eventKey: String) {
        // Overwrites any earlier acknowledged event. Reading before any save gives "".
        encode(KEY_STOP_UPDATE_DURING_ACKNOWLEDGED_EVENT, eventKey)
    }

    fun getStopUpdateDuringAcknowledgedEvent(): String {
        return mv.decodeString(KEY_STOP_UPDATE_DURING_ACKNOWLEDGED_EVENT, "")!!
    }

    fun removeKey(key: String) {
        // Deletes the entry, so the next read falls back to that getter's default instead of a
        // stored value.
        mv.removeValueForKey(key)
    }

    fun clearAll() {
        // Wipes every key in the default store, not just login data. History accounts, language,
        // the stop-update records and per-device entries all go too.
        mv.clearAll()
    }
    /**
     * Ends the signed-in session by clearing the status flags, stored account and password,
     * tokens, account id and push-init flag. saveLoginStatus(false) also drops the old-app
     * auto-login keys, blanks the cloud_login shared preferences and posts refresh_main_list.
     * History accounts, last account and language are kept, and the shared needUploadPhoneModel
     * flag is set back to true.
     */
    fun loginOut() {
        saveThirdLogin(false)
        saveLoginStatus(false)
        removeKey("account")
        removeKey("account_password")
        removeKey("third_type")
        saveAccessToken("")
        saveAccountId("")
        saveCloudToken("")
        removeKey("third_type")
        removeKey("init_push_sdk")
        // The temporary URL is read first and then saved as the business URL, which rebuilds the
        // request Retrofit with it. If no temporary URL was ever saved, the business URL becomes
        // "".
        saveBusinessUrl(getTempBusinessUrl())
        LocalDataUtils.saveLoginUser(null)
        saveIsAlexaEnter(false)
        saveUploadPhoneModel(false)
        needUploadPhoneModel = true
    }

    /**
     * 时间
     */
    fun getLockTime(): Long {
        // Returns 0 when no lock time has been saved.
        return mv.decodeLong("lock_time")
    }

    /**
     * 保存输错密码最后一次时间
     */
    fun saveLockTime(time: Long) {
        encode("lock_time", time)
    }


    /**
     * 密码输错次数
     */
    fun getLockPwdCount(): Int {
        // Returns 0 when no wrong-password count has been saved.
        return mv.decodeInt("lock_pwd_count")
    }

    /**
     * 保存输错密码次数
     */
    fun saveLockPwdCount(time: Int) {
        encode("lock_pwd_count", time)
    }

    /**
     * 是否为共享来的帐号
     */
    fun isShareAccount(): Boolean {
        // Returns false when never saved.
        return mv.decodeBool("account_share")
    }


    /**
     * 保存共享来的帐号
     */
    fun saveAccountShare(isShare: Boolean) {
        encode("account_share", isShare)
    }

    /**
     * 获取MeshId
     */
    fun getMeshId(): String {
        return mv.decodeString("mesh_id", "")!!
    }

    /**
     * 保存MeshId
     */
    fun saveMeshId(meshId: String) {
        encode("mesh_id", meshId)
    }

    /**
     * 获取当前加密方式
     */
    fun getEncryptMode(): String {
        return mv.decodeString("encrypt_mode", "")!!
    }

    /**
     * 保存加密方式
     */
    fun saveEncryptMode(mode: String) {
        encode("encrypt_mode", mode)
    }

    /**
     * Unlike most string getters here, this passes no default, so it returns null when no
     * third-party type was saved or after loginOut removed it.
     */
    fun getThirdType(): String? {
        return mv.decodeString("third_type")
    }

    fun saveThirdType(type: String) {
        // Also records the last login type, so both keys hold the same value after a third-party
        // login. saveLoginAccount writes "ACCOUNT" there instead.
        encode("third_type", type)
        saveLastLoginType(type)
    }

    fun getThirdLogin(): Boolean {
        return mv.decodeBool("isThirdLogin")
    }

    fun saveThirdLogin(isThird: Boolean) {
        encode("isThirdLogin", isThird)
    }

    fun getThirdNick(): String {
        return mv.decodeString("third_nick", "")!!
    }

    fun saveThirdNick(nick: String) {
        encode("third_nick", nick)
    }

    fun getThirdIcon(): String {
        return mv.decodeString("third_icon", "")!!
    }

    fun saveThirdIcon(icon: String) {
        encode("third_icon", icon)
    }

    fun getMqttAddr(): String {
        return mv.decodeString("mqtt_address", "")!!
    }

    fun saveMqttAddr(address: String) {
        encode("mqtt_address", address)
    }

    fun getMqttPort(): Int {
        // Returns 0 when no port has been stored.
        return mv.decodeInt("mqtt_port")
    }

    fun setMqttPort(port: Int) {
        encode("mqtt_port", port)
    }

    /**
     * Rebuilds a FIFO queue from the comma-joined string that saveLockPwdTimeQueue writes, keeping
     * the stored order. A missing or empty value gives an empty queue. An element that is not a
     * valid long makes toLong throw NumberFormatException. For example, "100,250" gives a queue
     * with 100 at the head, then 250.
     */
    fun getLockPwdTimeQueue(key: String): Queue<Long> {
        val strQueue = mv.decodeString(key, "")!!
        if (strQueue.isEmpty()) {
            return LinkedList()
        }
        return LinkedList<Long>().apply {
            strQueue.split(",").forEach {
                offer(it.toLong())
            }
        }
    }

    fun saveLockPwdTimeQueue(key: String, queue: Queue<Long>) {
        // An empty queue is stored as "" rather than removed, and the reader turns that back into
        // an empty queue.
        if (queue.isEmpty()) {
            encode(key, "")
            return
        }
        val sb = StringBuffer()
        queue.forEach {
            sb.append(it).append(",")
        }
        // Each element is followed by a comma, so the last character is cut off. For example,
        // elements 100 and 250 build "100,250," and store "100,250".
        encode(key, sb.subSequence(0, sb.length - 1).toString())
    }

    /**
     * 获取历史登录帐号
     */
    fun getHistoryAccount(): ArrayList<String> {
        // Splits the comma-joined list in stored order, which addHistoryAccount keeps as most
        // recent first. A missing value gives an empty list.
        val accountInfo: String = mv.decodeString("account_history", "")!!
        if (accountInfo.isEmpty()) {
            return ArrayList()
        }
        return ArrayList<String>().apply {
            accountInfo.split(",").forEach {
                add(it)
            }
        }
    }

    /**
     * 保存历史登录帐号
     */
    private fun saveHistoryAccount(mActList: ArrayList<String>) {
        // An empty list is stored as "", which matches the empty check in getHistoryAccount.
        if (mActList.isEmpty()) {
            encode("account_history", "")
            return
        }
        val sb = StringBuffer()
        mActList.forEach {
            sb.append(it).append(",")
        }
        // Strips the trailing comma, as saveLockPwdTimeQueue does.
        encode("account_history", sb.subSequence(0, sb.length - 1).toString())
    }

    /**
     * 添加历史登录帐号
     */
    fun addHistoryAccount(account: String) {
        // Moves the account to the front and drops its earlier position, so each account appears
        // once and the list is ordered by most recent use.
        val mActList = getHistoryAccount()
        if (mActList.contains(account)) {
            mActList.remove(account)
        }
        mActList.add(0, account)
        //限制历史登录帐号最大保存10个
        while (mActList.size > 10) {
            mActList.removeAt(10)
        }
        saveHistoryAccount(mActList)
    }

    fun removeHistoryAccount(account: String) {
        val mActList = getHistoryAccount()
        // Saves only when the account was present, so removing an unknown account leaves the store
        // untouched.
        if (mActList.contains(account)) {
            mActList.remove(account)
            saveHistoryAccount(mActList)
        }
    }

    fun savePrivacyAgree(isAgree: Boolean) {
        encode("agree_privacy", isAgree)
    }

    fun getPrivacyAgree(): Boolean {
        // Privacy consent reads as not given until it is saved.
        return mv.decodeBool("agree_privacy", false)
    }

    /**
     * 保存启动页已显示过
     */
    fun saveSplashGuide(isDone: Boolean) {
        encode("splash_guide", isDone)
    }

    fun getSplashGuide(): Boolean {
        return mv.decodeBool("splash_guide", false)
    }

    /**
     * 保存临时的业务平台地址
     */
    fun saveTempBusinessUrl(businessUrl: String) {
        encode("temp_business_url", businessUrl)
    }

    fun getTempBusinessUrl(): String {
        return mv.decodeString("temp_business_url", "")!!
    }

    /**
     * 保存业务平台地址
     */
    fun saveBusinessUrl(businessUrl: String) {
        // Saving also rebuilds the request Retrofit with this base URL, so later requests use it.
        // Passing "" still triggers the rebuild.
        encode("business_url", businessUrl)
        RetrofitManager.getInstance().buildRequestRetrofit(businessUrl)
    }

    fun getBusinessUrl(): String {
        return mv.decodeString("business_url", "")!!
    }


    /**
     * 保存登录的国家码
     */
    fun saveLoginCountryCode(countryCode: String) {
        encode("login_country_code", countryCode)
        // Mirrored into LocalDataUtils so both stores hold the same code. getCustomerServiceConf
        // reads this key when the user is logged in.
        LocalDataUtils.saveLoginCountryCode(countryCode)
    }

    fun getLoginCountryCode(): String {
        return mv.decodeString("login_country_code", "")!!
    }

    /**
     * 保存登录国家的手机区号
     */
    fun saveLoginPhoneCode(businessUrl: String) {
        encode("login_phone_code", businessUrl)
    }

    fun getLoginPhoneCode(): String {
        return mv.decodeString("login_phone_code", "")!!
    }

    /**
     * 保存登录的用户名
     */
    fun saveLoginAccount(mAccount: String) {
        // The stored account is lowercased, but last_account keeps the text as typed, so
        // getLoginAccount and getLastAccount can differ in case. The last login type becomes
        // "ACCOUNT".
        encode("account", mAccount.lowercase())
        saveLastAccount(mAccount)
        saveLastLoginType("ACCOUNT")
    }

    fun getLoginAccount(): String {
        return mv.decodeString("account", "")!!
    }

    /**
     * 保存最后输入过的帐号
     */
    fun saveLastAccount(mLastAccount: String) {
        encode("last_account", mLastAccount)
    }

    fun getLastAccount(): String {
        return mv.decodeString("last_account", "")!!
    }

    /**
     * 保存密码
     */
    fun saveAccountPassword(mPassword: String) {
        encode("account_password", mPassword)
    }

    fun getAccountPassword(): String {
        return mv.decodeString("account_password", "")!!
    }

    /**
     * 保存TOKEN
     */
    fun saveAccessToken(mAccessToken: String) {
        encode("access_token", mAccessToken)
    }

    fun getAccessToken(): String {
        return mv.decodeString("access_token", "")!!
    }

    /**
     * 保存云token
     */
    fun saveCloudToken(mCloudToken: String) {
        encode("cloud_token", mCloudToken)
    }

    fun getCloudToken(): String {
        return mv.decodeString("cloud_token", "")!!
    }

    fun isLogin(): Boolean {
        // Returns false when never saved, and after loginOut.
        return mv.decodeBool("login_status")
    }

    /**
     * 保存登录状态
     */
    fun saveLoginStatus(isLogin: Boolean) {
        // Every call, whether true or false, deletes the five old-app auto-login keys and blanks
        // the cloud_login username, password and niceName. The refresh_main_list post carries a
        // null payload, so listeners get only a signal. The status is mirrored into LocalDataUtils
        // last.
        encode("login_status", isLogin)
        removeKey("old_app_auto_login")
        removeKey("old_app_auto_login_country_code")
        removeKey("old_app_auto_login_account")
        removeKey("old_app_auto_login_pwd")
        removeKey("old_app_third_sms_pass")

        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", "")
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", "")
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "niceName", "")
        LiveEventBus.get<Any?>("refresh_main_list").post(null)
        LocalDataUtils.saveLoginStatus(isLogin)
    }

    /**
     * 获取云ID
     */
    fun getAccountId(): String {
        return mv.decodeString("account_id", "")!!
    }

    /**
     * 保存云ID
     */
    fun saveAccountId(uid: String) {
        encode("account_id", uid)
    }

    fun hasMarketingPromptDecision(uid: String = getAccountId()): Boolean {
        // Decisions are stored per account under marketing_prompt_decided_<uid>. A blank uid
        // always reads as undecided; for example, uid "" returns false without touching the store.
        // The default argument reads the current account id at call time.
        return uid.isNotBlank() && mv.decodeBool("marketing_prompt_decided_$uid", false)
    }

    fun saveMarketingPromptDecision(uid: String = getAccountId()) {
        // A blank uid writes nothing, so a decision made before an account id exists is not kept.
        if (uid.isNotBlank()) {
            encode("marketing_prompt_decided_$uid", true)
        }
    }

    /**
     * 获取手机唯一标识
     */
    fun getDeviceId(): String {
        return mv.decodeString("device_id", "")!!
    }

    /**
     * 保存手机唯一标识
     */
    fun saveDeviceId(mId: String) {
        encode("device_id", mId)
    }

    /**
     * 保存语言选择
     */
    fun saveLanguage(languageLocale: Locale) {
        // Language and country are stored as separate keys. The String overload of saveLanguage
        // writes only language_choice and does not touch LocalDataUtils.
        encode("language_choice", languageLocale.language)
        encode("language_country", languageLocale.country)
        LocalDataUtils.saveLanguage(languageLocale)
    }

    fun isRightLanguage(): Boolean {
        // Uses the saved language if there is one, otherwise the language from getLocale. Returns
        // true only for exactly "ar-SA" or "ar". For example, a saved "ar" gives true, a saved
        // "en" gives false, and a null locale with nothing saved gives false.
        var language = mv.decodeString("language_choice")
        if(language.isNullOrEmpty()){
            language = getLocale()?.language
        }
        XLog.d("current lang : $language")
        return arrayListOf("ar-SA", "ar").contains(language)
    }

    fun saveLanguageCountry(languageCountry: String) {
        encode("language_country", languageCountry)
    }

    fun getLanguageCountry(): String? {
        return mv.decodeString("language_country")
    }

    /**
     * 获取语言选择
     */
    fun getLanguage(): String? {
        return mv.decodeString("language_choice")
    }

    /**
     * 保存语言选择
     */
    fun saveLanguage(language: String) {
        encode("language_choice", language)
    }

    /**
     * 获取push token
     */
    fun getPushToken(): String? {
        // Passes "" as the default, so a missing token reads as "" even though the return type
        // allows null.
        return mv.decodeString("push_token", "")
    }

    /**
     * 保存push token
     */
    fun savePushToken(pushToken: String) {
        encode("push_token", pushToken)
    }

    /**
     * 保存手机号
     */
    fun savePhone(mAccount: String) {
        encode("phone", mAccount)
    }

    fun getPhone(): String {
        return mv.decodeString("phone", "")!!
    }

    /**
     * 保存邮箱
     */
    fun saveEmail(mAccount: String) {
        encode("email", mAccount)
    }

    fun getEmail(): String {
        return mv.decodeString("email", "")!!
    }

    /**
     * 保存密码
     */
    fun savePwd(mAccount: String) {
        encode("pwd", mAccount)
    }

    fun getPwd(): String {
        return mv.decodeString("pwd", "")!!
    }

    fun getInitPushSDK(): Boolean {
        return mv.decodeBool("init_push_sdk", false)
    }

    fun saveInitPushSDK() {
        // Only ever writes true. loginOut clears the flag by removing init_push_sdk.
        encode("init_push_sdk", true)
    }

    fun getIsChina(): Boolean {
        // Unlike the other flags, this one defaults to true when never saved.
        return mv.decodeBool("is_china", true)
    }

    fun saveIsChina(isChina: Boolean) {
        encode("is_china", isChina)
    }

    fun getVersionCount(): Int {
        return mv.decodeInt("version_count", 0)
    }

    /**
     * 保存升级提示次数
     */
    fun saveVersionCount(time: Int) {
        encode("version_count", time)
    }

    fun saveIsNeedUpdate(isNeedUpdate: Boolean) {
        encode("is_need_update", isNeedUpdate)
    }

    fun getIsNeedUpdate(): Boolean {
        return mv.decodeBool("is_need_update", false)
    }

    fun saveDownloadApkFilePath(businessUrl: String) {
        encode("download_apk_path", businessUrl)
    }

    fun getDownloadApkFilePath(): String {
        return mv.decodeString("download_apk_path", "")!!
    }

    /**
     * 保存测试地址
     */
    fun saveTestBusinessUrl(businessUrl: String) {
        encode("test_business_url", businessUrl)
    }

    fun getTestBusinessUrl(): String {
        return mv.decodeString("test_business_url", "")!!
    }

    /**
     * 保存支持的机型，仅限路由器
     */
    fun saveDeviceCommonModels(commonModels: RouterTypeSupport) {

        // Stored as Gson JSON, which getDeviceCommonModels parses back.
        encode("device_common_models", GsonUtils.toJson(commonModels))
    }

    fun getDeviceCommonModels(): RouterTypeSupport {
        // A missing or whitespace-only value, or JSON that fails to parse, falls back to a new
        // RouterTypeSupport().
        var result = mv.decodeString("device_common_models", "")!!
        if (StringUtils.isTrimEmpty(result)) {
            return RouterTypeSupport()
        }
        val type = object : TypeToken<RouterTypeSupport>() {}.type
        return try {
            GsonUtils.fromJson<RouterTypeSupport>(result, type)
        } catch (e: Exception) {
            RouterTypeSupport()
        }
    }

    fun saveIsAlexaEnter(enter: Boolean) {
        encode("alexa_type_enter", enter)
    }

    fun getIsAlexaEnter(): Boolean {
        return mv.decodeBool("alexa_type_enter", false)
    }

    fun saveNeverAskLocationPermission(enter: Boolean) {
        encode("location_never_ask_permission", enter)
    }

    fun getNeverAskLocationPermission(): Boolean {
        return mv.decodeBool("location_never_ask_permission", false)
    }

    fun saveActiveRequestLocationPermission(enter: Boolean) {
        encode("active_request_location_permission", enter)
    }

    fun getActiveRequestLocationPermission(): Boolean {
        return mv.decodeBool("active_request_location_permission", false)
    }

    fun saveAppSetLanguage(enter: Boolean) {
        encode("app_set_language", enter)
    }

    fun getAppSetLanguage(): Boolean {
        return mv.decodeBool("app_set_language", false)
    }

    fun saveOldAppAutoLogin(enter: Boolean) {
        encode("old_app_auto_login", enter)
    }

    fun getOldAppAutoLogin(): Boolean {
        return mv.decodeBool("old_app_auto_login", false)
    }

    fun saveOldAutoLoginCountryCode(enter: String) {
        encode("old_app_auto_login_country_code", enter)
    }

    fun getOldAutoLoginCountryCode(): String {
        return mv.decodeString("old_app_auto_login_country_code", "")!!
    }

    fun saveOldAutoLoginAccount(enter: String) {
        encode("old_app_auto_login_account", enter)
    }

    fun getOldAutoLoginAccount(): String {
        return mv.decodeString("old_app_auto_login_account", "")!!
    }

    fun saveOldAutoLoginPassword(enter: String) {
        encode("old_app_auto_login_pwd", enter)
    }

    fun getOldAutoLoginPassword(): String {
        return mv.decodeString("old_app_auto_login_pwd", "")!!
    }

    fun saveOldAutoLoginThirdSMSPass(enter: Boolean) {
        encode("old_app_third_sms_pass", enter)
    }

    fun getOldAutoLoginThirdSMSPass(): Boolean {
        return mv.decodeBool("old_app_third_sms_pass", false)
    }

    /**
     * 上次登录方式
     */
    fun saveLastLoginType(enter: String) {
        encode("last_login_type", enter)
    }

    /**
     * 上次登录方式
     */
    fun getLastLoginType(): String {
        return mv.decodeString("last_login_type", "")!!
    }

    fun saveApplyLanguage(enter: String) {
        encode("apply_language", enter)
    }

    fun getApplyLanguage(): String {
        return mv.decodeString("apply_language", "")!!
    }

    fun saveIsInitCert(enter: Boolean) {
        encode("is_init_cert", enter)
    }

    fun getIsInitCert(): Boolean {
        return mv.decodeBool("is_init_cert", false)
    }

    fun saveUserCurrentOperation(operation: String) {
        encode("user_current_operation", operation)
    }

    fun getUserCurrentOperation(): String {
        return mv.decodeString("user_current_operation", "")!!
    }

    fun saveFindMeshRouterSet(snSet: HashSet<String>) {
        // Stored as a JSON array; an empty set is written as an empty array.
        encode(
            "find_mesh_router_set",
            GsonUtils.toJson(if (snSet.isEmpty()) HashSet<String>() else snSet)
        )
    }

    fun addFindMeshRouterSet(sn: String) {
        // Read-modify-write on the JSON set. A missing key starts from an empty set, and adding an
        // sn already present leaves the set the same but still rewrites it. The !! throws if the
        // stored JSON parses to null.
        val string = mv.decodeString("find_mesh_router_set", "")!!
        val result = if (string.isNotEmpty()) {
            GsonUtils.fromJson<HashSet<String>>(string, object : TypeToken<HashSet<String>>() {}.type)!!
        } else {
            val mutableSetOf = HashSet<String>()
            mutableSetOf
        }
        result.add(sn)
        encode(
            "find_mesh_router_set",
            GsonUtils.toJson(result)
        )
    }

    fun getFindMeshRouterSet(): HashSet<String> {
        // A missing key gives a new empty set. Each call parses the JSON again, so changes to the
        // returned set are not saved unless passed to saveFindMeshRouterSet.
        val string = mv.decodeString("find_mesh_router_set", "")!!
        return if (string.isNotEmpty()) {
            GsonUtils.fromJson<HashSet<String>>(string, object : TypeToken<HashSet<String>>() {}.type)!!
        } else {
            val mutableSetOf = HashSet<String>()
            mutableSetOf
        }
    }

    fun saveMqttDevManagePwd(devSn: String, pwd: String) {
        // The raw device serial is the key, with no prefix. getMqttDevManagePwd reads the same key
        // through getStrValue and gets "" when it is unset.
        encode(devSn, pwd)
    }

    fun getMqttDevManagePwd(devSn: String): String {
        return getStrValue(devSn)
    }

    fun saveUploadPhoneModel(isUpload: Boolean) {
        encode("is_need_upload_phone_model", isUpload)
    }

    fun getUploadPhoneModel(): Boolean {
        return mv.decodeBool("is_need_upload_phone_model", false)
    }

    fun saveSendTestSmsTime(devSn: String, time: Long) {
        // Keyed per device as <sn>_send_test_sms_time. getSendTestSmsTime returns 0 when nothing
        // was saved.
        encode("${devSn}_send_test_sms_time", time)
    }

    fun getSendTestSmsTime(devSn: String): Long {
        return mv.decodeLong("${devSn}_send_test_sms_time", 0L)
    }

    /**
     * 保存客服信息
     */
    fun saveCustomerServiceConf(countryCode: String, conf: CustomerServiceConf) {
        // The country code is lowercased with Locale.ROOT for the key, so "US" and "us" share one
        // entry. The same JSON is mirrored to LocalDataUtils under the lowercased code.
        encode(
            "customer_service_conf_${countryCode.lowercase(
                Locale.ROOT
            )}", GsonUtils.toJson(conf)
        )
        LocalDataUtils.saveCustomerServiceConf(
            countryCode.lowercase(Locale.ROOT),
            GsonUtils.toJson(conf)
        )
    }

    /**
     * 获取客服信息
     */
    fun getCustomerServiceConf(countryCode: String? = null): CustomerServiceConf? {
        // With no argument, the code comes from the saved login country when logged in, otherwise
        // from the system region. It is lowercased again before the key is built. An empty stored
        // value returns null; anything else is parsed with Gson.
        val code = countryCode ?: if (get().isLogin()) {
            get().getLoginCountryCode().lowercase(Locale.ROOT)
        } else {
            (BusinessUtil.getSystemRegion()).lowercase()
        }
        val str = mv.decodeString(
            "customer_service_conf_${code.lowercase(Locale.ROOT)}",
            ""
        )!!
        return if (str.isEmpty()) {
            null
        } else GsonUtils.fromJson(str, CustomerServiceConf::class.java)
    }

    /**
     * 保存固件升级设置
     */
    fun saveMqttFirmwareAuto(sn: String, upgradeAuto: MqttFirmwareUpgradeAuto?) {
        // Passing null deletes the entry, so getMqttFirmwareAuto returns null for that sn
        // afterwards.
        if (upgradeAuto == null) {
            removeKey("mqtt_firmware_upgrade_auto_${sn}")
        } else {
            encode(
                "mqtt_firmware_upgrade_auto_${sn}",
                GsonUtils.toJson(upgradeAuto)
            )
        }
    }
    /**
     * 获取MQTT固件升级设置
     */
    fun getMqttFirmwareAuto(sn: String): MqttFirmwareUpgradeAuto? {
        // A blank or whitespace-only value returns null. Anything else is parsed as
        // MqttFirmwareUpgradeAuto through a TypeToken.
        var result = mv.decodeString("mqtt_firmware_upgrade_auto_${sn}", "")!!
        if (StringUtils.isTrimEmpty(result)) {
            return null
        }
        val type = object : TypeToken<MqttFirmwareUpgradeAuto>() {}.type
        return GsonUtils.fromJson(result, type)

    }
    fun saveLastUploadAlexaCodeTime(enter: Long) {
        encode("last_upload_alexa_code_time", enter)
    }

    fun getLastUploadAlexaCodeTime(): Long {
        return mv.decodeLong("last_upload_alexa_code_time", 0L)
    }

    fun saveAiSwitch(enter: Boolean) {
        encode("ai_switch", enter)
    }

    fun getAiSwitch(): Boolean {
        // The AI switch reads as on when never saved.
        return mv.decodeBool("ai_switch", true)
    }

    /**
     * 保存AI新手引导是否设置过
     */
    fun saveAiGuide(enter: Boolean) {
        encode("ai_guide", enter)
    }

    fun getAiGuide(): Boolean {
        return mv.decodeBool("ai_guide", false)
    }
    /**
     * 记录是否展示AI新手引导界面
     */
    fun saveRandomShowAi(enter: Boolean) {
        encode("random_show_ai_guide", enter)
    }

    /**
     * 获取是否展示AI新手引导界面
     */
    fun getRandomShowAi(): Boolean? {
        // Returns one of three states: null when never saved, otherwise the stored boolean. This
        // lets callers tell a first run from an explicit false.
        return if (mv.containsKey("random_show_ai_guide")) mv.decodeBool("random_show_ai_guide", false) else null
    }

    /**
     * 设置AI页面版本标识
     */
    fun setAiGuideVer(ver: String) {
        // Writes straight to MMKV instead of through encode, which has the same effect for a
        // String.
        mv.encode("ai_guide_ver", ver)
    }

    fun getAiGuideVer(): String {
        // Both the containsKey check and the ?: give "" when no version has been set.
        return if (mv.containsKey("ai_guide_ver")) mv.decodeString("ai_guide_ver") ?: "" else ""
    }

    // Callers also read these values in property form (sp.businessUrl): each reads its getter.
    val stopUpdateBeforeDismissedEvent: String
        /**
         * Each property gets its own JvmName because its default getter name would match the
         * existing get function on the JVM. For example, businessUrl would otherwise compile to
         * getBusinessUrl.
         */
        @JvmName("stopUpdateBeforeDismissedEventValue") get() = getStopUpdateBeforeDismissedEvent()
    val stopUpdateBeforeDismissedTime: Long
        @JvmName("stopUpdateBeforeDismissedTimeValue") get() = getStopUpdateBeforeDismissedTime()
    val stopUpdateDuringAcknowledgedEvent: String
        @JvmName("stopUpdateDuringAcknowledgedEventValue") get() = getStopUpdateDuringAcknowledgedEvent()
    val findMeshRouterSet: HashSet<String>
        /**
         * Each read parses the stored JSON again, so every access returns a new set.
         */
        @JvmName("findMeshRouterSetValue") get() = getFindMeshRouterSet()
    val encryptMode: String
        @JvmName("encryptModeValue") get() = getEncryptMode()
    val thirdType: String?
        @JvmName("thirdTypeValue") get() = getThirdType()
    val tempBusinessUrl: String
        @JvmName("tempBusinessUrlValue") get() = getTempBusinessUrl()
    val businessUrl: String
        @JvmName("businessUrlValue") get() = getBusinessUrl()
    val loginCountryCode: String
        @JvmName("loginCountryCodeValue") get() = getLoginCountryCode()
    val loginPhoneCode: String
        @JvmName("loginPhoneCodeValue") get() = getLoginPhoneCode()
    val loginAccount: String
        @JvmName("loginAccountValue") get() = getLoginAccount()
    val accountPassword: String
        @JvmName("accountPasswordValue") get() = getAccountPassword()
    val isLogin: Boolean
        /**
         * Inside the getter, isLogin() resolves to the function, not the property, so this does
         * not call itself. The JvmName keeps it apart from that function on the JVM.
         */
        @JvmName("isLoginValue") get() = isLogin()
    val accountId: String
        @JvmName("accountIdValue") get() = getAccountId()
    val deviceId: String
        @JvmName("deviceIdValue") get() = getDeviceId()
    val pushToken: String?
        @JvmName("pushTokenValue") get() = getPushToken()
    val phone: String
        @JvmName("phoneValue") get() = getPhone()
    val email: String
        @JvmName("emailValue") get() = getEmail()
    val isChina: Boolean
        @JvmName("isChinaValue") get() = getIsChina()
    val downloadApkFilePath: String
        @JvmName("downloadApkFilePathValue") get() = getDownloadApkFilePath()
    val testBusinessUrl: String
        @JvmName("testBusinessUrlValue") get() = getTestBusinessUrl()
    val appSetLanguage: Boolean
        @JvmName("appSetLanguageValue") get() = getAppSetLanguage()
    val oldAppAutoLogin: Boolean
        @JvmName("oldAppAutoLoginValue") get() = getOldAppAutoLogin()
    val oldAutoLoginAccount: String
        @JvmName("oldAutoLoginAccountValue") get() = getOldAutoLoginAccount()
    val oldAutoLoginThirdSMSPass: Boolean
        @JvmName("oldAutoLoginThirdSMSPassValue") get() = getOldAutoLoginThirdSMSPass()
    val applyLanguage: String
        @JvmName("applyLanguageValue") get() = getApplyLanguage()
    val aiSwitch: Boolean
        @JvmName("aiSwitchValue") get() = getAiSwitch()
    /**
     * Nullable like getRandomShowAi: it stays null until a value has first been saved.
     */
    val randomShowAi: Boolean?
        @JvmName("randomShowAiValue") get() = getRandomShowAi()
}
