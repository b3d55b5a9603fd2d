/*
 * Records analytics events as JSON strings in a preferences-backed store and, when Umeng is in
 * use, also reports each one to MobclickAgent with the shared device fields merged in. One of the
 * init methods fills the common fields, builds commonData and registers a lifecycle callback;
 * every other public entry point returns early until UMConfigure.isInit is true. Timed events work
 * in pairs: eventStart queues a start record in startEvents, and eventEnd matches it by id and
 * second level and stores the elapsed milliseconds. Stored records go up in two steps:
 * uploadAllData fetches an upload id, then uploadAnalysis posts batches and clears the store after
 * the last successful round. uploadLogFile separately zips a file and posts it as a signed
 * multipart form.
 */
package com.obrelor.analysis

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.obrelor.analysis.lifecycle.TendaGlobalLifeCycle
import com.obrelor.analysis.lifecycle.TendaStackManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import kotlin.io.use

/**
 * Process-wide singleton, so all fields below are shared state across every caller and every
 * OkHttp callback thread.
 */
object TendaAnalysis {

    private const val LOG_TAG = "tendaAnalysis"
    /**
     * Assigned only by initUmeng or initTenda; any store or upload call that runs before one of
     * them throws UninitializedPropertyAccessException.
     */
    private lateinit var sharePres: SharedPreferencesUtil
    private var mContext: Context? = null
    /**
     * Storage keys already taken into an upload batch; created lazily in uploadAnalysis and
     * emptied by clearRecord.
     */
    private var mHashSet: HashSet<String>? = null

    //服务器URL地址
    private var serverUrl = ""

    //是否初始化了友盟
    private var useThird = false

    //字段信息
    private var deviceId = "NA"     //设备ID
    /**
     * Both init methods replace this with the caller's user id, or "NA" when that id is empty;
     * loginAccount and clearAccount change it later.
     */
    private var userId = "NA"       //用户ID
    /**
     * Holds the OS version only until init replaces it with the package version name.
     */
    private var appVer = getOsVersion() //APP版本
    private var osVer = getOsVersion()  //手机系统版本
    private var language = getOsLanguage() //语言
    private var devChannel = getOsBrand() //设备渠道
    private var devModel = getOsModel()     //设备型号
    private var systemType = getCurrentOS() //系统类型
    private var countryCode = "NA"    //国家代码
    private var appType = "NA" //app类型
    private var channelType = "NA"    //渠道类型

    /**
     * openLog gates the debug Log output; circleUpload marks that the last batch hit the record
     * cap; uploadCount counts capped rounds and is only ever incremented, so the limit of 10 in
     * uploadAnalysis applies to all capped rounds since the object was loaded.
     */
    private var openLog = false
    private var circleUpload = false
    private var uploadCount = 0

    /**
     * Default instance until init builds one from the collected fields; events recorded before
     * init carry these defaults.
     */
    private var commonData: AnalysisBase = AnalysisBase()
    /**
     * Open start records waiting for a matching eventEnd; entries are searched in insertion order,
     * so the oldest matching start is the one paired.
     */
    private val startEvents: ArrayList<AnalysisData> = ArrayList()

    /**
     * firstIn makes the first foreground transition fire the general_statistic event and an upload
     * exactly once per process; pageAuto makes Activity resume and pause produce page_statistics
     * events.
     */
    private var firstIn = true
    private var pageAuto = false

    /**
     * 预初始化友盟
     */
    @JvmStatic
    fun preInitUmeng(
        context: Context,   //上下文
        appSecretKey: String,   //友盟的AppSecretKey
        channel: String     //app渠道
    ) {
        // Keeps the application context, not the passed Activity, because it is stored in a
        // singleton and later cast to Application in globalLife.
        mContext = context.applicationContext
        useThird = true
        UMConfigure.preInit(context, appSecretKey, channel)
    }

    /**
     * 进行友盟的初始化
     */
    @JvmStatic
    fun initUmeng(
        context: Context,   //上下文
        appSecretKey: String,   //友盟的AppSecretKey
        channel: String,        //app渠道
        appName: String,        //app名称
        userid: String,         //用户ID
        url: String             //服务器URL地址
    ) {
        mContext = context.applicationContext
        useThird = true
        // Umeng is initialised here; every guard of the form UMConfigure.isInit in this object
        // depends on this call or an equivalent one having run.
        UMConfigure.init(context, appSecretKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "")
        // The second argument is true here and false in initTenda; its meaning lies in
        // SharedPreferencesUtil.
        sharePres = SharedPreferencesUtil.getInstance(context, true)
        userId = userid.ifEmpty { "NA" }
        serverUrl = url
        // An empty channel falls back to the value from buildType.
        channelType = channel.ifEmpty { buildType(context) }
        appType = appName
        deviceId = getAndroidId(mContext)
        appVer = getPackageVersionName(mContext)
        countryCode = getCountryCode(context)
        // Builds the shared field set once; later changes to userId only reach it through
        // loginAccount and clearAccount, which edit commonData.user_id directly.
        commonData =
            AnalysisBase(deviceId, userId, countryCode, appVer, osVer, language, devChannel, systemType, appType, channelType, devModel)
        // Registration must come after commonData is built, because the foreground callback
        // immediately saves an event and starts an upload.
        globalLife()
    }

