/*
 * Pairs a display label with its Locale and a selection flag.
 */
package com.obrelor.home.language

import java.util.Locale

data class LocaleBean(var languageStr : String, var languageLocale : Locale, var checked : Boolean = false)
