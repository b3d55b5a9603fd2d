package com.obrelor.router

/**
 * Renaming a value breaks lookups made with the old key string.
 */
const val KEY_SN = "sn"

const val KEY_IS_REPEATER = "is_repeater"

const val KEY_EXTENDER_STATUS = "extender_status"