    /**
     * 不使用友盟的特殊情况下，进行日志初始化
     */
    @JvmStatic
    fun initTenda(
        context: Context,    //上下文
        channel: String,        //app渠道
        url: String,            //服务器URL地址
        appName: String,        //app名称
        userid: String          //用户ID
    ) {
        // Returns without doing anything unless Umeng was already initialised elsewhere; once past
        // this check it sets up the same fields as initUmeng but with useThird off, so events are
        // only stored locally.
        if (!UMConfigure.isInit) return
        mContext = context.applicationContext
        sharePres = SharedPreferencesUtil.getInstance(context, false)
        useThird = false
        serverUrl = url
        userId = userid.ifEmpty { "NA" }
        channelType = channel.ifEmpty { buildType(context) }
        appType = appName
        deviceId = getAndroidId(mContext)
        appVer = getPackageVersionName(mContext)
        countryCode = getCountryCode(context)
        commonData =
            AnalysisBase(deviceId, userId, countryCode, appVer, osVer, language, devChannel, systemType, appType, channelType, devModel)
        globalLife()
    }

    /**
     * 设置log输出
     */
    @JvmStatic
    fun setLog(logEnable: Boolean) {
        // Like the other public calls, this has no effect until Umeng is initialised, so logging
        // cannot be turned on earlier.
        if (!UMConfigure.isInit) return
        openLog = logEnable
        UMConfigure.setLogEnabled(logEnable)
    }

    /**
     * 注册全局生命周期回调
     */
    private fun globalLife() {
        // A fresh callback is added on each call, so calling both init methods, or one of them
        // twice, registers the handler more than once and every lifecycle event is then recorded
        // repeatedly.
        if (!UMConfigure.isInit) return
        //开启全局生命周期
        TendaStackManager.add(0, mContext as Application)
        // The integer codes are matched against the values TendaGlobalLifeCycle delivers; the
        // existing comments on each branch name the transition.
        TendaGlobalLifeCycle.instance.addLifecycleCallBack { lifecycle: Int, activity: Activity ->
            when (lifecycle) {
                2 -> { //页面onResume
                    if (openLog) Log.d(LOG_TAG, "${activity.localClassName}pageOnresume")
                    // The Activity's localClassName becomes the second level, which is what lets
                    // the matching eventEnd in the pause branch find this start record.
                    if (pageAuto) eventStart("page_statistics", activity.localClassName)
                }
                3 -> { //页面onPause
                    if (openLog) Log.d(LOG_TAG, "${activity.localClassName}pageOnpause")
                    if (pageAuto) eventEnd("page_statistics", activity.localClassName)
                }
                7 -> { //应用进入后台
                    if (openLog) Log.d(LOG_TAG, "onAppGoBackground")
                    // app_use_duration is ended on background and started on foreground, so each
                    // foreground stretch becomes one start record and one end record with its
                    // duration in milliseconds.
                    eventEnd("app_use_duration")
                }
                8 -> { //应用回到前台
                    if (openLog) Log.d(LOG_TAG, "onAppGoForeground")
                    eventStart("app_use_duration")
                    // Only the first foreground transition reports general_statistic and pushes
                    // stored records to the server; later transitions only time usage.
                    if (firstIn) {
                        firstIn = false
                        saveEvent("general_statistic")
                        uploadAllData()
                    }
                }
            }
        }
    }

    /**
     * 设置页面统计
     */
    @JvmStatic
    fun pageCollection(auto: Boolean) {
        if (!UMConfigure.isInit) return
        pageAuto = auto
        // The local page_statistics events depend only on pageAuto; the Umeng page mode is
        // switched only when Umeng is in use.
        if (useThird) MobclickAgent.setPageCollectionMode(if (auto) MobclickAgent.PageMode.AUTO else MobclickAgent.PageMode.MANUAL)
    }

    /**
     * 设置登录账号
     * @param account 用户id
     */
    @JvmStatic
    fun loginAccount(account: String) {
        if (!UMConfigure.isInit) return
        userId = account
        // Updates the shared base in place so events recorded from now on carry the new account,
        // while stored events keep whatever user_id they were serialised with.
        commonData.user_id = account
        if (useThird) MobclickAgent.onProfileSignIn(account)

    }

    /**
     * 清除账号
     */
    @JvmStatic
    fun clearAccount() {
        if (!UMConfigure.isInit) return
        userId = "NA"
        commonData.user_id = "NA"
        if (useThird) MobclickAgent.onProfileSignOff()
    }

