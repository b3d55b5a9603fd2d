/*
 * One selectable language: display name, lang code, its Locale, and selection flag.
 */
package com.obrelor.base.base

import java.util.Locale

data class LocaleBean(
    var name: String,
    var lang: String,
    var languageLocale: Locale,
    var checked: Boolean=false
)
