package com.obrelor.base.utils

import java.io.Serializable

/**
 * One country of the country-code list (assets countryCode_<lang>.json): its name, ISO code
 * (e.g. "CN") and phone code (e.g. "86"). isChecked marks the selected row.
 */
data class CountryCodeBean(
    var name: String = "",
    var countryCode: String = "",
    var phoneCode: String = "",
    var isChecked: Boolean = false
) : Serializable