    /**
     * 统计页面start
     */
    @JvmStatic
    fun manualPageStart(page: String) {
        if (!UMConfigure.isInit) return
        if (useThird) MobclickAgent.onPageStart(page)
        eventStart("page_statistics", page)
    }

    /**
     * 统计页面end
     */
    @JvmStatic
    fun manualPageEnd(page: String) {
        if (!UMConfigure.isInit) return
        if (useThird) MobclickAgent.onPageEnd(page)
        eventEnd("page_statistics", page)
    }

    /**
     * 记录主页启动开始时间
     */
    @JvmStatic
    fun appSplashStart() {
        if (!UMConfigure.isInit) return
        val currentTime = System.currentTimeMillis().toString()
        // The fifth argument is the second level, "NA", which is what the eventEnd call in
        // appSplashEnd matches against; the record is only queued here, not stored.
        val data = AnalysisData(commonData, "app_start_duration", currentTime, getEventDes("app_start_duration"), "NA", event_primarykey = "start", tenda_model = "NA")
        startEvents.add(data)

    }

    /**
     * 记录主页结束时间处理
     */
    @JvmStatic
    fun appSplashEnd() {
        if (!UMConfigure.isInit) return
        // Looks up by id alone, whereas the eventEnd call at the end also requires the second
        // level to be "NA".
        val startEvent = startEvents.find { it.event_id == "app_start_duration" }
        if (useThird) {
            if (startEvent != null) {
                val eventMap = HashMap<String, Any>().also { map ->
                    map["event_id"] = "app_start_duration"                              //事件ID
                    map["event_desc"] = getEventDes("app_start_duration") //事件描述
                    map["event_time"] = startEvent.event_time                           //事件开始时间
                    map["event_value"] = 0                                              //事件值
                    map["event_primarykey"] = "start"                     //类型（start开始 end结束）
                    map["event_second"] = "NA"                                          //其他信息
                    map["tenda_model"] = "NA"                                           //设备型号
                    // The common fields are added last, so they overwrite any same-named keys set
                    // above.
                    map.putAll(umengMap())
                }
                MobclickAgent.onEventObject(mContext, "app_start_duration", eventMap)
                val dataString = Gson().toJson(startEvent)
                // The start record is persisted only now, at the end of the splash, because
                // appSplashStart only queued it.
                sharePres.putString(dataString)
                if (openLog) Log.d(LOG_TAG, "data--$dataString")
            }
        } else {
            if (startEvent != null) {
                val dataString = Gson().toJson(startEvent)
                sharePres.putString(dataString)
                if (openLog) Log.d(LOG_TAG, "data--$dataString")
            }
        }
        // Stores the end record with the elapsed time and removes the start from startEvents; if
        // appSplashStart was never called, no record is found and nothing is stored, so
        // appSplashEnd records nothing at all.
        eventEnd("app_start_duration", "NA")
    }

    /**
     * 保存事件，包括友盟化事件和自建事件服务
     * @param eventId （String）：事件id
     * @param eventSecond (String): 二级目录
     * @param eventValue （Long）：需要统计的事件值
     * @param eventDes (String)：事件描述
     * @param tendaModel(String)：可选字段，存储一些额外信息
     * @param mapValue（HashMap）：存储一份map映射，会把事件中的参数全部展开，进行友盟统计
     */
    @JvmStatic
    fun saveEvent(
        eventId: String,
        eventSecond: String? = "NA",
        eventValue: Long? = 0,
        eventDes: String? = getEventDes(eventId),
        tendaModel: String? = "NA",
        mapValue: HashMap<String, Any>? = null
    ) {
        // Both branches store the same JSON record; the Umeng branch additionally sends a flat map
        // built from the same values.
        if (!UMConfigure.isInit) return
        if (useThird) {
            val currentTime = System.currentTimeMillis().toString()
            val eventMap = HashMap<String, Any>().also { map ->
                map["event_id"] = eventId                                   //事件ID
                map["event_desc"] = eventDes.toString() //事件描述
                map["event_value"] = eventValue ?: 0L               //事件值
                map["event_primarykey"] = "NA"                      //类型（start开始 end结束 NA不知道）
                map["event_second"] = if (!eventSecond.isNullOrEmpty()) eventSecond else "NA"    //其他信息
                map["event_time"] = currentTime                     //事件时间（当前）
                map["tenda_model"] = if (!tendaModel.isNullOrEmpty()) tendaModel else "NA"      //设备型号
                // Caller entries are merged after the standard keys, so a caller key such as
                // event_desc overrides the standard value, while the common fields merged next
                // override caller keys of the same name.
                if (!mapValue.isNullOrEmpty()) map.putAll(mapValue)
                map.putAll(umengMap())
            }
            MobclickAgent.onEventObject(mContext, eventId, eventMap)
            // The stored record keeps eventSecond and tendaModel exactly as passed, even null or
            // empty, while the Umeng map above replaces those with "NA".
            val dataString = Gson().toJson(
                AnalysisData(
                    commonData,
                    eventId,
                    currentTime,
                    eventDes,
                    eventSecond,
                    mapValue,
                    eventValue,
                    tenda_model = tendaModel
                )
            )
            sharePres.putString(dataString)
            if (openLog) Log.d(LOG_TAG, "data--$dataString")
        } else {
            val currentTime = System.currentTimeMillis().toString()
            val dataString = Gson().toJson(
                AnalysisData(
                    commonData,
                    eventId,
                    currentTime,
                    eventDes,
                    eventSecond,
                    mapValue,
                    eventValue,
                    tenda_model = tendaModel
                )
            )
            sharePres.putString(dataString)
            if (openLog) Log.d(LOG_TAG, "data--$dataString")
        }
    }

