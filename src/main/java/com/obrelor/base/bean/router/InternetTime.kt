/*
 * Pairs an hour string with an all_traffic float, defaulting to empty and zero.
 */
package com.obrelor.base.bean.router

data class InternetTime(
    val hour: String = "",
    val all_traffic: Float = 0f
)
