/*
 * Serializable pair of an account string, empty by default, and an optional CountryCodeBean.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class PageEntryPwd(
    var mAccount: String = "",
    var countryCodeBean: com.obrelor.base.utils.CountryCodeBean? = null
) : Serializable