    /**
     * These overloads give Java callers the shorter signatures, since the Kotlin default arguments
     * are not visible from Java without JvmOverloads; each fills in "NA", zero or the looked-up
     * description.
     */
    @JvmStatic
    fun saveEvent(eventId: String) {
        if (!UMConfigure.isInit) return
        saveEvent(
            eventId,
            "NA",
            0L,
            getEventDes(eventId),
            "NA",
            null
        )
    }

    @JvmStatic
    fun saveEvent(eventId: String, eventSecond: String) {
        if (!UMConfigure.isInit) return
        saveEvent(
            eventId,
            eventSecond,
            0L,
            getEventDes(eventId),
            "NA",
            null
        )
    }

    @JvmStatic
    fun saveEvent(eventId: String, eventSecond: String, eventValue: Long) {
        // This overload has no guard of its own and relies on the check in the full version it
        // calls.
        saveEvent(
            eventId,
            eventSecond,
            eventValue,
            getEventDes(eventId),
            "NA",
            null
        )
    }

    @JvmStatic
    fun saveEvent(eventId: String, eventSecond: String, eventValue: Long, eventDes: String) {
        if (!UMConfigure.isInit) return
        saveEvent(
            eventId,
            eventSecond,
            eventValue,
            eventDes,
            "NA",
            null
        )
    }

    @JvmStatic
    fun saveEvent(
        eventId: String,
        eventSecond: String,
        eventValue: Long,
        eventDes: String,
        tendaModel: String
    ) {
        if (!UMConfigure.isInit) return
        saveEvent(
            eventId,
            eventSecond,
            eventValue,
            eventDes,
            tendaModel,
            null
        )
    }

    /**
     * 保存计数事件
     * @param eventId （String）：事件id
     * @param eventCount (Int)：事件计数值
     * @param eventSecond (String): 二级目录
     * @param eventDes (String)：事件描述
     * @param tendaModel(String)：可选字段，存储一些额外信息
     * @param mapValue（HashMap）：存储一份map映射，会把事件中的参数全部展开，进行友盟统计
     */
    @JvmStatic
    fun eventCount(
        eventId: String,
        eventCount: Int,
        eventSecond: String? = "NA",
        eventDes: String? = getEventDes(eventId),
        tendaModel: String? = "NA",
        mapValue: HashMap<String, Any>? = null
    ) {
        // Same flow as saveEvent, except that the count is sent as event_value to Umeng and stored
        // as a Long.
        if (!UMConfigure.isInit) return
        if (useThird) {
            val currentTime = System.currentTimeMillis().toString()
            val eventMap = HashMap<String, Any>().also { map ->
                map["event_id"] = eventId                                   //事件ID
                map["event_desc"] = eventDes.toString() //事件描述
                map["event_value"] = eventCount                      //事件计数
                map["event_primarykey"] = "NA"                      //类型（start开始 end结束 NA不知道）
                map["event_second"] = if (!eventSecond.isNullOrEmpty()) eventSecond else "NA"  //其他信息
                map["tenda_model"] = if (!tendaModel.isNullOrEmpty()) tendaModel else "NA"      //设备型号
                map["event_time"] = currentTime                     //事件时间（当前）
                if (!mapValue.isNullOrEmpty()) map.putAll(mapValue)
                map.putAll(umengMap())
            }
            MobclickAgent.onEventObject(mContext, eventId, eventMap)
            val dataString = Gson().toJson(
                AnalysisData(
                    commonData,
                    eventId,
                    currentTime,
                    eventDes,
                    eventSecond,
                    mapValue,
                    eventCount.toLong(),
                    tenda_model = tendaModel
                )
            )
            sharePres.putString(dataString)
            if (openLog) Log.d(LOG_TAG, "data--$dataString")
        } else {
            val currentTime = System.currentTimeMillis().toString()
            val dataString = Gson().toJson(
                AnalysisData(
                    commonData,
                    eventId,
                    currentTime,
                    eventDes,
                    eventSecond,
                    mapValue,
                    eventCount.toLong(),
                    tenda_model = tendaModel
                )
            )
            sharePres.putString(dataString)
            if (openLog) Log.d(LOG_TAG, "data--$dataString")
        }
    }

