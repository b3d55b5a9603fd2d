/*
 * Keeps one list of selectable languages, labelled from string resources on first use, and matches
 * entries by the Locale language code only, ignoring country.
 */
package com.obrelor.home.language

import com.obrelor.base.base.BaseApplication
import com.obrelor.base.utils.SPUtil
import com.obrelor.resource.R
import java.util.Locale

object LanguageConstant {

    private val  zhLocale  : Locale = Locale.CHINA
    private val  usLocale  : Locale = Locale.US
    private val tuerqiLocale  : Locale = Locale("tr","tr")
    private val languageLocaleList        : MutableList<LocaleBean> = ArrayList()

    init {
        languageLocaleList.add(LocaleBean(BaseApplication.get().getString(R.string.language_chinese),zhLocale))
        languageLocaleList.add(LocaleBean(BaseApplication.get().getString(R.string.language_english),usLocale))

    }

    fun getSwitchLanguages():List<LocaleBean>{
        val switchLanguages : MutableList<LocaleBean> = ArrayList()
        for(local in languageLocaleList){
            // Marks the entry matching the saved language; the same shared beans are returned, so
            // their checked flags change for every caller.
            local.checked = local.languageLocale.language == SPUtil.get().getLanguage()
            switchLanguages.add(local)
        }
        return switchLanguages
    }

    fun getUseLanguageLocaleByLanguage(language : String?) : LocaleBean?{
        for(local in languageLocaleList){
            // Compares language codes only, so "zh" matches Locale.CHINA; no match returns null.
            if(local.languageLocale.language ==  language){
                return local
            }
        }
        return null

    }

}
