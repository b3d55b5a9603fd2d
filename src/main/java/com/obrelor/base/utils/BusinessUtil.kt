/*
 * Collects helpers used across the app for region and language choice, device display names, cloud
 * domain and certificate keys, support email choice, third-party login types and process
 * diagnostics. Most helpers read persisted settings through SPUtil, while the release flag comes
 * from the network module's SPUtil and switches domain matching between hyphenated hosts such as
 * cn-cloud and dotted hosts such as cn.cloud. Region decisions fall back from stored login or
 * business settings to the phone itself via PhoneUtil, TelephonyManager or the system locale.
 * getRequestDomainCert and putRequestDomainCert share one key derivation, so a stored certificate
 * is found again for any domain mapping to the same key. The object also holds process-wide state:
 * two public fields and a lazily loaded cache of common device models.
 */
package com.obrelor.base.utils

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Process
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.bean.router.RouterTypeSupport
import com.obrelor.base.bean.router.TendaDevice
import com.obrelor.resource.R
import com.obrelor.router.network.net.data.RouterData
import com.obrelor.router.network.net.util.LocalDataUtils
import com.obrelor.router.network.net.util.SharedPreferencesUtils

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Locale

object BusinessUtil {

    /**
     * Process-wide flag kept in this object; it has no reader or writer here, so its meaning is
     * set by the callers that share it.
     */
    var isClickAiToLogin: Boolean = false

    /**
     * Holds a Uri across screens for the life of the process; nothing in this object reads or
     * clears it.
     */
    var alexaData: Uri? = null

    @JvmStatic
    fun getCountryCodeDesc(countryCodeBean: CountryCodeBean): String {
        return countryCodeBean.name.toString()
    }

    @JvmStatic
    fun getCountryCodePhoneCodeDesc(countryCodeBean: CountryCodeBean): String {
        return countryCodeBean.name + " " + countryCodeBean.phoneCode
    }

    @JvmStatic
    fun getCountryCodeDesc(countryCode: String): String {
        return getCountryCodeDesc(CountryCodeUtil.getCountryCodeByLanguage(countryCode))
    }

    /**
     * 拼接HTTPS 请求地址
     *
     * @param domain
     * @param port
     * @return
     */
    @JvmStatic
    fun buildRequestUrl(domain: String, port: String?): String {
        if (StringUtils.isTrimEmpty(port)) {
            return "https://$domain"
        }
        return "https://$domain:$port"
    }

    @JvmStatic
    fun getDefaultCountryCode(): CountryCodeBean {
        val loginCountryCode = SPUtil.get().getLoginCountryCode()
        // A stored login country wins over the network; it is upper-cased with Locale.ROOT so
        // lookups do not depend on the device locale.
        if (!StringUtils.isTrimEmpty(loginCountryCode)) {
            val uppLoginCode = SPUtil.get().getLoginCountryCode().uppercase(Locale.ROOT)
            return CountryCodeUtil.getCountryCodeByLanguage(uppLoginCode)
        }
        val tm = BaseApplication.get()
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // networkCountryIso is a lowercase ISO code of the registered network and may be empty
        // without a SIM or network, in which case the empty string is passed to the lookup.
        val networkCountryIso = tm.networkCountryIso
        val upperIso = networkCountryIso.uppercase(Locale.ROOT)
        return CountryCodeUtil.getCountryCodeByLanguage(upperIso)
    }

    /**
     * 获取服务器国家语言
     */
    @JvmStatic
    fun getCountryLanguageStr(): String {
        var currentLanguage = SPUtil.get().getLanguage()
        //台湾地区 默认是繁体中文
        if (PhoneUtil.isTraditional()) {
            return "tw"
        }
        if (!currentLanguage.isNullOrEmpty()) {
            return currentLanguage.lowercase(Locale.ROOT)
        }
        currentLanguage = Locale.getDefault().language
        return currentLanguage.lowercase(Locale.ROOT)
    }

    @JvmStatic
    fun getCountryCodeInLand(): CountryCodeBean {
        // Fixed "CN" lookup, independent of stored settings.
        return CountryCodeUtil.getCountryCodeByLanguage("CN")
    }

    @JvmStatic
    fun getServerUrl(): String {
        return SPUtil.get().getBusinessUrl()
    }