    /**
     * Overloads for Java callers, filling the omitted arguments with "NA", the looked-up
     * description and no map.
     */
    @JvmStatic
    fun eventCount(
        eventId: String,
        eventCount: Int
    ) {
        if (!UMConfigure.isInit) return
        eventCount(
            eventId,
            eventCount,
            "NA",
            getEventDes(eventId),
            "NA",
            null
        )
    }

    @JvmStatic
    fun eventCount(
        eventId: String,
        eventCount: Int,
        eventSecond: String
    ) {
        if (!UMConfigure.isInit) return
        eventCount(
            eventId,
            eventCount,
            eventSecond,
            getEventDes(eventId),
            "NA",
            null
        )
    }

    @JvmStatic
    fun eventCount(
        eventId: String,
        eventCount: Int,
        eventSecond: String,
        eventDes: String
    ) {
        if (!UMConfigure.isInit) return
        eventCount(
            eventId,
            eventCount,
            eventSecond,
            eventDes,
            "NA",
            null
        )
    }

    @JvmStatic
    fun eventCount(
        eventId: String,
        eventCount: Int,
        eventSecond: String,
        eventDes: String,
        tendaModel: String
    ) {
        if (!UMConfigure.isInit) return
        eventCount(
            eventId,
            eventCount,
            eventSecond,
            eventDes,
            tendaModel,
            null
        )
    }

    /**
     * 事件开始统计
     * @param eventId （String）：事件id
     * @param eventSecond (String): 二级目录
     * @param eventDes (String)：事件描述
     * @param tendaModel(String)：可选字段，存储一些额外信息
     * @param mapValue（HashMap）：存储一份map映射，会把事件中的参数全部展开，进行友盟统计
     */
    @JvmStatic
    fun eventStart(
        eventId: String,
        eventSecond: String? = "NA",
        eventDes: String? = getEventDes(eventId),
        tendaModel: String? = "NA",
        mapValue: HashMap<String, Any>? = null
    ) {
        // The start record is queued and also stored immediately, so the upload holds both a start
        // and, later, an end record for each pair.
        if (!UMConfigure.isInit) return
        if (useThird) {
            val currentTime = System.currentTimeMillis().toString()
            // event_value is left at its default here; the duration is only computed when eventEnd
            // finds this record.
            val data = AnalysisData(commonData, eventId, currentTime, eventDes, eventSecond, mapValue, event_primarykey = "start", tenda_model = tendaModel)
            startEvents.add(data)
            val eventMap = HashMap<String, Any>().also { map ->
                map["event_id"] = eventId                                   //事件ID
                map["event_desc"] = eventDes.toString() //事件描述
                map["event_value"] = 0                                      //事件值（单位ms）
                map["event_primarykey"] = "start"                           //类型（start开始 end结束 NA不知道）
                map["event_second"] = if (!eventSecond.isNullOrEmpty()) eventSecond else "NA"          //其他信息
                map["tenda_model"] = if (!tendaModel.isNullOrEmpty()) tendaModel else "NA"            //设备型号
                map["event_time"] = currentTime                             //事件时间（当前）
                if (!mapValue.isNullOrEmpty()) map.putAll(mapValue)
                map.putAll(umengMap())
            }
            MobclickAgent.onEventObject(mContext, eventId, eventMap)
            val dataString = Gson().toJson(data)
            sharePres.putString(dataString)
            if (openLog) Log.d(LOG_TAG, "data--$dataString")
        } else {
            val currentTime = System.currentTimeMillis().toString()
            val data = AnalysisData(commonData, eventId, currentTime, eventDes, eventSecond, mapValue, event_primarykey = "start", tenda_model = tendaModel)
            val dataString = Gson().toJson(data)
            sharePres.putString(dataString)
            startEvents.add(data)
            if (openLog) Log.d(LOG_TAG, "data--$dataString")
        }
    }

    /**
     * Overloads for Java callers; the defaults they pass must equal those used at the matching
     * eventEnd call, or the pairing in eventEnd finds no start.
     */
    @JvmStatic
    fun eventStart(eventId: String) {
        if (!UMConfigure.isInit) return
        eventStart(
            eventId,
            "NA",
            getEventDes(eventId),
            "NA",
            null
        )
    }

    @JvmStatic
    fun eventStart(eventId: String, eventSecond: String) {
        if (!UMConfigure.isInit) return
        eventStart(
            eventId,
            eventSecond,
            getEventDes(eventId),
            "NA",
            null
        )
    }

    @JvmStatic
    fun eventStart(eventId: String, eventSecond: String, eventDes: String) {
        if (!UMConfigure.isInit) return
        eventStart(
            eventId,
            eventSecond,
            eventDes,
            "NA",
            null
        )
    }

