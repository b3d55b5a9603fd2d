/*
 * Carries cancel details (uid, ip and source) with a creation time and a countdown as a number and
 * a string.
 */
package com.obrelor.base.bean.router

data class CancelInfo(
    val uid: String = "",
    val ip: String = "",
    val source: String = "",
    val create_at: Long = 0,
    val enabled: Int = 0,
    val count_down: Long = 0,
    val count_down_str: String = "",
)