    /**
     * 获取设备名称
     *
     * @param device
     * @return
     */
    @JvmStatic
    fun getDeviceDisPlayName(device: TendaDevice): String {
        var disPlayName :String? = null
        // Local devices prefer the user's mark, then the product for G0, then the SSID, then a
        // fixed name. Remote devices use the mark alone; a null mark, or a null product on G0,
        // falls back to the SSID, then the fixed name.
        if (device.isLocal) {
            if (!StringUtils.isTrimEmpty(device.mark)) {
                disPlayName = device.mark
            } else if (device.isG0) {
                //G0设备 直接取product
                disPlayName = device.product
            } else if (!StringUtils.isTrimEmpty(device.ssid)) {
                disPlayName = device.ssid
            } else {
                disPlayName = "Vendor-WiFi"
            }
        } else {
            disPlayName = device.mark
        }
        // The result passes through the String overload below, so the inland rename of "Repeater"
        // applies to local and remote devices alike.
        return getDeviceDisPlayName(disPlayName ?: device.ssid?.takeUnless { StringUtils.isTrimEmpty(it) } ?: "Vendor-WiFi")
    }

    @JvmStatic
    fun getDeviceDisPlayName(disPlayName:String) : String{
        // Exact, case-sensitive match; "repeater" or names on non-inland phones pass through
        // unchanged.
        return if (PhoneUtil.isInland() && disPlayName == "Repeater") "\u6269\u5c55\u5668" else {disPlayName}
    }

    /**
     * 获取设备名称
     *
     * @param device
     * @return
     */
    @JvmStatic
    fun getDeviceDisPlayName(device: RouterData): String {
        var disPlayName: String
        // deviceType 2 uses the firm field, and a null firm gives an empty name rather than the
        // fixed fallback used for a blank SSID.
        if (device.deviceType == 2) {
            disPlayName = device.firm ?: ""
        } else {
            disPlayName = if (StringUtils.isTrimEmpty(device.ssid))
                "Vendor-WiFi"
            else
                device.ssid
        }
        return disPlayName
    }

    @JvmStatic
    fun getDeviceConfigDisPlayName(product:String): String{
        // Prefix test is case-insensitive: "MX12" or "Mesh3" give the mesh label, "AC10" gives the
        // router label.
        val type = if(product.lowercase().startsWith("mx") || product.lowercase().startsWith("mw") || product.lowercase().startsWith("mesh")){
            BaseApplication.get().getString(com.obrelor.resource.R.string.home_page_mesh_device_type)
        }else{
            BaseApplication.get().getString(com.obrelor.resource.R.string.home_page_router_device_type)
        }
        return type
    }

    var commonModels : RouterTypeSupport = RouterTypeSupport()

    @JvmStatic
    fun getDeviceCommonModels() : RouterTypeSupport{
        // Loads from storage only while the cached value is empty; if storage is also empty, every
        // call reads storage again.
        if (commonModels.isEmpty()){
            commonModels = SPUtil.get().getDeviceCommonModels()
        }
         return commonModels
    }

    @JvmStatic
    fun getDeviceServerIp(device: TendaDevice,isIpv6:Boolean = false):String{
       // A null or blank address returns "", so callers must treat "" as no server address for the
       // chosen IP family.
       if (!isIpv6){
           device.devserver_ip?.takeIf { it.isNotBlank() }?.let {
               return it
           }
       }else{
          device.devserver_ipv6?.takeIf { it.isNotBlank() }?.let {
              return it
          }
       }
        return ""
    }

    @JvmStatic
    fun getDeviceServerPort(device: TendaDevice):Int{
       // A null or blank port falls back to 11832; a non-numeric value makes toInt throw
       // NumberFormatException.
       return device.devserver_port?.takeIf { it.isNotBlank() }?.let {
            it.toInt()
        }?:(11832)
    }

    @JvmStatic
    fun getCurrentUseLanguageLocale(): Locale{
        // Uses the language applied inside the app when one is set, otherwise the JVM default
        // locale.
        val currentLanguageLocale = LanguageUtilTest.getInstance().getAppliedLanguage() ?: Locale.getDefault()
        return currentLanguageLocale
    }

    //获取扩展器的ssid
    @JvmStatic
    fun getExtenderWifi(): String{
        SPUtil.get().getStrValue("extender_wifi")?.let {
            // A stored but empty value is ignored, so the fixed SSID is returned in that case too.
            if (!it.isNullOrEmpty()) return it
        }
        return "Vendor_EXT"
    }