    @JvmStatic
    fun eventStart(
        eventId: String,
        eventSecond: String,
        eventDes: String,
        tendaModel: String
    ) {
        if (!UMConfigure.isInit) return
        eventStart(
            eventId,
            eventSecond,
            eventDes,
            tendaModel,
            null
        )
    }

    /**
     * 事件结束统计
     * @param eventId （String）：事件id
     * @param eventSecond (String): 二级目录
     * @param eventDes (String)：事件描述
     * @param tendaModel(String)：可选字段，存储一些额外信息
     * @param mapValue（HashMap）：存储一份map映射，会把事件中的参数全部展开，进行友盟统计
     */
    @JvmStatic
    fun eventEnd(
        eventId: String,
        eventSecond: String? = "NA",
        eventDes: String? = getEventDes(eventId),
        tendaModel: String? = "NA",
        mapValue: HashMap<String, Any>? = null
    ) {
        if (!UMConfigure.isInit) return
        if (useThird) {
            // Matching needs both the id and the exact second-level value; "NA" and null are
            // different keys, so a start with one never pairs with an end with the other.
            val startEvent =
                startEvents.find { it.event_id == eventId && it.event_second == eventSecond }
            if (startEvent != null) {
                val currentTime = System.currentTimeMillis()
                val eventMap = HashMap<String, Any>().also { map ->
                    map["event_id"] = eventId                                   //事件ID
                    map["event_desc"] = eventDes.toString() //事件描述
                    map["event_time"] = currentTime.toString()                          //事件当前时间
                    // Elapsed time in milliseconds, e.g. a start time of 1000 and an end at 4500
                    // give an event_value of 3500.
                    map["event_value"] = currentTime - startEvent.event_time.castToLong() //从事件开始时候到现在的时间间隔
                    map["event_primarykey"] = "end"                     //类型（start开始 end结束 NA不知道）
                    map["event_second"] =
                        if (!eventSecond.isNullOrEmpty()) eventSecond else "NA" //其他信息
                    map["tenda_model"] = if (!tendaModel.isNullOrEmpty()) tendaModel else "NA"      //设备型号
                    if (!mapValue.isNullOrEmpty()) map.putAll(mapValue)
                    map.putAll(umengMap())
                }
                MobclickAgent.onEventObject(mContext, eventId, eventMap)
                // Removing the start means a second eventEnd for the same pair finds nothing and
                // records nothing.
                startEvents.remove(startEvent)
                val dataString = Gson().toJson(
                    AnalysisData(
                        commonData,
                        eventId,
                        currentTime.toString(),
                        eventDes,
                        eventSecond,
                        mapValue,
                        currentTime - startEvent.event_time.castToLong(),
                        "end",
                        tendaModel
                    )
                )
                sharePres.putString(dataString)
                if (openLog) Log.d(LOG_TAG, "data--$dataString")
            }
        } else {
            val startEvent =
                startEvents.find { it.event_id == eventId && it.event_second == eventSecond }
            if (startEvent != null) {
                val currentTime = System.currentTimeMillis()
                val dataString = Gson().toJson(
                    AnalysisData(
                        commonData,
                        eventId,
                        currentTime.toString(),
                        eventDes,
                        eventSecond,
                        mapValue,
                        currentTime - startEvent.event_time.castToLong(),
                        "end",
                        tendaModel
                    )
                )
                startEvents.remove(startEvent)
                sharePres.putString(dataString)
                if (openLog) Log.d(LOG_TAG, "data--$dataString")
            }
        }
    }

    /**
     * Overloads for Java callers, passing "NA" as the default second level so they pair with the
     * equivalent eventStart overloads.
     */
    @JvmStatic
    fun eventEnd(eventId: String) {
        if (!UMConfigure.isInit) return
        eventEnd(
            eventId,
            "NA",
            getEventDes(eventId),
            "NA",
            null
        )
    }

    @JvmStatic
    fun eventEnd(eventId: String, eventSecond: String) {
        if (!UMConfigure.isInit) return
        eventEnd(
            eventId,
            eventSecond,
            getEventDes(eventId),
            "NA",
            null
        )
    }

    @JvmStatic
    fun eventEnd(eventId: String, eventSecond: String, eventDes: String) {
        if (!UMConfigure.isInit) return
        eventEnd(
            eventId,
            eventSecond,
            eventDes,
            "NA",
            null
        )
    }

    @JvmStatic
    fun eventEnd(
        eventId: String,
        eventSecond: String,
        eventDes: String,
        tendaModel: String
    ) {
        if (!UMConfigure.isInit) return
        eventEnd(
            eventId,
            eventSecond,
            eventDes,
            tendaModel,
            null
        )
    }

    /**
     * Flattens the shared fields so Umeng receives them as event parameters; the key os_model
     * carries commonData.os_model.
     */
    private fun umengMap(): HashMap<String, Any> {
        return HashMap<String, Any>().also {
            it["device_id"] = commonData.device_id
            it["user_id"] = commonData.user_id
            it["country_code"] = commonData.country_code
            it["app_ver"] = commonData.app_ver
            it["os_ver"] = commonData.os_ver
            it["language"] = commonData.language
            it["dev_channel"] = commonData.dev_channel
            it["system_type"] = commonData.system_type
            it["app_type"] = commonData.app_type
            it["channel_type"] = commonData.channel_type
            it["os_model"] = commonData.os_model
        }
    }

