/*
 * Serializable holder of is_default, false by default, plus nullable account, country_code and
 * third_ident.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class DoMainReq(
    var is_default: Boolean = false,
    var account: String? = null,
    var country_code: String? = null,
    var third_ident: String? = null
) : Serializable
