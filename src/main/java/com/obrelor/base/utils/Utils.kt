/*
 * Process-wide helper singleton that keeps the state of the device being managed and answers
 * questions about it, alongside stateless helpers for device icons, legal-page URLs, account
 * checks, input filters and platform detection. Screens store the managed device's serial,
 * product, type, link mode, router basic info, topology, device page and related snapshots through
 * the setters, and predicates such as isA33, isA18ProcessDevice or the SSID length limits read
 * them back, so their answers depend on whatever was stored last. init must run before anything
 * that reaches getApp, because getApp dereferences the stored Application without a fallback. Icon
 * helpers turn a product string or serial into a mipmap name and resolve it with
 * Resources.getIdentifier, while the URL helpers combine the stored business URL, a database
 * record and network state.
 */
package com.obrelor.base.utils

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.text.InputFilter
import android.util.ArrayMap
import android.util.Log

import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.base.containList
import com.obrelor.base.base.containStr
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.base.bean.router.mqtt.BlackWhiteMode
import com.obrelor.base.bean.router.mqtt.DevicePage
import com.obrelor.base.bean.router.mqtt.NetTopology
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.ScanInfo
import com.obrelor.base.bean.router.mqtt.SysBasicInfo
import com.obrelor.base.bean.router.mqtt.WanBasicCfg
import com.obrelor.base.bean.router.mqtt.deepCopy
import com.obrelor.base.bean.router.mqtt.toNodeList
import com.obrelor.base.database.TendaDatabase
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult
import com.obrelor.router.network.net.data.RouterData

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.util.Locale
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic
import kotlin.math.max

/**
 * Kotlin object, so every field below is a single shared value for the whole process; the setters
 * that return Utils allow chained calls such as setManageSn(sn).setProduct(p).setMageDevType(t).
 */
object Utils {

    /**
     * Set only by init; getApp, the icon helpers and the database lookups all depend on it being
     * non-null.
     */
    private var mApplication: Application? = null

    /**
     * 初始化
     * @param context Context
     */
    @JvmStatic
    fun init(context: Context) {
        // Stores the application context rather than the caller's Context, so an Activity passed
        // in is not held by this singleton.
        mApplication = context.applicationContext as Application
    }

    /**
     * 获取Application
     * @return Application
     */
    @JvmStatic
    fun getApp(): Application {
        // Throws NullPointerException if init has not been called yet; there is no lazy fallback.
        return mApplication!!
    }

    /**
     * Replaces the cached repeat-mode config wholesale; passing null clears it and getRepeatConfig
     * then returns null.
     */
    @JvmStatic
    fun setRepeatConfig(repeatCfg: RepeatModeConfig?) {
        mExtenderCfg = repeatCfg
    }

    @JvmStatic
    fun getRepeatConfig() = mExtenderCfg

    /**
     * Device chosen for management; read by isA18ProcessDevice and isA33FeatureDevice as a last
     * fallback for the product name.
     */
    private var currentManageDevice : TendaDevice? = null
    private var mExtenderCfg: RepeatModeConfig? = null

    @JvmStatic
    fun setCurrentManageDevice(device : TendaDevice) : Utils{
        currentManageDevice = device
        return this
    }

    @JvmStatic
    fun getCurrentManageDevice() : TendaDevice?{
        return currentManageDevice
    }
    /**
     * Last Wi-Fi scan result handed in by a caller; null means nothing has been stored yet.
     */
    private var scanList: List<ScanInfo>? = null

    @JvmStatic
    fun setWiFiList(list: List<ScanInfo>?) {
        scanList = list
    }

    @JvmStatic
    fun getWiFiList(): List<ScanInfo>{
        // Never returns null: an unset list becomes a new empty ArrayList, so callers can iterate
        // without a null check.
        return scanList ?: arrayListOf()
    }

    private var isAPPDownload = false

    @JvmStatic
    fun setAPPDownload(isDown : Boolean){
        isAPPDownload = isDown
    }

    @JvmStatic
    fun isAPPDownload() = isAPPDownload

    /**
     * Convenience overload that forwards an empty modelCompatibleVer, so the 4g03prov2 branch that
     * needs version v1 is never taken through it.
     */
    @JvmStatic
    fun getDeviceIcon(type: String, product: String, sn: String, isOld : Boolean = false): Int {
        return getDeviceIcon(type, product, sn, isOld, "")
    }

    /**
     * 设备类别 router extender 对应图标
     * @param type String 设备类型
     * @param product String 产品型号
     * @return Int 返回设备图标资源id
     */
    @JvmStatic
    fun getDeviceIcon(type: String, product: String, sn: String, isOld : Boolean, modelCompatibleVer: String?): Int {
        // Result is a mipmap resource id, or 0 when getIdentifier finds no drawable with the built
        // name.
        var id: Int
        // Serial-based lookup is only used when product is empty or whitespace; a non-blank
        // product always goes straight to getDeviceIconByParams and the serial is ignored.
        if (StringUtils.isTrimEmpty(product)) {
            val modelBySn = getProductBySn(sn)
            // When the serial's model character is unknown, falls back to the type/product rules,
            // which with a blank product end at the router, extender or unknown icon.
            id = if (modelBySn == NO_MATCH_DEV) {
                getDeviceIconByParams(type, product, isOld, modelCompatibleVer)
            } else {
                // Example: a serial whose twelfth character is "F" gives "mw12", so the resource
                // looked up is ic_device_mw12.
                getApp().resources.getIdentifier("ic_device_$modelBySn", "mipmap", getApp().packageName)
            }
        } else {
            id = getDeviceIconByParams(type, product, isOld, modelCompatibleVer)
        }
        XLog.i("设备图片信息 getDeviceIcon: $id  type:$type product:$product sn:$sn isold：$isOld modelCompatibleVer:$modelCompatibleVer")
        return id
    }

    /**
     * Convenience overload with an empty compatible version; see the three-argument getDeviceIcon
     * for the effect on the 4g03prov2 branch.
     */
    @JvmStatic
    fun getDeviceIconByParams(type: String, product: String, isOld : Boolean = false): Int {
        return getDeviceIconByParams(type, product, isOld, "")
    }