    /**
     * 清除记录的文件
     */
    @JvmStatic
    fun clearRecord() {
        if (!UMConfigure.isInit) return
        // Empties the local store; any event saved after the batch was read but before this runs
        // is lost with the rest.
        sharePres.clearData()
        // Clearing the set lets previously sent storage keys be accepted again once storage
        // is empty.
        mHashSet?.clear()
        Log.d(LOG_TAG, "清除数据")
    }

    /**
     * 获取上传文件id
     */
    @JvmStatic
    fun uploadAllData() {
        if (!UMConfigure.isInit) return
        // The timestamp in seconds goes into both the Timestamp header and the Sig digest, so the
        // two have to be built from the same value.
        val timestamp = (System.currentTimeMillis() / 1000).toString() // 精确到秒
        // The path is appended to serverUrl as is; when the result does not parse as a URL, the
        // null check below stops the upload.
        val urlBuilder =
            (serverUrl + "/td/td-app-report-api/upload/id/v1").toHttpUrlOrNull()?.newBuilder()
        urlBuilder?.addQueryParameter("app_source", getAppSource(appType)) //app来源
        urlBuilder?.addQueryParameter("version", appVer) //app版本号
        if (urlBuilder == null) {
            Log.d(LOG_TAG, "upload data fail: wrong url")
            return
        }

        // The Sig header is an MD5 over the device id, the timestamp and a fixed suffix, sent next
        // to the Terminal and Timestamp headers it was built from.
        val request = Request.Builder()
            .header("Content-Type", "application/json")
            .header("Sig", md5("${deviceId}${timestamp}<sign-salt>"))
            .header("Terminal", deviceId)
            .header("Timestamp", timestamp)
            .url(urlBuilder.build())
            .build()

        // A new client is created for each call, and the callbacks below run on OkHttp's threads,
        // not the main thread.
        val client = OkHttpClient()
        //异步请求
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d(LOG_TAG, "get upload id fail: ${e.printStackTrace()}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!response.isSuccessful) {
                        Log.d(LOG_TAG, "get upload id fail: connect fail--${response.code}")
                    } else {
                        val result = response.body!!.string()
                        Log.d(LOG_TAG, "get upload id result$result")
                        val getIdResp = Gson().fromJson(result, UploadIdResp::class.java)
                        // Only a zero code with a data object moves on to the data upload; any
                        // other reply just logs.
                        if (getIdResp.code == 0 && getIdResp.data != null) {
                            uploadAnalysis("${getIdResp.data!!.id}")
                        } else {
                            Log.d(LOG_TAG, "get upload id fail: connect fail--${getIdResp.code}")
                        }
                    }
                }
            }
        })
    }

    /**
     * 上传统计数据
     */
    fun uploadAnalysis(id: String) {
        // Reset before the guard so a round that stops at the cap can only be marked by this call
        // itself.
        circleUpload = false
        if (!UMConfigure.isInit) return
        val timestamp = (System.currentTimeMillis() / 1000).toString() // 精确到秒
        val inputJson = sharePres.getAllData()
        val records = ArrayList<AnalysisData>()
        val keys = ArrayList<String>()
        // Takes each stored entry not already in mHashSet; e.g. with 2500 stored entries the first
        // round takes 1001, the chained next round skips those keys and takes the next 1001, and
        // the third takes the last 498.
        if (inputJson?.values != null && inputJson.values.size > 0) {
            for ((key, item) in inputJson) {
                val jsonData = Gson().fromJson(item.toString(), AnalysisData::class.java)
                if (mHashSet == null) mHashSet = HashSet()
                // Records are deduplicated by their storage key. The set survives across calls
                // until clearRecord, which is what lets a follow-up round skip entries already
                // sent; a failed upload takes its batch out again.
                if (!mHashSet!!.contains(key)) {
                    mHashSet!!.add(key)
                    keys.add(key)
                    records.add(jsonData)
                }
                // The check comes after the add, so a capped batch holds 1001 records; hitting it
                // marks the round for chaining to another round.
                if (records.size > 1000) {
                    circleUpload = true
                    uploadCount++
                    Log.d(LOG_TAG, "截取1000条")
                    break
                }
            }
        }
        // An empty record list is still posted when storage is empty or every key was already
        // taken.
        val newData = UploadAnalysis(
            id,
            getAppSource(appType),
            appVer,
            records
        )
        val newDataString = Gson().toJson(newData)

        val client = OkHttpClient()
        val outputJsonString = newDataString
        val jsonBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), outputJsonString)

        val request = Request.Builder()
            .url(serverUrl + "/td/td-app-report-api/upload/app-data/v1")
            .header("Content-Type", "application/json")
            .header("Sig", md5("${deviceId}${timestamp}<sign-salt>"))
            .header("Terminal", deviceId)
            .header("Timestamp", timestamp)
            .post(jsonBody)
            .build()
        //异步请求
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d(LOG_TAG, "upload data fail: ${e.printStackTrace()}")
                // Failed keys leave the set, so the next round picks them up again.
                mHashSet?.removeAll(keys)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!response.isSuccessful) {
                        mHashSet?.removeAll(keys)
                        // A 413 reply during a capped round wipes the whole local store instead of
                        // retrying.
                        if (response.code == 413 && circleUpload) clearRecord()
                        Log.d(LOG_TAG, "upload data fail: connect fail--${response.code}")
                    } else {
                        val result = response.body!!.string()
                        Log.d(LOG_TAG, "upload data result$result")
                        val getIdResp = Gson().fromJson(result, UploadAnalysisResp::class.java)
                        if (getIdResp.code == 0) {
                            // After a capped round, another id-plus-upload round starts while
                            // fewer than 10 capped rounds have run; otherwise the store is
                            // cleared, which drops the records sent and any left unsent.
                            if (circleUpload && uploadCount < 10) {
                                uploadAllData()
                                Log.d(LOG_TAG, "循环上传")
                            } else clearRecord()
                        } else {
                            mHashSet?.removeAll(keys)
                            Log.d(LOG_TAG, "upload data fail: connect fail--${getIdResp.code}")
                        }
                    }
                }
            }
        })
    }

    /**
     * Result hooks for uploadLogFile; uploadFail receives -2 for a missing source file, -1 for a
     * network failure, the HTTP status, or the server's resp_code.
     */
    interface UploadInterface {
        fun uploadSuccess(fileId: String)
        fun uploadFail(res: Int)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun uploadLogFile(
        srcFile: String,
        serverUrl: String, //上传的服务器地址
        uploadResult: UploadInterface?
    ) {
        if (!UMConfigure.isInit) return
        val curTime = System.currentTimeMillis() / 1000
        val sourceFile = File(srcFile)
        // Nothing is zipped or sent when the path does not exist; the caller is told through
        // uploadFail with -2.
        if (!sourceFile.exists()) {
            uploadResult?.uploadFail(-2)
            return
        }
        // The zip is written to the JVM temp directory under a name carrying the current second,
        // and zipAll fills it from the source.
        val tempDir = File(System.getProperty("java.io.tmpdir"))
        val tempZip = File.createTempFile("android_$curTime", ".zip", tempDir)
        zipAll(sourceFile, tempZip.path)

        val key1 = "<sign-key-a>-$curTime"
        val key2 = "<sign-key-b>-$curTime"
        // Both key strings end in the same seconds value that is sent as the timestamp field, so
        // the signature is tied to that form field.
        val result = xorEncryptDecrypt(key1.toByteArray(), key2.toByteArray())
        // Each byte of the XOR result becomes two lowercase hex digits in the sign field.
        val hexResult = result!!.joinToString("") { "%02x".format(it) }

        val client = OkHttpClient()
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                "android_$curTime.zip",
                RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    tempZip
                )
            )
            .addFormDataPart("file_type", "app_log")
            .addFormDataPart("app_type", appType)
            .addFormDataPart("app_ver", appVer)
            .addFormDataPart("user_id", userId)
            .addFormDataPart("timestamp", curTime.toString())
            .addFormDataPart("sign", hexResult)
            .build()

        val request = Request.Builder()
            .url(serverUrl)
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                uploadResult?.uploadFail(-1)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!response.isSuccessful) {
                        Log.d("uploadFile", "fail${response.code}")
                        uploadResult?.uploadFail(response.code)
                    } else {
                        val result = response.body!!.string()
                        Log.d("uploadFile", "upload_success$result")
                        val getIdResp = Gson().fromJson(result, LogUploadResp::class.java)
                        // Only a zero resp_code deletes the source file; on any failure the file
                        // stays so the upload can be repeated.
                        if (getIdResp.resp_code == 0) {
                            deleteFile(sourceFile)
                            // The string template turns a missing data object into the text
                            // "null", so the callback always gets a non-null string.
                            uploadResult?.uploadSuccess("${getIdResp.data?.url}")
                        } else {
                            Log.d("uploadFile", "fail_res${getIdResp.resp_code}")
                            uploadResult?.uploadFail(getIdResp.resp_code)
                        }
                    }
                }
            }
        })
    }

    @JvmStatic
    @Throws(IOException::class)
    fun uploadLogFile(srcFile: String, uploadResult: UploadInterface?) {
        if (!UMConfigure.isInit) return
        // Shorthand for uploading to the fixed default endpoint.
        uploadLogFile(srcFile, "https://upload.example/repository/common/file/upload", uploadResult)
    }
}
