package com.obrelor.base.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import java.util.Locale
import java.util.TimeZone

/**
 * Facts about the phone: its language (inland = simplified Chinese, traditional = Chinese of
 * Taiwan, Hong Kong or Macao), time zone, screen class, and the soft keyboard.
 */
object PhoneUtil {

    private const val INLAND_COUNTRY_CODE = "CN"

    private fun currentLocale(): Locale = Locale.getDefault()

    @JvmStatic
    fun isInland(): Boolean = isInland(currentLocale())

    @JvmStatic
    fun isInland(locale: Locale): Boolean =
        locale.language == "zh" && !isTraditional(locale)

    @JvmStatic
    fun isTraditional(): Boolean = isTraditional(currentLocale())

    @JvmStatic
    fun isTraditional(locale: Locale): Boolean =
        locale.language == "zh" && (locale.script == "Hant" || locale.country in listOf("TW", "HK", "MO"))

    @JvmStatic
    fun isInlandByCountryCode(countryCode: String?): Boolean = INLAND_COUNTRY_CODE.equals(countryCode, true)

    @JvmStatic
    fun isInlandByCountryCode(countryCodeBean: CountryCodeBean?): Boolean =
        isInlandByCountryCode(countryCodeBean?.countryCode)

    /** Language tag of the app, e.g. "zh-CN" or "en-US" ("en" when the country is unknown). */
    @JvmStatic
    fun getLanguage(): String {
        val locale = currentLocale()
        return if (locale.country.isNullOrEmpty()) locale.language else "${locale.language}-${locale.country}"
    }

    /** Language code of the app, e.g. "zh" or "en", as firmware descriptions are keyed. */
    @JvmStatic
    fun getParseLanguage(): String = currentLocale().language

    /** Time zone id of the phone, e.g. "Asia/Shanghai". */
    @JvmStatic
    fun getTimezone(): String = TimeZone.getDefault().id

    /** The country to check against the cloud's region list: the country code, or null when unknown. */
    @JvmStatic
    fun getCurrentCountryData(countryCode: String?, phoneCode: String?): String? =
        countryCode?.takeIf { it.isNotBlank() }?.uppercase(Locale.ROOT)

    /** A tablet: the smallest screen side is 600 dp or more. */
    @JvmStatic
    fun isPad(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        hideSoftInput(view)
    }

    @JvmStatic
    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showSoftInput(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Tells the listener each time the soft keyboard opens or closes: the keyboard counts as open
     * while the visible part of the window is more than a quarter shorter than the screen.
     */
    @JvmStatic
    fun listenKeyboardVisible(activity: Activity, listener: KeyboardShowListener) {
        val root = activity.window.decorView
        var lastShown = false
        root.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            val height = root.rootView.height
            val shown = height > 0 && height - rect.bottom > height / 4
            if (shown != lastShown) {
                lastShown = shown
                listener.onKeyboardShow(shown)
            }
        })
    }

    fun interface KeyboardShowListener {
        fun onKeyboardShow(isShow: Boolean)
    }
}
