/*
 * Plain data class of a name and an online_duration, empty and 0 by default.
 */
package com.obrelor.base.bean.router

data class TerminalsRank(
    val name: String = "",
    val online_duration: Long = 0
)