    @JvmStatic
    fun getRequestDomainInfo(domain:String):String{
        var suffix = ""
        // Release and test builds match different host spellings; checks run in order and the
        // first match wins, so a domain containing "app-cloud" maps to dispatch even if it also
        // contains "eu-cloud".
        if(com.obrelor.router.network.net.util.SPUtil.get().isReleaseFlag()){
            suffix = if (domain.contains("app-cloud")){
                "dispatch"
            } else if (domain.contains("cn-cloud")){
                "cn"
            } else if (domain.contains("eu-cloud")){
                "eu"
            } else if (domain.contains("sg-cloud") || domain.contains("sa-cloud")){
                "sg"
            } else{
                "us"
            }
        }else{
            suffix = if (domain.contains("test-app-disp")){
                "dispatch"
            } else if (domain.contains("cn.cloud")){
                "cn"
            } else if (domain.contains("eu.cloud")){
                "eu"
            } else if (domain.contains("sg.cloud")){
                "sg"
            }else{
                "us"
            }
        }
        // Example: in a release build "eu-cloud.example" gives "key_cert_eu"; any unmatched domain
        // gives "key_cert_us".
        return  "key_cert_$suffix"
    }

    @JvmStatic
    fun judgeDomainIsCn(domain:String):Boolean{
        // Uses the same release/test host spelling rule as getRequestDomainInfo and judgeInLand.
        return if(com.obrelor.router.network.net.util.SPUtil.get().isReleaseFlag()){
            domain.contains("cn-cloud")
        }else{
            domain.contains("cn.cloud")
        }
    }

    @JvmStatic
    fun getRequestDomainCert(domain: String):String{
        val certName = getRequestDomainInfo(domain)
        return SPUtil.get().getStrValue(certName)
    }

    @JvmStatic
    fun putRequestDomainCert(domain:String,cert:String){
        val certName = getRequestDomainInfo(domain)
        // Written to both stores under the same derived key; getRequestDomainCert reads back only
        // from SPUtil.
        SPUtil.get().encode(certName,cert)
        LocalDataUtils.saveRequestDomainCert(certName,cert)
    }

    @JvmStatic
    fun shouldSkipWanDetect(ispType: String): Boolean {
        // Accepts exactly the strings that isMalay or isNewISP accept, so it returns the same
        // result as shouldRebootTipBeforeWifiSave for every input. Matching is exact and
        // case-sensitive.
        return isMalayStr(ispType)
                || ispType == "usa-centurylink"
                || ispType == "germany-deutsche-telekom"
                || ispType == "germany-vodafone"
                || ispType == "australia-nbn"
                || ispType == "australia-hfc"
                || ispType == "australia-tpg-network"
                || ispType == "digi"
                || ispType == "vietnam-viettel"
                || ispType == "portugal-meo"
                || ispType == "portugal-vodafone"
                || ispType == "thailand-ais"
                || ispType == "new-zealand-ufb"
                || ispType == "philippines-pldt"
                || ispType == "singapore-singtel"
    }

    @JvmStatic
    fun shouldRebootTipBeforeWifiSave(ispType: String): Boolean {
        return isMalay(ispType) || isNewISP(ispType)
    }

    @JvmStatic
    fun isMalayStr(ispType: String): Boolean {
        // Same five values as isMalay.
        return ispType == "unifi"
                || ispType == "maxis"
                || ispType == "celcom"
                || ispType == "digi"
                || ispType == "manual"
    }

    /**
     * 马来西亚国家
     *
     * @param ispType
     * @return
     */
    @JvmStatic
    fun isMalay(ispType: String): Boolean {
        return ispType == "unifi"
                || ispType == "maxis"
                || ispType == "celcom"
                || ispType == "digi"
                || ispType == "manual"
    }

    /**
     * 新加的国家的运营商
     *
     * @param ispType
     * @return
     */
    @JvmStatic
    fun isNewISP(ispType: String): Boolean {
        return ispType == "usa-centurylink"
                || ispType == "germany-deutsche-telekom"
                || ispType == "germany-vodafone"
                || ispType == "australia-nbn"
                || ispType == "australia-hfc"
                || ispType == "australia-tpg-network"
                || ispType == "vietnam-viettel"
                || ispType == "portugal-meo"
                || ispType == "portugal-vodafone"
                || ispType == "thailand-ais"
                || ispType == "new-zealand-ufb"
                || ispType == "philippines-pldt"
                || ispType == "singapore-singtel"
    }

