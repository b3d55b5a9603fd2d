/*
 * Holds the app's selectable languages, loaded from the languageArray.json asset when the object
 * is first used, and picks the current one. initLanguage removes a leftover locale key. It then
 * either saves the app-chosen language as the applied one or takes language and region from the
 * system locale. Lookups return Simplified Chinese when inland, Traditional when traditional, and
 * otherwise match the stored language by prefix, falling back to English.
 */
package com.obrelor.base.base

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.CountryCodeUtil
import com.obrelor.base.utils.PhoneUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import java.util.Locale

object LanguageUtil {

    private val languageLocaleList = ArrayList<LocaleBean>()

    init {
        val json = Utils.getJson("languageArray.json", BaseApplication.get())
        val list = GsonUtils.fromJson<List<LocaleBean>>(
            json,
            object : TypeToken<List<LocaleBean>>() {}.type
        )
        list.forEach {
            // Each lang must be language-country, e.g. "zh-CN" becomes Locale("zh","CN"); a lang
            // with no hyphen throws IndexOutOfBoundsException here.
            val langParts = it.lang.split("-")
            it.languageLocale = Locale(langParts[0],langParts[1])
        }
        languageLocaleList.addAll(list!!)
    }

    fun initLanguage(){
        if (!StringUtils.isTrimEmpty(SPUtils.getInstance("Utils").getString("KEY_LOCALE"))){
            SPUtils.getInstance("Utils").remove("KEY_LOCALE")
        }
        if (SPUtil.get().getAppSetLanguage()){
            if (StringUtils.isTrimEmpty(SPUtil.get().getApplyLanguage())){
                //APP设置的语言
                val appLanguage = SPUtil.get().getLanguage()
                val appLanguageCountry = SPUtil.get().getLanguageCountry()
                // Saved as language&country, e.g. "en&US", and only when no applied language is
                // stored yet.
                SPUtil.get().saveApplyLanguage("$appLanguage&$appLanguageCountry")
                CountryCodeUtil.initCountryCodeList()
            }
        }else{
            //设置成跟随手机系统语言
            applyLanguageBySystemLocal()
        }
    }

    private fun applyLanguageBySystemLocal(){
        //基础语言
        val baseInfo =  BusinessUtil.getCurrentUseLanguageLocale()
        SPUtil.get().saveLanguage(baseInfo)
        //国家
        SPUtil.get().saveIsChina(PhoneUtil.isInland(BusinessUtil.getCurrentUseLanguageLocale()))
        //国家码，手机区号
        CountryCodeUtil.initCountryCodeList()
    }

    fun getSwitchLanguagesWithChecked(): List<LocaleBean> {
        // Clears every check first so that exactly one entry ends up marked. The shared list
        // itself is returned, so callers see these flags.
        languageLocaleList.filter { it.checked }.run {
            forEach { it.checked = false }
        }
        if (PhoneUtil.isInland()) {
            getInLandLocal().checked = true
        } else if (PhoneUtil.isTraditional()) {
            getTraditionalLocal().checked = true
        } else {
            val languageStr = SPUtil.get().getLanguage()
            getLocalByLanguageStr(languageStr!!).checked = true
        }
        return languageLocaleList
    }

    fun getSwitchLanguages(): List<LocaleBean> {
        return languageLocaleList
    }

    fun getUseLanguageLocaleByLanguage() = when{
            PhoneUtil.isInland() ->{
                getInLandLocal()
            }
            PhoneUtil.isTraditional() ->{
                getTraditionalLocal()
            }
            else -> {
                val languageStr = SPUtil.get().getLanguage()
                getLocalByLanguageStr(languageStr!!)
            }
        }

    /**
     * These lookups throw NullPointerException if the list has no entry with that code.
     */
    private fun getInLandLocal() = languageLocaleList.firstOrNull { it.lang == "zh-CN" }!!

    private fun getTraditionalLocal() = languageLocaleList.firstOrNull { it.lang == "zh-TW" }!!

    private fun getEnglishLocal() = languageLocaleList.firstOrNull { it.lang == "en-US" }!!

    private fun getLocalByLanguageStr(languageStr: String) = languageLocaleList.firstOrNull {
        // "id" matches entries whose lang starts with "in". Any other value takes the first entry
        // with that prefix, e.g. "en" takes the first "en-…" entry, and no match falls back to
        // "en-US".
        if (languageStr.equals("id",true)){
            it.lang.startsWith("in")
        }else{
            it.lang.startsWith(languageStr)
        }
    } ?: getEnglishLocal()
}
