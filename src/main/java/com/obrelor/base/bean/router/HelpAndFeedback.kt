/*
 * Serializable pair of type and lang strings, both null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class HelpAndFeedback(
    var type: String? = null,
    var lang: String? = null
) : Serializable