    /**
     * 判断是否是国内区域
     * @return
     */
    @JvmStatic
    fun judgeInLand() : Boolean{
        val businessUrl = SPUtil.get().getBusinessUrl()
        // A stored business URL decides the region by its host spelling; only an empty or
        // whitespace URL falls back to the phone's own inland check.
        return if(!StringUtils.isTrimEmpty(businessUrl)){
            if(com.obrelor.router.network.net.util.SPUtil.get().isReleaseFlag()){
                businessUrl.contains("cn-cloud")
            }else{
                businessUrl.contains("cn.cloud")
            }
        }else{
            PhoneUtil.isInland()
        }
    }

    /**
     * 老版本保存的国家代码字符串
     *
     * @param countryCodeBean
     * @return
     */
    @JvmStatic
    fun getOldSaveCountryCodeStr(countryCodeBean: CountryCodeBean): String {
        // Joins with a comma, for example code "CN" and phone code "86" give "CN,86".
        return countryCodeBean.countryCode + "," + countryCodeBean.phoneCode
    }


    @JvmStatic
    fun getThirdTypeByOldThirdAccount(thirdAccount:String):String{
        // Checks run in a fixed order and the first contained tag wins, so an account containing
        // both "@qq" and "@wx" maps to WECHAT; no tag returns "".
        if(thirdAccount.contains("@wx")){
            return "WECHAT"
        }else if(thirdAccount.contains("@qq")){
            return "QQ"
        }else if(thirdAccount.contains("@wb")){
            return "WEIBO"
        }else if(thirdAccount.contains("@gg")){
            return "GOOGLE"
        }else if(thirdAccount.contains("@fb")){
            return "FACEBOOK"
        }else if(thirdAccount.contains("@tt")){
            return "TWITTER"
        }
       return ""

    }


    @JvmStatic
    fun getThirdLoginLogoByAccount(thirdAccount:String):Int{
        if(thirdAccount.contains("@wx")){
            return R.mipmap.ic_third_wechat
        }else if(thirdAccount.contains("@qq")){
            return R.mipmap.ic_third_qq
        }else if(thirdAccount.contains("@wb")){
            return R.mipmap.ic_third_web
        }else if(thirdAccount.contains("@gg")){
            return R.mipmap.ic_third_google
        }else if(thirdAccount.contains("@fb")){
            return R.mipmap.ic_third_face
        }else if(thirdAccount.contains("@tt")){
            return R.mipmap.ic_third_twitter
        }
        // An account with no known tag still gets the WeChat icon.
        return R.mipmap.ic_third_wechat
    }


    @JvmStatic
    fun judgeThirdLoginAccountIsCN(oldLoginAccount:String):Boolean{
        // Only the WeChat, QQ and Weibo tags count as mainland accounts, matching
        // judgeThirdLoginTypeIsCN below.
        return oldLoginAccount.contains("@wx")
                || oldLoginAccount.contains("@qq")
                || oldLoginAccount.contains("@wb")
    }

    @JvmStatic
    fun judgeThirdLoginTypeIsCN(thirdType:String):Boolean{
        // uppercase() here is locale-independent, so "wechat" and "WeChat" both match.
        return thirdType.uppercase() == "QQ"
        || thirdType.uppercase() == "WECHAT"
        || thirdType.uppercase() ==  "WEIBO"
    }

    @JvmStatic
    fun getOldLoginAccount():String{
       // If the stored username is absent and the lookup returns null, the !! operator throws
       // NullPointerException.
       return SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username")!!
    }

    @JvmStatic
    fun isRtl() : Boolean {
        val languageCode = getCurrentUseLanguageLocale().language.lowercase()
        // Only Arabic is treated as right-to-left; other RTL languages return false.
        return languageCode == "ar"
    }

    /**
     * 获取显示的设备位置
     * @param location 设备位置
     * @return 显示的设备位置
     */
    @JvmStatic
    fun getDevLocationShow(location: String?): String {
        return if (location.isNullOrBlank()) "" else location
    }

    @JvmStatic
    fun isFloatZero(value: Float): Boolean {
        // Tolerance is 0.000001: 0.0000005f counts as zero, 0.00001f does not.
        return Math.abs(value) < 0.000001f
    }

    @JvmStatic
    fun isFloatBelowZero(value: Float): Boolean {
        // Also true for tiny positive values inside the zero tolerance, such as 0.0000005f.
        return isFloatZero(value) || value < 0f
    }