    /**
     * 设备类别 router extender 对应图标
     * @param type String 设备类型
     * @param product String 产品型号
     * @param isOld Boolean 未匹配到型号时是否使用旧版未知图标
     * @return Int 返回设备图标资源id
     */
    @JvmStatic
    fun getDeviceIconByParams(type: String, product: String, isOld : Boolean, modelCompatibleVer: String?): Int {
        // model is overwritten with a mipmap suffix by the when below; the final name is always
        // "ic_device_" plus that suffix, except for the A33 branch.
        var model = product
        var iconId: Int
        model = when {
            // Case-insensitive prefix test that returns straight out of the method with a
            // different resource naming pattern (a33_logo, not ic_device_…).
            model.startsWith("A33", true) -> {
                return getApp().resources.getIdentifier("a33_logo", "mipmap", getApp().packageName)
            }
            // Shared model lists from BusinessUtil are checked before all hard-coded lists, so a
            // model listed there gets the horizontal or vertical default icon even if it also
            // appears below.
            containList(model, BusinessUtil.getDeviceCommonModels().models) -> {
                "horizontal_default"
            }
            containList(model, BusinessUtil.getDeviceCommonModels().models_vert) -> {
                "vertical_default"
            }
            else -> {
                // Branches run top to bottom and only the first hit counts; moving a branch
                // changes which icon a model gets, for example the v1-qualified 4g03prov2 check
                // must stay above the plain 4g03prov2 check.
                when {
                    containList(model, listOf("RE12LProV1","BE12LProV1")) -> {
                        "be7200"
                    }
                    containList(model, listOf("RE12ProV1","BE12ProV1")) -> {
                        "be7200"
                    }
                    containList(model, listOf("BE3LjProV1")) -> {
                        "be3ljpro"
                    }
                    containList(model, listOf("BE6LProV1","RE6LProV1", "BE3L", "RE3L")) -> {
                        "wifi7"
                    }
                    // modelCompatibleVer may be null; String?.equals handles that and simply
                    // yields false, so the plain 4g03prov2 branch is used instead.
                    containList(model, listOf("4g03prov2")) && modelCompatibleVer.equals("v1",true)-> {
                        "4g03pro"
                    }
                    containList(model, listOf("4g03prov2")) -> {
                        "4g03prov2"
                    }
                    containList(model, listOf("4g03pro","4g03v4","4g05")) -> {
                        "4g03pro"
                    }
                    containList(model, listOf("4g06","4g06c")) -> {
                        "4g06"
                    }
                    containList(model, listOf("4g08v1")) -> {
                        "4g08"
                    }
                    containList(model, listOf("ac5v4")) -> {
                        "ac5v4"
                    }
                    containList(model, listOf("ac5tdc","ac5s","ac5")) -> {
                        "ac5tdc"
                    }
                    containList(model, listOf("ac10v5")) -> {
                        "ac10v5"
                    }
                    containList(model, listOf("ac10l")) -> {
                        "ac10l"
                    }
                    containList(model, listOf("ac10", "ac10u")) -> {
                        "ac10"
                    }
                    containList(model, listOf("ax1pro","cx1pro","rx1pro","tx1pro","rx27pro","tr27pro")) -> {
                        "ax1pro"
                    }
                    containList(model, listOf("ax2pro","rx2pro","tx2pro")) -> {
                        "ax2pro"
                    }
                    containList(model, listOf("ax2", "cx2","rx2", "tx2")) -> {
                        "ax2"
                    }
                    containList(model, listOf("ax12prov3","be3v1")) -> {
                        "ax12prov3"
                    }
                    containList(model, listOf("ax12pro", "rx12pro", "tx12pro", "ac5500pro")) -> {
                        "ax12pro"
                    }
                    containList(model, listOf("i24")) -> {
                        "ac12"
                    }
                    containList(model, listOf("oap3000", "oap3600")) -> {
                        "ax3000"
                    }
                    containList(model, listOf("i29", "i27", "i26","i33","i36")) -> {
                        "i29"
                    }
                    containList(model, listOf("ax12v4")) -> {
                        "ax12v4"
                    }
                    containList(model, listOf("ax12", "tx9pro", "rx9pro")) -> {
                        "ax12"
                    }
                    containList(model, listOf("mx12v4")) -> {
                        "mx12v4"
                    }
                    containList(model, listOf("mx12v3")) -> {
                        "mx12v3"
                    }
                    containList(model, listOf("ex12", "em12", "mx12", "ec12", "mesh12x")) -> {
                        "mx12"
                    }
                    containList(model, listOf("mx3", "ex3", "em3", "mesh3x")) -> {
                        "mx3"
                    }
                    containList(model, listOf("4g03")) -> {
                        "4g03"
                    }
                    containList(model, listOf("4g07")) -> {
                        "4g07"
                    }
                    containList(model, listOf("4g09")) -> {
                        "4g09"
                    }
                    containList(model, listOf("5g03")) -> {
                        "5g03"
                    }
                    containList(model, listOf("5g06")) -> {
                        "5g06"
                    }
                    containList(model, listOf("a9")) -> {
                        "a9"
                    }
                    containList(model, listOf("a12")) -> {
                        "a12"
                    }
                    containList(model, listOf("a18","a19")) -> {
                        "a18"
                    }
                    containList(model, listOf("a21")) -> {
                        "a21"
                    }
                    containList(model, listOf("a23")) -> {
                        "a23"
                    }
                    containList(model, listOf("ac5tde")) -> {
                        "ac5tde"
                    }
                    containList(model, listOf("ac3")) -> {
                        "ac3"
                    }
                    containList(model, listOf("ac6")) -> {
                        "ac6"
                    }
                    containList(model, listOf("ac7")) -> {
                        "ac7"
                    }
                    containList(model, listOf("ac8")) -> {
                        "ac8"
                    }
                    containList(model, listOf("ac11")) -> {
                        "ac11"
                    }
                    containList(model, listOf("ac18")) -> {
                        "ac18"
                    }
                    containList(model, listOf("ac19")) -> {
                        "ac19"
                    }
                    containList(model, listOf("ac20")) -> {
                        "ac20"
                    }
                    containList(model, listOf("ac21")) -> {
                        "ac21"
                    }
                    containList(model, listOf("ac23")) -> {
                        "ac23"
                    }
                    containList(model, listOf("ac1201t")) -> {
                        "ac1201t"
                    }
                    containList(model, listOf("ac1203")) -> {
                        "ac1203"
                    }
                    containList(model, listOf("ax1")) -> {
                        "ax1"
                    }
                    containList(model, listOf("ax3")) -> {
                        "ax3"
                    }
                    containList(model, listOf("ax9")) -> {
                        "ax9"
                    }
                    containList(model, listOf("ax1803")) -> {
                        "ax1803"
                    }
                    containList(model, listOf("ax1806")) -> {
                        "ax1806"
                    }
                    containList(model, listOf("ax3003")) -> {
                        "ax3003"
                    }
                    containList(model, listOf("ax3006")) -> {
                        "ax3006"
                    }
                    containList(model, listOf("fh456")) -> {
                        "fh456"
                    }
                    containList(model, listOf("fh1203")) -> {
                        "fh1203"
                    }
                    containList(model, listOf("fh1206")) -> {
                        "fh1206"
                    }
                    containList(model, listOf("g0-5g")) -> {
                        "g05gpoe"
                    }
                    containList(model, listOf("g0-8g")) -> {
                        "g08g"
                    }
                    containList(model, listOf("g0-poe")) -> {
                        "g0poe"
                    }
                    containList(model, listOf("g1")) -> {
                        "g1"
                    }
                    containList(model, listOf("g3")) -> {
                        "g3"
                    }
                    containList(model, listOf("w13","w15","w12","w6-s")) -> {
                        "ap"
                    }
                    containList(model, listOf("w15e")) -> {
                        "w15e"
                    }
                    containList(model, listOf("w18e")) -> {
                        "w18e"
                    }
                    containList(model, listOf("w20e")) -> {
                        "w20e"
                    }
                    containList(model, listOf("w30e")) -> {
                        "w30e"
                    }

                    containList(model, listOf("mw3")) -> {
                        "mw3"
                    }
                    containList(model, listOf("mw5")) -> {
                        "mw5"
                    }
                    containList(model, listOf("mw6")) -> {
                        "mw6"
                    }
                    containList(model, listOf("mw12")) -> {
                        "mw12"
                    }
                    containList(model, listOf("mx15","mesh15x")) -> {
                        "mx15pro"
                    }
                    containList(model, listOf("mx21","mesh21x")) -> {
                        "mx21pro"
                    }
                    containList(model, listOf("e9v1")) -> {
                        "e9v1"
                    }
                    containList(model, listOf("me3pro","me6pro", "me3spro")) -> {
                        "me3pro"
                    }
                    containList(model, listOf("mb3pro","mb6pro", "mb3spro")) -> {
                        "mb3pro"
                    }
                    // Prefix fallbacks after all explicit lists: any model starting with "mesh" or
                    // "mx" (case-insensitive) that matched nothing above shows the mx15pro icon.
                    model.lowercase(Locale.ROOT).startsWith("mesh") -> {
                        "mx15pro"
                    }
                    model.lowercase(Locale.ROOT).startsWith("mx") -> {
                        "mx15pro"
                    }
                    // Only reached when no model rule matched; the device type then picks a
                    // generic router or extender icon.
                    type == "router" -> {
                        "router"
                    }
                    type == "extender" -> {
                        "extender"
                    }
                    else -> {
                        // isOld chooses between the two generic unknown icons; it has no effect
                        // when any earlier branch matched.
                        if (isOld) "unknown" else "new_unknown"
                    }
                }
            }
        }
        // Looks the name up at runtime by string, so a new suffix returned above needs a mipmap
        // named ic_device_<suffix> in the app package or the result is 0.
        iconId = getApp().resources.getIdentifier("ic_device_$model", "mipmap", getApp().packageName)
        return iconId
    }

