/*
 * Serializable holder of an id (0 by default), a title and a programme.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class HelpDetail(
    var id: Long = 0,
    var title: String? = null,
    var programme: String? = null
) : Serializable