    @JvmStatic
    fun getShowEmail(): String{
        val customConf = SPUtil.get().getCustomerServiceConf()
        if (customConf == null){
            return getDefaultEmail()
        }else{
            // A custom address is used only when its status is 2 and the address is not blank; a
            // null config or any other status falls back.
            return  if (customConf.emailCustomerStatus == 2 && customConf.emailCustomer.isNotBlank()){
                customConf.emailCustomer
            } else {
                getDefaultEmail()
            }
        }
    }

    @JvmStatic
    fun getDefaultEmail() : String{
        // Logged-in users are routed by their login country; otherwise the system region is
        // lowercased, for example "US" becomes "us".
        val countryCode = if(SPUtil.get().isLogin()) SPUtil.get().getLoginCountryCode() else getSystemRegion().lowercase()
        return  if(PhoneUtil.isInlandByCountryCode(countryCode)){
            "service@vendor-cn.example"
        }else{
            getEmailByCountryCode(countryCode)
        }
    }

    @JvmStatic
    fun getShowEmail(countryCode: String): String{
        val customConf = SPUtil.get().getCustomerServiceConf(countryCode)
        if (customConf == null){
            return getEmailByCountryCode(countryCode)
        }else{
            return  if (customConf.emailCustomerStatus == 2 && customConf.emailCustomer.isNotBlank()){
                customConf.emailCustomer
            } else {
                getEmailByCountryCode(countryCode)
            }
        }
    }

    @JvmStatic
    fun getEmailByCountryCode(countryCode:String) : String{
        return  if(PhoneUtil.isInlandByCountryCode(countryCode)){
            "service@vendor-cn.example"
        } else{
            // Matching is case-insensitive; any code not listed, including an empty system region,
            // gets the global address.
            when(countryCode.lowercase()){
                "us" -> "support.usa@vendor.example"
                "au" -> "support.au@vendor.example"
                "mx" -> "support.mx@vendor.example"
                "fr" -> "support.fr@vendor.example"
                "it" -> "support.it@vendor.example"
                "de" -> "support.de@vendor.example"
                "es" -> "support.sp@vendor.example"
                "gb" -> "support.uk@vendor.example"
                else -> "support@vendor-global.example"
            }
        }
    }

    /**
     * 获取系统语言
     */
    @JvmStatic
    fun getSystemLocale(): Locale = Resources.getSystem().configuration.locales.get(0)

    /**
     * 获取国家编码
     */
    @JvmStatic
    fun getSystemRegion(): String = Resources.getSystem().configuration.locales.get(0).country

    @Throws(IOException::class)
    @JvmStatic
    fun getMaxOpenFiles(): Int {
        try {
            // Reads this process's limits file line by line; any exception, such as the file being
            // unreadable, is swallowed and the method returns 0.
            RandomAccessFile("/proc/${Process.myPid()}/limits", "r").use { reader ->
                while (true) {
                    val line = reader.readLine() ?: break
                    if (line.contains("Max open files")) {
                        // Example: "Max open files  1024  4096  files" becomes "1024  4096",
                        // splits into "1024", "", "4096", and the first non-empty part, 1024, the
                        // soft limit, is returned.
                        val parts =
                            line.replace("Max open files", "").replace("files", "").trim { it <= ' ' }
                                .split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (part in parts) {
                            if (!TextUtils.isEmpty(part)) {
                                // A non-numeric first part throws NumberFormatException, which the
                                // catch turns into the 0 result.
                                return part.toInt()
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Ignore
        }
        return 0
    }

    /**
     * /proc/self/fd路径下对应的就是这个app所有的文件描述表。
     * 以便统计当前的文件打开数量。
     */
    @JvmStatic
    fun getFdCount(): Int {
        val fdDir = File("/proc/${Process.myPid()}/fd")
        // listFiles returns null when the directory cannot be listed, which yields 0 rather than a
        // count.
        val files = fdDir.listFiles()
        files?.let {
            return it.size
        }
        return 0
    }


    /**
     * 在range内取随机数，判断其奇偶是否与target一致
     */
    @JvmStatic
    fun generateRandomAndCheck(range:IntRange = IntRange(0,10),target:Int = 0): Boolean {
        val random : Int = range.random()
        XLog.d("BusinessUtil->generateRandomAndCheck: $range, $target, $random")
       // For non-negative ranges the remainder is 0 or 1, so only target 0 (even) or 1 (odd) can
       // ever match; a negative odd value gives remainder -1.
       return random % 2 == target
    }
}
