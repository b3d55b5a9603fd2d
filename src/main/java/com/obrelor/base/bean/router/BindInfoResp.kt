/*
 * Serializable holder of third_type, third_ident and name, all null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class BindInfoResp(
    var third_type: String? = null,
    var third_ident: String? = null,
    var name: String? = null
) : Serializable
