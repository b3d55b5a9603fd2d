/*
 * Loads a country code list for the current language from a JSON file, falling back to the English
 * file when that text is blank. It sorts the entries by name with a locale collator and keeps them
 * in one shared list. The lookup methods read this cached list and set each entry's isChecked flag
 * in place, so flags from one call stay on the shared objects for the next.
 */
package com.obrelor.base.utils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.obrelor.base.base.BaseApplication
import java.text.Collator
import java.util.Collections
import java.util.Locale

object CountryCodeUtil {

    private val mutableCountryCodeList = mutableListOf<CountryCodeBean>()
    /**
     * Exposes the backing list itself rather than a copy, so a later reload changes what earlier
     * callers hold.
     */
    val countryCodeList: List<CountryCodeBean>
        get() = mutableCountryCodeList

    /**
     * Runs on first access to the object, so the list is filled before any lookup.
     */
    init {
        initCountryCodeList()
    }

    /**
     * 初始化国家码列表
     */
    fun initCountryCodeList(): List<CountryCodeBean> {
        // Cleared first so a reload after a language change does not append a second set of
        // entries.
        mutableCountryCodeList.clear()
        val currentUseLanguage = BusinessUtil.getCountryLanguageStr()
        val netCountryCodeData = Utils.getJson(
            "countryCode_${currentUseLanguage}.json",
            BaseApplication.get()
        )
        val type = object : TypeToken<MutableList<CountryCodeBean>>() {}.type
        val countryCodeDataList: MutableList<CountryCodeBean> = GsonUtils.fromJson(
            if (StringUtils.isTrimEmpty(netCountryCodeData)) {
                Utils.getJson("countryCode_en.json", BaseApplication.get())
            } else {
                netCountryCodeData
            },
            type
        )
        // "tw" sorts with the simplified Chinese collator instead of the current language's
        // locale.
        val collator = if (currentUseLanguage == "tw") {
            Collator.getInstance(Locale.SIMPLIFIED_CHINESE)
        } else {
            Collator.getInstance(BusinessUtil.getCurrentUseLanguageLocale())
        }
        Collections.sort(
            countryCodeDataList
        ) { o1, o2 -> collator.compare(o1?.name, o2?.name) }
        mutableCountryCodeList.addAll(countryCodeDataList)
        return mutableCountryCodeList
    }

    /**
     * 获取国家选中
     */
    fun getCountryCodeListBySelect(countryCode: String): List<CountryCodeBean> {
        val countryCodeList = mutableListOf<CountryCodeBean>()
        for (countryCodeBean in this.countryCodeList) {
            // Every entry is written, so only matches end up checked; the returned list holds the
            // same bean objects.
            countryCodeBean.isChecked = (countryCode == countryCodeBean.countryCode)
            countryCodeList.add(countryCodeBean)
        }
        return countryCodeList
    }

    /**
     * Moves the match to the front, e.g. [A, B, C] with B selected returns [B, A, C]; if several
     * entries match, only the last one is kept.
     */
    fun getCountryCodeListBySelectFirst(countryCode: String): List<CountryCodeBean> {
        val countryCodeList = mutableListOf<CountryCodeBean>()
        var defaultCountry: CountryCodeBean? = null
        for (countryCodeBean in this.countryCodeList) {
            if (countryCode == countryCodeBean.countryCode) {
                countryCodeBean.isChecked = true
                defaultCountry = countryCodeBean
            } else {
                countryCodeBean.isChecked = false
                countryCodeList.add(countryCodeBean)
            }
        }
        if (defaultCountry != null) {
            countryCodeList.add(0, defaultCountry)
        }
        return countryCodeList
    }

    /**
     * 根据区域简称获取指定语言的国家码
     */
    fun getCountryCodeByLanguage(countryCode: String?): CountryCodeBean {
        // An unknown or null code falls back to the entry for "CN".
        return countryCodeList.firstOrNull { it.countryCode == countryCode }
            ?: getCountryCodeByLanguage("CN")
    }

    fun getCountryCodePosByLanguage(countryCode: String?): Int {
        countryCodeList.forEachIndexed { index, it ->
            if (it.countryCode == countryCode) {
                return index
            }
        }
        // No match returns 0, the same result as matching the first entry.
        return 0
    }

}
