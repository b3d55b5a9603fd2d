/*
 * Serializable pair of third_type and third_ident, both null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class ThirdBind(
    var third_type: String? = null,
    var third_ident: String? = null
) : Serializable
