package com.obrelor.router.workmode.wireless

const val KEY_SEARCH = "show_search"
const val KEY_RADIO_TYPE = "radio_type"
const val KEY_SHOW_ALL_BANDS = "show_all_bands"

/**
 * Extra key for the RepeatWiFi, used in both incoming extras and returned results.
 */
const val KEY_CHOICE_WIFI = "choice_wifi"
