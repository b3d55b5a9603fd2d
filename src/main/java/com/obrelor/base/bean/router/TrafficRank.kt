/*
 * Pairs a name with its total traffic, defaulting to empty and zero.
 */
package com.obrelor.base.bean.router

data class TrafficRank(
    val name: String = "",
    val all_traffic: Float = 0.0f
)