    /**
     * 根据sn的第12位判断是什么型号
     */
    private fun getProductBySn(sn: String): String {
        // Serials of 11 characters or fewer keep NO_MATCH_DEV, which tells getDeviceIcon to fall
        // back to the product rules.
        var modelName = NO_MATCH_DEV
        if (sn.length > 11) {
            // Index 11 is the twelfth character; only that single character is compared, and the
            // comparison is case-sensitive, so "f" does not map like "F".
            val productNumStr = sn[11].toString()
            modelName = when (productNumStr) {
                "1" -> "mw5"
                "2" -> "mw3"
                "3" -> "mw6"
                "5" -> "mw5"
                "F" -> "mw12"
                "G" -> "mw3"
                "L" -> "mw6"
                "9" -> "mw5s"
                "0" -> "mw6"
                else -> NO_MATCH_DEV
            }
        }
        return modelName
    }

    /**
     * 根据系统语言获取区域代码
     * @return String
     */
    private fun getColonyCode():String{
        // The language tag is lowercased with the root locale before matching, so the result does
        // not depend on the phone's own locale rules.
        val lang = PhoneUtil.getLanguage().lowercase(Locale.ROOT)
        when {
           // Checked in order cn, sg, us, with eu as the catch-all; a tag accepted by an earlier
           // list never reaches a later one.
           containList(lang, listOf("zh-cn", "zh-Hans")) -> {
                return "cn"
            }
            containList(lang, listOf("zh-tw", "zh-Hant","vi-","ko-","in-")) -> {
                //zh-tw、zh-Hant、vi-、ko-、in-的语言全部都是sg
                return "sg"
            }
            containList(lang, listOf("en", "uk-","pt-","pl")) -> {
                //en、uk-、pt-、pl全部指向us
                return "us"
            }
            else -> {
                //其余指向eu
                return "eu"
            }
        }
    }

    /**
     * Picks a privacy-policy page: a region code names the bundled asset privacy_<region>.html,
     * and a database link is preferred only while the network is connected.
     */
    @JvmStatic
    fun getPrivacyUrl(): String {
        val region: String
        val colonyUrl = SPUtil.get().getBusinessUrl()
        // With no stored business URL the region comes from the phone language via getColonyCode,
        // which can also yield "eu".
        if (StringUtils.isTrimEmpty(colonyUrl)){
            region = getColonyCode()
        }else{
            // Release and non-release builds use different host spellings: release URLs are
            // matched on "cn-cloud"-style text, other builds on "cn.cloud"-style text; a URL
            // matching neither pattern maps to "us".
            if (com.obrelor.router.network.net.util.SPUtil.get().isReleaseFlag()) {
                when {
                    colonyUrl.contains("cn-cloud") -> {
                        region = "cn"
                    }
                    colonyUrl.contains("eu-cloud") -> {
                        region = "eu"
                    }
                    colonyUrl.contains("sg-cloud") -> {
                        region = "sg"
                    }
                    else -> {
                        region = "us"
                    }
                }
            } else {
                when {
                    colonyUrl.contains("cn.cloud") -> {
                        region = "cn"
                    }
                    colonyUrl.contains("eu.cloud") -> {
                        region = "eu"
                    }
                    colonyUrl.contains("sg.cloud") -> {
                        region = "sg"
                    }
                    else -> {
                        region = "us"
                    }
                }
            }
        }
        // The policy record is keyed by the business URL, so a change of cluster URL looks up a
        // different record; with an empty URL the lookup key is that empty string.
        val policy = TendaDatabase.getInstance(getApp()).userPolicyDao.queryPolicyData(colonyUrl)
        // Offline always uses the bundled asset; online uses the stored policy link and falls back
        // to the asset when no record or link exists. Example: a release URL containing "eu-cloud"
        // while offline yields privacy_eu.html.
        val link = if (NetworkUtil.isNetWorkIsConnected()) {
            policy?.policyLink ?: "file:///android_asset/privacy_$region.html"
        } else {
            "file:///android_asset/privacy_$region.html"
        }
        XLog.d("domain:" + colonyUrl + ", online:" + NetworkUtil.isNetWorkIsConnected() + " link:" + policy?.policyLink + " 隐私政策：" + link)
        return link
    }

    /**
     * 获取用户协议url地址
     * @return String
     */
    @JvmStatic
    fun getUserProtocolUrl():String{
        // Unlike getPrivacyUrl, only two regions exist here, "cn" and "us"; an eu or sg cluster
        // URL maps to "us".
        val region: String
        val colonyUrl = SPUtil.get().getBusinessUrl()
        if (StringUtils.isTrimEmpty(colonyUrl)) {
            region =  if (PhoneUtil.isInland()) "cn" else "us"
        } else {
            // The inner if picks which host spelling to test, as in getPrivacyUrl; a URL lacking
            // it gives "us", one containing it gives "cn".
            region =  if (if (com.obrelor.router.network.net.util.SPUtil.get().isReleaseFlag()) !colonyUrl.contains("cn-cloud") else !colonyUrl.contains("cn.cloud")) "us" else "cn"
        }
        val userAgreement = TendaDatabase.getInstance(getApp()).userAgreementDao.queryAgreementData(colonyUrl)
        // Same online/offline rule as the privacy page: the stored agreement link is used only
        // while connected and when present, otherwise protocol_<region>.html from assets.
        val withinCountry = if (NetworkUtil.isNetWorkIsConnected()) {
            userAgreement?.agreementLink ?: "file:///android_asset/protocol_$region.html"
        } else {
            "file:///android_asset/protocol_$region.html"
        }
        XLog.d("domain:" + colonyUrl + ", 用户协议：" + withinCountry)
        return withinCountry
    }

    /**
     * 获取mqtt login的client id 本地使用登录的deviceId, 云端使用uid
     */
    @JvmStatic
    fun getClientId() = if (isMqttLocal()) SPUtil.get().getDeviceId() else getUid()

    /**
     * Lazily fills the cached uid from stored account preferences the first time it is blank; a
     * later setUid overrides it until it becomes blank again.
     */
    @JvmStatic
    fun getUid(): String {
        if (mUid.isBlank()) {
            mUid = SPUtil.get().getAccountId()
        }
        return mUid
    }

    @JvmStatic
    fun setUid(uid: String) {
        mUid = uid
    }

    @JvmStatic
    fun getLocalSnList() = mLocalSnList

    /**
     * Appends without a duplicate check, so the same serial can appear several times;
     * deleteLocalSN removes every copy.
     */
    @JvmStatic
    fun saveLocalSn(sn: String) {
        mLocalSnList.add(sn)
    }

    @JvmStatic
    fun getMarkBySn(sn: String): String? {
        // Returns null both when no device is stored under sn and when the stored device has no
        // mark.
        return mAllDeviceSnMArk[sn]?.mark
    }

    @JvmStatic
    fun getDevice(sn: String): TendaDevice? {
        return mAllDeviceSnMArk[sn]
    }

    @JvmStatic
    fun saveDevice(sn: String, device: TendaDevice) {
        mAllDeviceSnMArk[sn] = device
    }

