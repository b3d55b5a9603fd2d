/*
 * Pairs a nullable HelpList list with a nullable Page, both null by default.
 */
package com.obrelor.base.bean.router

data class HelpRes(
    val list: List<HelpList>? = null,
    val page: Page? = null
)