    @JvmStatic
    fun deleteLocalSN(sn: String) {
        // Removes through the iterator, which allows deleting while walking the list and removes
        // all entries equal to sn, not just the first.
        val iterator = mLocalSnList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next() == sn) {
                iterator.remove()
            }
        }
    }

    @JvmStatic
    fun getMeshId() = meshId

    @JvmStatic
    fun setMeshId(meshId: String?) {
        this.meshId = meshId
    }

    /**
     * Reads an asset as text and joins the lines without line separators, so line breaks inside
     * the file are lost.
     */
    @JvmStatic
    fun getJson(fileName: String, context: Context): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            val bf = BufferedReader(InputStreamReader(
                assetManager.open(fileName)))
            // use closes the reader even when readLine throws; the IOException is then caught
            // below and whatever was read so far, possibly an empty string, is returned.
            bf.use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * Maps a client's manufacturer to an ic_logo_* mipmap id, with generic icons for blank or
     * unknown values and for names that have no drawable.
     */
    @JvmStatic
    fun getPhoneRes(manufacturer: String?, wired: Boolean = false, online: Boolean = false): Int {
        var findManufacturer = ""
        // A null, blank or "unknown" (any case) manufacturer uses the wired icon only when the
        // client is both wired and online; every other combination gets the wireless unknown icon.
        findManufacturer = if (manufacturer.isNullOrBlank() || manufacturer.lowercase() == "unknown") if (wired && online) "unknown" else "wireless_unknown" else manufacturer
        // The exact lowercase text "tp-link" is rewritten to "tplink" because resource names
        // cannot contain a hyphen.
        if (manufacturer == "tp-link") {
            findManufacturer = "tplink"
        }
        val resId =
            getApp().resources.getIdentifier("ic_logo_$findManufacturer", "mipmap", getApp().packageName)
        // getIdentifier returns 0 for a missing drawable; in that case the same wired-and-online
        // rule picks between the two generic logos.
        return if (resId != 0) resId else getApp().resources.getIdentifier(if (wired && online) "ic_logo_unknown" else "ic_logo_wireless_unknown", "mipmap", getApp().packageName)
    }

    @JvmStatic
    fun setShared(shared: Boolean): Utils {
        isShared = shared
        return this
    }

    @JvmStatic
    fun getShared(): Boolean {
        return isShared
    }
    @JvmStatic
    fun getManageSn(): String {
        return mSn
    }
    @JvmStatic
    fun setManageSn(sn: String): Utils {
        mSn = sn
        return this
    }

    @JvmStatic
    fun getProduct() = mProduct

    @JvmStatic
    fun setProduct(product: String): Utils {
        mProduct = product
        return this
    }

    /**
     * True only for a product starting with "BE12" in any case; a blank product, including the
     * unset default, gives false.
     */
    @JvmStatic
    fun isBE7200(): Boolean {
        val product = getProduct()
        XLog.d("product : $product")
        if (product.isBlank()){
            return false
        }
        if (product.uppercase().startsWith("BE12")){
            return true
        }
        return false
    }

    @JvmStatic
    fun getMageDevType(): String {
        return mDevType
    }

    @JvmStatic
    fun setMageDevType(devType: String): Utils {
        mDevType = devType
        return this
    }

    @JvmStatic
    fun setLocalDev(isLocal: Boolean): Utils {
        isLocalDev = isLocal
        return this
    }

    @JvmStatic
    fun isLocalDev() = isLocalDev

    /**
     * Request link 0 is the local MQTT path; it is also the initial value of mRequestLink, so
     * local is assumed until setRequestLink stores another number.
     */
    @JvmStatic
    fun isMqttLocal() = mRequestLink == 0

    @JvmStatic
    fun setRequestLink(requestLink: Int): Utils {
        mRequestLink = requestLink
        return this
    }
    /**
     * 拷贝文字到剪切板
     * @param copyStr String
     */
    @JvmStatic
    fun copyTextClipboard(copyStr: String) {
        // Uses the stored application context; the cast assumes init has already run.
        val clpiBoard =
            mApplication?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "Label" is only the clip's description; the copied content is copyStr as plain text.
        val clipData = ClipData.newPlainText("Label", copyStr)
        clpiBoard.setPrimaryClip(clipData)
    }

    /**
     * Router basic info shared by many predicates below (isA33, judgeSupportFunction, SSID limits,
     * quickset support); null means no router info is loaded.
     */
    private var mRouterInfo: SysBasicInfo? = null
    private var mRouterWanInfo: WanBasicCfg? = null
    /**
     * Topology caches built by setNetTopologyNodes: node serial to MAC, and the set of non-blank
     * MACs.
     */
    private var mNetTopologyNodeMacs: MutableMap<String, String>? = null
    private var mNetTopologyMacSet: MutableSet<String>? = null

    @JvmStatic
    fun setRouterBasic(routerInfo: SysBasicInfo?) {
        mRouterInfo = routerInfo
        // Clearing router info also drops the topology caches, so topology is never reported for a
        // router whose basic info has been cleared.
        if (mRouterInfo == null) {
            mNetTopologyNodeMacs = null
            mNetTopologyMacSet = null
        }
    }

    @JvmStatic
    fun getRouterBasic() = mRouterInfo

    @JvmStatic
    fun setNetTopologyNodes(netTopology: NetTopology?) {
        // A null topology, a failed deep copy or a null node list leaves the previous caches
        // untouched rather than clearing them.
        if (netTopology != null) {
            // The node list is built from a deep copy, so later changes to the caller's
            // NetTopology do not reach the cached maps.
            val copyTopology = netTopology.deepCopy()
            if (copyTopology != null) {
                val nodes = copyTopology.toNodeList()
                if (nodes != null) {
                    // associate keeps the last MAC when two nodes share a serial; the MAC set
                    // skips blank entries, so an empty MAC never matches in
                    // containsNetTopologyMac.
                    mNetTopologyNodeMacs = nodes.associate { it.sn to it.mac }.toMutableMap()
                    mNetTopologyMacSet = nodes.map { it.mac }.filter { it.isNotBlank() }.toMutableSet()
                }
            }
        }
    }

    @JvmStatic
    fun getNetTopologyNodeMac(sn: String): String? = mNetTopologyNodeMacs?.get(sn)

    /**
     * Case-insensitive linear scan, so "AA:BB…" and "aa:bb…" match; returns false while no
     * topology is cached.
     */
    @JvmStatic
    fun containsNetTopologyMac(mac: String): Boolean = mNetTopologyMacSet?.any { it.equals(mac, true) } ?: false

    @JvmStatic
    fun containsNetTopologySn(sn: String): Boolean = mNetTopologyNodeMacs?.containsKey(sn) ?: false

    /**
     * True only when the serial-to-MAC map exists and has at least one entry.
     */
    @JvmStatic
    fun hasNetTopologyNodes(): Boolean = !mNetTopologyNodeMacs.isNullOrEmpty()

    @JvmStatic
    fun setRouterWanBasic(routerInfo: WanBasicCfg?) {
        mRouterWanInfo = routerInfo
    }

    @JvmStatic
    fun getRouterWanBasic() = mRouterWanInfo
    @JvmStatic
    fun setBlackWhiteMode(blackWhiteMode: BlackWhiteMode?) {
        mBlackWhiteMode = blackWhiteMode
    }
    @JvmStatic
    fun getBlackWhiteMode() = mBlackWhiteMode

    @JvmStatic
    fun setDevicePage(devicePage: DevicePage?) {
        mDevicePage = devicePage
    }
    @JvmStatic
    fun getDevicePage() = mDevicePage


    /**
     * 根据用户注册常见检测账号格式是否正确
     * @param mAccount String
     * @return Boolean
     */
    @JvmStatic
    fun checkAccountFormat(mAccount: String): Boolean {
        // In the China case, a digits-only account must pass the phone check and anything else
        // must pass the email check; outside China only an email is accepted.
        if (SPUtil.get().getIsChina()) {
            if (RegexUtil.isOnlyNumber(mAccount)) {
                if (!RegexUtil.isPhoneNum(mAccount)) {
                    // A failed check shows a warning toast as a side effect before returning
                    // false, so callers should not show a second message for the same failure.
                    TToast.showToastWarning(R.string.warning_account_phone)
                    return false
                }
            } else {
                if (!RegexUtil.isEmailAddress(mAccount)) {
                    TToast.showToastWarning(R.string.warning_account_email)
                    return false
                }
            }
        } else {
            if (!RegexUtil.isEmailAddress(mAccount)) {
                TToast.showToastWarning(R.string.warning_account_email)
                return false
            }
        }
        return true
    }

    /**
     * 根据账号和地区判断是否符合
     */
    @JvmStatic
    fun checkAccountFormatByCountryCode(countryCodeBean: CountryCodeBean,mAccount: String): Boolean {
        // Same phone-or-email rule as checkAccountFormat, but the region comes from the selected
        // country code instead of the stored China flag.
        if (PhoneUtil.isInlandByCountryCode(countryCodeBean)) {
            if (RegexUtil.isOnlyNumber(mAccount)) {
                if (!RegexUtil.isPhoneNum(mAccount)) {
                    TToast.showToastWarning(R.string.warning_account_phone)
                    return false
                }
            } else {
                if (!RegexUtil.isEmailAddress(mAccount)) {
                    TToast.showToastWarning(R.string.warning_account_email)
                    return false
                }
            }
        } else {
            if (!RegexUtil.isEmailAddress(mAccount)) {
                TToast.showToastWarning(R.string.warning_account_email)
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun checkAccountFormatByCountryCode(countryCode: String,mAccount: String): Boolean {
        // String-code variant of the method above; the checks and toasts are identical, only the
        // region test differs.
        if (PhoneUtil.isInlandByCountryCode(countryCode)) {
            if (RegexUtil.isOnlyNumber(mAccount)) {
                if (!RegexUtil.isPhoneNum(mAccount)) {
                    TToast.showToastWarning(R.string.warning_account_phone)
                    return false
                }
            } else {
                if (!RegexUtil.isEmailAddress(mAccount)) {
                    TToast.showToastWarning(R.string.warning_account_email)
                    return false
                }
            }
        } else {
            if (!RegexUtil.isEmailAddress(mAccount)) {
                TToast.showToastWarning(R.string.warning_account_email)
                return false
            }
        }
        return true
    }

    /**
     * 线上用户密码加密：对齐后的密码拼接账号的SHA1，再连续MD5
     * @param accountId String
     * @return String
     */
    @JvmStatic
    fun encryptAccountPassword(accountId: String, password: String): String {
        // Hashes the account id with SHA-1, appends that digest to the password bytes after
        // ByteUtil pads them to the length calculateAlignLength gives for alignment 4, then
        // applies MD5 five times and returns the result as hex.
        try {
            val digestSha1 = MessageDigest.getInstance("SHA1")
            val digestMd5 = MessageDigest.getInstance("MD5")

            // toByteArray without a charset uses UTF-8 in Kotlin, so non-ASCII passwords and
            // account ids hash as their UTF-8 bytes.
            var pwdBytes = password.toByteArray()
            val nameBytes = accountId.toByteArray()

            // reset clears any earlier input on the digest instance before the account bytes are
            // fed in.
            digestSha1.reset()
            digestSha1.update(nameBytes)

            val nameSha1Bytes: ByteArray = digestSha1.digest()

            // Order is padded password first, then the 20-byte SHA-1 of the account; swapping them
            // gives a different hash.
            val dst = ByteUtil.byteArrayJoin(
                arrayOf(
                    ByteUtil.fillDataToLength(
                        pwdBytes, ByteUtil.calculateAlignLength(
                            pwdBytes.size, 4
                        )
                    )!!, nameSha1Bytes
                )
            )
            // MD5 5
            var md5Data = dst

            // The range 0..4 runs five rounds; each round hashes the previous 16-byte digest,
            // starting from the joined password and SHA-1 bytes.
            for (i in 0..4) {
                digestMd5.reset()
                digestMd5.update(md5Data)
                md5Data = digestMd5.digest()
            }
            return ByteUtil.byte2HexStr(md5Data)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }
    }

    @JvmStatic
    fun getVersionName(): String {
        // When the package info or its versionName is null, toString() produces the text "null"
        // rather than an empty string.
        val packageInfo = mApplication?.packageManager?.getPackageInfo(mApplication!!.packageName, 0)
        return packageInfo?.versionName.toString()
    }

    @JvmStatic
    fun getAppArea(): String {
        return if (PhoneUtil.isInland()) "China" else "America"
    }
    //检测应用是否安装
    @JvmStatic
    fun checkPackage(packageName: String): Boolean {
        try {
            // GET_GIDS only affects which extra fields are filled; the call is used just to see
            // whether the package lookup throws NameNotFoundException.
            mApplication?.packageManager?.getPackageInfo(packageName, PackageManager.GET_GIDS)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun judgeSupportFunction(topic: String): Boolean {
        // With no router basic info loaded every feature is reported unsupported.
        val basicInfo = getRouterBasic() ?: return false
        // Strips one leading slash before the lookup, so "/a/b" and "a/b" are checked against
        // support_list as the same entry.
        if (topic.startsWith("/")){
            return containStr(basicInfo.support_list, topic.replaceFirst("/",""))
        }
        return containStr(basicInfo.support_list, topic)
    }

    @JvmStatic
    fun isPstiDev(): Boolean {
        val info = getRouterBasic() ?: return false
        // Case-insensitive comparison with "GB"; a null country code gives false.
        return info.country_code?.uppercase() == "GB"
    }


    @JvmStatic
    fun emojiFilter(): InputFilter {
        // Rejects the whole inserted chunk (returns "") if it holds any So/Sk symbol or any
        // character outside the Basic Multilingual Plane; returning null keeps the input
        // unchanged.
        return InputFilter { source, start, end, dest, dstart, dend ->
            // 过滤表情符号及补充平面字符
            return@InputFilter if (containsEmoji(source.toString()) || Pattern.compile("[^\\u0000-\\uFFFF]").matcher(source.toString()).find()) "" else null
        }
    }

    @JvmStatic
    fun spaceFilter(): InputFilter {
        return InputFilter { source, start, end, dest, dstart, dend ->
            if (source.isBlank() || source == "\n")
                return@InputFilter ""
            val sb = StringBuilder()
            // Only the inserted range start until end is examined, and CR and LF characters are
            // removed from it.
            for (i in start until end) {
                val c = source[i]
                if (c == '\n' || c == '\r') {
                    continue
                }
                sb.append(c)
            }
            // Returning null means accept unchanged; when something was removed the rest is
            // trimmed. Example: pasting " ab\n" keeps " ab" (3 of 4 chars), which differs in
            // length, so "ab" is inserted.
            return@InputFilter if (sb.length == end - start) {
                null
            } else {
                sb.toString().trim()
            }
        }
    }

    @JvmStatic
    fun ipv6AddressFilter(): InputFilter {
        // Accept-when-valid polarity: input is kept only if isIpv6Address accepts the inserted
        // text; the chat filters below use the opposite polarity and drop text the regex accepts.
        return InputFilter { source, _, _, _, _, _ ->
            if (RegexUtil.isIpv6Address(source.toString())) null else ""
        }
    }

    @JvmStatic
    fun cpeChatApnFilter(): InputFilter {
        // Drops the inserted text when isCpeChatApn matches it and keeps it otherwise.
        return InputFilter { source, _, _, _, _, _ ->
            if (RegexUtil.isCpeChatApn(source.toString())) "" else null
        }
    }

    @JvmStatic
    fun cpeChatUserFilter(): InputFilter {
        return InputFilter { source, _, _, _, _, _ ->
            if (RegexUtil.isCpeChatUser(source.toString())) "" else null
        }
    }

    @JvmStatic
    fun cpeChatNameFilter(): InputFilter {
        return InputFilter { source, _, _, _, _, _ ->
            if (RegexUtil.isCpeChatName(source.toString())) "" else null
        }
    }

    @JvmStatic
    fun cpeSmsFilter(): InputFilter {
        // Keeps input only when every character is one of the digits, parentheses or plus; "+86"
        // passes, "12a" is dropped as a whole.
        return InputFilter { source, _, _, _, _, _ ->
            if (!isAllowStr("0123456789()+",source.toString())) "" else null
        }
    }

    /**
     * Returns true when every char of str occurs in s; an empty str has no characters to fail and
     * is therefore allowed.
     */
    private fun isAllowStr(s: String, str: String): Boolean {
        val sArray = StringBuilder(s)
        val chars = str.toCharArray()
        for (c in chars) {
            if (sArray.indexOf(c.toString()) == -1) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun pstiPwdFilter(): InputFilter {
       return InputFilter { source, _, _, _, _, _ ->
           if (!RegexUtil.isPstiPwd(source.toString())) "" else null
        }
    }

    @JvmStatic
    fun onlyNumOrLetterFilter(): InputFilter {
        return InputFilter { source, _, _, _, _, _ ->
            if (!RegexUtil.isNumOrLetter(source.toString())) "" else null
        }
    }

    @JvmStatic
    fun containsEmoji(input: String): Boolean {
        // Unicode general categories So and Sk; Sk also covers ASCII ^ and `, so emojiFilter drops
        // those as well.
        val emojiPattern = Regex("[\\p{So}\\p{Sk}]") // So: Other Symbol, Sk: Modifier Symbol
        return emojiPattern.containsMatchIn(input)
    }

    @JvmStatic
    fun isHarmonyOs(): Boolean {
        // First tries the vendor BuildEx class by reflection; a result from it is final, even
        // false, and null means the class or method was unavailable.
        val brandHarmony: Boolean? = try {
            val buildEx = Class.forName("com.huawei.system.BuildEx")
            val osBrand = try {
                buildEx.getMethod("getOsBrand").invoke(null)
            } catch (e: Throwable) {
                // Falls back to the declared, possibly non-public method made accessible when the
                // public lookup fails.
                buildEx.getDeclaredMethod("getOsBrand").apply { isAccessible = true }.invoke(null)
            }
            val osBrandStr = osBrand?.toString()?.trim() ?: ""
            osBrandStr.equals("Harmony", ignoreCase = true) || osBrandStr.contains("harmony", ignoreCase = true)
        } catch (_: Throwable) {
            null
        }

        // Only when reflection failed does the check move on to system properties and Build
        // fields.
        if (brandHarmony != null) {
            return brandHarmony
        }

        val platformProp = getSystemProperty("hw_sc.build.platform")
        val hmsOsProp = getSystemProperty("ro.build.display.id")

        val brandText = Build.BRAND ?: ""
        val manufacturerText = Build.MANUFACTURER ?: ""
        val fingerprint = Build.FINGERPRINT ?: ""

        // Harmony if the platform property is "harmony" or "hmos", the display id mentions
        // harmony, or the brand or manufacturer names one of the two vendor strings and the
        // fingerprint mentions harmony.
        return platformProp.equals("harmony", ignoreCase = true) ||
                platformProp.equals("hmos", ignoreCase = true) ||
                hmsOsProp.contains("harmony", ignoreCase = true) ||
                ((brandText.contains("huawei", ignoreCase = true) || brandText.contains("honor", ignoreCase = true) || manufacturerText.contains("huawei", ignoreCase = true) || manufacturerText.contains("honor", ignoreCase = true)) &&
                        fingerprint.contains("harmony", ignoreCase = true))
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(key, "") by reflection; any failure,
     * including a missing class or method, yields an empty string.
     */
    private fun getSystemProperty(key: String): String {
        return try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val getMethod = systemPropertiesClass.getMethod("get", String::class.java, String::class.java)
            getMethod.invoke(null, key, "") as String
        } catch (_: Throwable) {
            ""
        }
    }

    @JvmStatic
    fun isHuaweiOrHonor(): Boolean {
        val manufacturerText = Build.MANUFACTURER ?: ""
        val brandText = Build.BRAND ?: ""
        // Matches only the "huawei" text in manufacturer or brand, case-insensitively.
        return manufacturerText.contains("huawei", ignoreCase = true) || brandText.contains("huawei", ignoreCase = true)
    }

    /**
     * 从emui属性值中提取主版本号（如：9.1.0 -> 9.1, 12.0 -> 12.0, MGA -> null, harmony -> null）
     */
    private fun extractLeadingVersion(text: String?): Float? {
        if (text.isNullOrBlank()) return null
        // Takes the first number preceded by start of text or a non-digit, with at most one
        // decimal part. Example: "EmotionUI_14.2.0" yields "14.2", giving 14.2f.
        val m = Regex("(^|[^0-9])([0-9]+(\\.[0-9]+)?)").find(text) ?: return null
        val numStr = m.groupValues.getOrNull(2) ?: return null
        return numStr.toFloatOrNull()
    }

    /**
     * 判断系统资源 config_os_brand 是否为 harmony
     */
    fun isHarmony(context: Context): Boolean {
        return try {
            // getIdentifier returns 0 when the resource does not exist, and getString(0) then
            // throws; the catch turns that into false.
            context.getString(context.resources.getIdentifier("config_os_brand", "string", "android")) == "harmony"
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * 多特征判断是否运行在华为鸿蒙易存商店内
     *
     * 判定链路：
     *   1) 品牌特征：isHuaweiOrHonor 为 true → 继续判断
     *   2) 特征1：Build.DISPLAY 以 "System " 开头
     *   3) 特征2：ro.build.version.emui >= 14.0 且 config_os_brand 非 harmony
     *   4) 特征3：ACTION_PICK 可解析但无华为相册应用
     * 任一特征命中即返回true
     *
     * 判定过程以 Log.i("EasyStoreDetect", ...) 输出。
     */
    @JvmStatic
    fun isRunningInHarmonyEasyStore(context: Context): Boolean {
        return try {
            // The brand gate runs first, so devices without the vendor text never reach the three
            // feature checks.
            val isHuawei = isHuaweiOrHonor()
            Log.i("EasyStoreDetect", "品牌检查: MANUFACTURER=${Build.MANUFACTURER}, BRAND=${Build.BRAND}, isHuaweiOrHonor=$isHuawei")
            if (!isHuawei) {
                Log.i("EasyStoreDetect", "结果=false (非华为/荣耀设备)")
                return false
            }

            // 特征1：Build.DISPLAY 以 "System " 开头
            val displayText = Build.DISPLAY ?: ""
            Log.i("EasyStoreDetect", "特征1: Build.DISPLAY=$displayText")
            if (displayText.startsWith("System ", ignoreCase = true)) {
                Log.i("EasyStoreDetect", "结果=true (特征1命中: DISPLAY以'System '开头)")
                return true
            }

            // 特征2：ro.build.version.emui >= 14.0 且 config_os_brand 非 harmony
            val emuiProp = try { getSystemProperty("ro.build.version.emui") } catch (_: Throwable) { "" }
            val osBrand = try {
                val resId = context.resources.getIdentifier("config_os_brand", "string", "android")
                if (resId != 0) context.getString(resId) else ""
            } catch (_: Throwable) { "" }
            val emuiMajor = extractLeadingVersion(emuiProp)
            Log.i("EasyStoreDetect", "特征2: emui=$emuiProp(major=$emuiMajor), config_os_brand=$osBrand")
            // All four conditions are needed. Example: emui "14.2.0" gives 14.2 ≥ 14.0, so with
            // config_os_brand not "harmony" the result is true; emui "13.1.0" fails the threshold.
            if (emuiProp.isNotBlank() && osBrand != "harmony" && emuiMajor != null && emuiMajor >= 14.0f) {
                Log.i("EasyStoreDetect", "结果=true (特征2命中: EMUI>=$emuiMajor 且 os_brand≠harmony)")
                return true
            }

            // 特征3：无真实华为相册应用（容错，包查询异常不影响整体判定）
            try {
                val pickIntent = Intent(Intent.ACTION_PICK).apply {
                    setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                }
                // Flag 0 returns all matching activities without extra filtering.
                val resolved = context.packageManager.queryIntentActivities(pickIntent, 0)
                val packages = resolved.map { it.activityInfo.packageName }
                val hasRealGallery = packages.any {
                    it.contains("huawei", ignoreCase = true) &&
                        (it.contains("photo", ignoreCase = true) || it.contains("gallery", ignoreCase = true))
                }
                Log.i("EasyStoreDetect", "特征3: ACTION_PICK解析=$packages, hasRealGallery=$hasRealGallery")
                // Requires at least one resolved handler: an empty result does not count as a hit,
                // so feature 3 only fires when some other app handles image picking.
                if (!hasRealGallery && resolved.isNotEmpty()) {
                    Log.i("EasyStoreDetect", "结果=true (特征3命中: 无华为相册App)")
                    return true
                }
            } catch (t: Throwable) {
                Log.w("EasyStoreDetect", "特征3查询异常(忽略): ${t.message}")
            }

            Log.i("EasyStoreDetect", "结果=false (三个特征均未命中)")
            false
        } catch (t: Throwable) {
            Log.e("EasyStoreDetect", "检测异常，降级返回false: ${t.message}")
            // 检测异常返回false
            false
        }
    }

    /**
     * 统一的鸿蒙/易存判定入口：先使用 [isHarmony] 判定，
     * 未命中时再使用 [isRunningInHarmonyEasyStore] 多特征识别。
     */
    @JvmStatic
    fun shouldTreatAsHarmony(context: Context): Boolean {
        return try {
            // isHarmony already catches everything itself; this inner try makes the native check
            // fail to false without reaching the outer handler.
            val native = try {
                isHarmony(context)
            } catch (t: Throwable) {
                Log.w("EasyStoreDetect", "isHarmony异常: ${t.message}")
                false
            }
            if (native) {
                Log.i("EasyStoreDetect", "shouldTreatAsHarmony=true (isHarmony命中: 鸿蒙原生直装)")
                return true
            }
            val detected = isRunningInHarmonyEasyStore(context)
            Log.i("EasyStoreDetect", "shouldTreatAsHarmony=$detected")
            detected
        } catch (t: Throwable) {
            Log.e("EasyStoreDetect", "shouldTreatAsHarmony异常，降级返回false: ${t.message}")
            false
        }
    }

    /**
     * Builds the RouterData form of a device: mesh id and serial are copied, and the address is
     * built from the server IP and port BusinessUtil derives from the same device.
     */
    @JvmStatic
    fun parseNewToOld(device: TendaDevice): RouterData {
        val data = RouterData()
        data.mesh = device.mesh_id
        data.sn = device.sn
        data.addr = CmdWhereRouteAResult(
            BusinessUtil.getDeviceServerIp(device),
            BusinessUtil.getDeviceServerPort(
                device
            )
        )
        return data
    }

    @JvmStatic
    fun startsWithIgnoreCase(dataList: List<String>, str: String?): Boolean {
        // A null string never matches; an empty dataList also returns false.
        if (str == null)
            return false
        for (data in dataList) {
            // Lowercases both sides with the default locale before the prefix test; an empty entry
            // in dataList matches any non-null str.
            if (str.lowercase(Locale.getDefault())
                    .startsWith(data.lowercase(Locale.getDefault()))
            ) {
                return true
            }
        }

        return false
    }

    @JvmStatic
    fun judge24Hour(): Boolean {
        // Reads the system 12/24 hour setting; when it is unset getString returns null, which is
        // not "24", so the result is false.
        return Settings.System.getString(
            BaseApplication.get().contentResolver,
            Settings.System.TIME_12_24
        ) == "24"
    }

    @JvmStatic
    fun gotoMarket(context: Context) {
        // Does nothing when the Play Store package is not installed, so callers get no feedback on
        // devices without it.
        if (checkPackage("com.android.vending")) {
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets this start from a non-Activity context such as the application.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
            intent.setPackage("com.android.vending")
            context.startActivity(intent)
        }
    }

    /**
     * Extension declared inside the object, so Kotlin callers need Utils in scope (for example
     * import Utils.safeToInt). Example: "12a".safeToInt(-1) invokes onException with "12a" and
     * returns -1.
     */
    @JvmStatic
    fun String.safeToInt(default: Int = 0, onException: ((String) -> Unit)? = null): Int {
        return try {
            toInt()
        } catch (e: Exception) {
            onException?.invoke(this)
            default
        }
    }

    /**
     * Same pattern as safeToInt: any parse exception calls onException with the original text and
     * returns default.
     */
    @JvmStatic
    fun String.safeToFloat(default: Float = 0.0f, onException: ((String) -> Unit)? = null): Float {
        return try {
            toFloat()
        } catch (e: Exception) {
            onException?.invoke(this)
            default
        }
    }

    @JvmStatic
    fun String.safeToDouble(default: Double = 0.0, onException: ((String) -> Unit)? = null): Double {
        return try {
            toDouble()
        } catch (e: Exception) {
            onException?.invoke(this)
            default
        }
    }

    @JvmStatic
    fun judgeProcessA18(product: String): Boolean {
        val upperCase = product.uppercase()
        // Uppercases first, so "a18…" and "A19…" both count; the check is on the prefix only.
        return upperCase.startsWith("A18") || upperCase.startsWith("A19")
    }

    @JvmStatic
    fun judgeA23ProcessA18(): Boolean {
        val routerBasic = getRouterBasic()
        // Exact, case-sensitive comparison with "v1"; missing router info or a null version gives
        // false.
        val version = routerBasic?.home_compatible_ver ?: ""
        return version == "v1"
    }

    @JvmStatic
    fun judgeA23V2(): Boolean {
        val routerBasic = getRouterBasic()
        // Lowercased before comparing, so "V2.0" also matches; missing router info gives false.
        val version = routerBasic?.hard_ver ?: ""
        return version.lowercase() == "v2.0"
    }

    @JvmStatic
    fun isA33(): Boolean {
        // The stored product is checked before the router's model, so either source starting with
        // "A33" in any case is enough.
        val productName = getProduct()
        if (!productName.isNullOrBlank() && productName.uppercase().startsWith("A33")) {
            return true
        }
        val modelName = getRouterBasic()?.model ?: ""
        if (!modelName.isNullOrBlank() && modelName.uppercase().startsWith("A33")) {
            return true
        }
        return false
    }

    @JvmStatic
    fun isA18ProcessDevice(): Boolean {
        // Checks three sources in turn (router model, stored product, managed device's product)
        // and returns true on the first that starts with A18 or A19.
        if (judgeProcessA18(getRouterBasic()?.model ?: "")) {
            return true
        }
        if (judgeProcessA18(getProduct())) {
            return true
        }
        return judgeProcessA18(getCurrentManageDevice()?.product ?: "")
    }

    @JvmStatic
    fun isA33FeatureDevice(): Boolean {
        // An A18/A19 match on any source wins over an A33 match, so a device matching both is not
        // treated as an A33 feature device.
        if (isA18ProcessDevice()) {
            return false
        }
        if (isA33()) {
            return true
        }
        // Last fallback: the managed device's product, compared case-insensitively; a null device
        // or product gives false.
        return getCurrentManageDevice()?.product?.startsWith("A33", ignoreCase = true) == true
    }

    /**
     * 判断设备是否支持免重启快联入网（基于路由器提供的标志位）
     */
    @JvmStatic
    fun isQuicksetNotRebootSupported(): Boolean {
        // Needs router info, an A33 product or model, a non-zero quickset_flag and
        // quickset_not_reboot_support equal to exactly 1.
        val sysInfo = getRouterBasic() ?: return false
        if (!isA33()) return false
        return sysInfo.quickset_flag != 0 && sysInfo.quickset_not_reboot_support == 1
    }

    /**
     * 判断是否 MESH 模式
     */
    @JvmStatic
    fun isA33MeshWorkMode(): Boolean {
        if (!isA33()) return false
        // The device page workmode, when present, decides alone (4 means mesh); router info's
        // "agent" string is consulted only when no workmode is available.
        val workMode = getDevicePage()?.workmode
        if (workMode != null) {
            return workMode == 4
        }
        val workModeStr = getRouterBasic()?.workmode ?: ""
        return workModeStr == "agent"
    }

    @JvmStatic
    fun isA33MeshTendaUpWorkMode(): Boolean {
        if (!isA33()) return false
        // Without a stored device page this returns false, unlike isA33MeshWorkMode, which can
        // fall back to router info.
        val devicePage = getDevicePage() ?: return false
        XLog.d("isA33MeshTendaUpWorkMode workmode : ${devicePage.workmode} easy_mesh_only_up : ${devicePage.easy_mesh_only_up}")
        return devicePage.workmode == 4 && devicePage.easy_mesh_only_up == 0
    }
    @JvmStatic
    fun isA33MeshOtherWorkMode(): Boolean {
        if (!isA33()) return false
        val devicePage = getDevicePage() ?: return false
        XLog.d("isA33MeshTendaUpWorkMode workmode : ${devicePage.workmode} easy_mesh_only_up : ${devicePage.easy_mesh_only_up}")
        // Differs from isA33MeshTendaUpWorkMode only in easy_mesh_only_up being 1; any other value
        // makes both false.
        return devicePage.workmode == 4 && devicePage.easy_mesh_only_up == 1
    }

    @JvmStatic
    fun formatPointTwo(value: Float): String {
        // Values BusinessUtil treats as zero print as "0" instead of "0.00".
        if (BusinessUtil.isFloatZero(value)) {
            return "0"
        }
        // Always two decimals: 3.14159 becomes "3.14" and 0.5 becomes "0.50"; DecimalFormat uses
        // the default locale's symbols and half-even rounding, so the separator may be a comma.
        val df = DecimalFormat("#0.00")
        return df.format(value)
    }

    @JvmStatic
    fun getOnlineChatId(): String {
        // A logged-in user with a non-blank uid is identified by uid; otherwise, including
        // logged-in users whose uid is blank, the stored device id is used.
        if (SPUtil.get().isLogin() && getUid().isNotBlank()) {
            return getUid()
        }
        return SPUtil.get().getDeviceId()
    }

    @JvmStatic
    fun getUmengAppName(): String = "tenda_wifi"
    @JvmStatic
    fun getUmengChannel(): String = "online"


    @JvmStatic
    fun startToLocationPermission(context: Context){
        val mIntent = Intent()
        // From Android Q the general location settings screen opens; on older versions the app's
        // own details page opens instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mIntent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        } else {
            mIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            mIntent.data = Uri.fromParts("package", context.packageName, null)
        }
        try {
            // A missing settings activity is caught and only printed, so the call never throws to
            // the caller.
            context.startActivity(mIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids repeating the maker: if MODEL already starts with MANUFACTURER (case-sensitive)
        // it is returned as is, otherwise the two are joined with a space.
        return if (model.startsWith(manufacturer)) model else "$manufacturer $model"
    }

    @JvmStatic
    fun isFuzzyMatch(str1: String, str2: String): Boolean {
        // Lowercased copies feed the similarity step; the substring shortcut below tests the
        // original strings.
        val string1 = str1.lowercase(Locale.ROOT)
        val string2 = str2.lowercase(Locale.ROOT)
        if (str1.contains(str2)){
            return true
        }
        // Similarity is the longest common subsequence length divided by the shorter length.
        // Example: "abcd" and "abxd" share "abd", 3 / 4 = 0.75 ≥ 0.6, so they match.
        val commonLength = longestCommonSubsequence(string1, string2)
        val minLength = string1.length.coerceAtMost(string2.length).toDouble()
        val similarity = commonLength / minLength
        return similarity >= 0.6
    }


    /**
     * Standard dynamic-programming table of (m+1)×(n+1) ints, using O(m·n) time and memory; row
     * and column 0 stay 0 for the empty prefixes.
     */
    private fun longestCommonSubsequence(text1: String, text2: String): Int {
        val m = text1.length
        val n = text2.length
        val dp = Array(m + 1) { IntArray(n + 1) }

        for (i in 1..m) {
            for (j in 1..n) {
                // Equal characters extend the diagonal result by one; otherwise the better of
                // dropping one character from either string is kept.
                dp[i][j] = if (text1[i - 1] == text2[j - 1]) {
                    dp[i - 1][j - 1] + 1
                } else {
                    max(dp[i - 1][j], dp[i][j - 1])
                }
            }
        }

        return dp[m][n]
    }

    @JvmStatic
    fun addTrans(input: String) : String{
        // Escapes semicolon, colon and backslash by prefixing a backslash. Example: "a;b:c"
        // becomes "a\;b\:c".
        val pattern = Regex("([;:\\\\])")
        return pattern.replace(input) { "\\${it.groupValues[1]}" }
    }

    @JvmStatic
    fun getWifi24GSsidLengthLimit(): Int{
        // Router and mesh types default to 29 characters, everything else to 25.
        val defaultLen = if (getMageDevType() == "router" || getMageDevType() == "mesh"){
            29
        }else{
            25
        }
        val itemRuleList = getRouterBasic()?.support_item_rule
        if (getRouterBasic() == null || itemRuleList == null) {
            return defaultLen
        }else{
            // A support_item_rule entry named ssid_limit_24 overrides the default. Example: a
            // router with that rule set to 32 returns 32; without the entry a router returns 29.
            return itemRuleList.find { it.item == "ssid_limit_24" }?.rule_len ?: defaultLen
        }
    }

    @JvmStatic
    fun getWifi5GSsidLengthLimit(): Int{
        // The 5 GHz limit defaults to 32 regardless of device type and is overridden by the
        // ssid_limit_5 rule.
        val defaultLen = 32
        val itemRuleList = getRouterBasic()?.support_item_rule
        if (getRouterBasic() == null || itemRuleList == null) {
            return defaultLen
        }else{
            return itemRuleList.find { it.item == "ssid_limit_5" }?.rule_len ?: defaultLen
        }
    }




    private var mDevicePage: DevicePage? = null
    private var mBlackWhiteMode: BlackWhiteMode? = null

    private var mSn = ""

    private var mDevType = ""

    /**
     * 0 means the local MQTT link (see isMqttLocal), so local is the initial assumption.
     */
    private var mRequestLink = 0

    // 区分设备型号
    private var mProduct = ""

    /**
     * Starts as an empty string, but setMeshId can store null, so callers of getMeshId must handle
     * both.
     */
    private var meshId: String? = ""

    private var mUid = ""

    private var mManageName = ""

    @JvmStatic
    fun setManageName(name : String) : Utils{
        mManageName = name
        return this
    }

    @JvmStatic
    fun getManageName() = mManageName

    /**
     * 没有匹配到型号
     */
    private const val NO_MATCH_DEV = "no_match_dev"
    /**
     * 区分设备是否为本地设备
     */
    private var isLocalDev = false
    /**
     * 是否为分享设备
     */
    private var isShared = false

    private val mLocalSnList = mutableListOf<String>()
    /**
     * Device cache keyed by serial, filled by saveDevice and read by getDevice and getMarkBySn; a
     * second save for the same serial replaces the earlier device.
     */
    private val mAllDeviceSnMArk = ArrayMap<String, TendaDevice>()


}
