package com.obrelor.base.bean.router

/**
 * Newest message of a message group.
 */
data class LatestMsg(
    val title: String = "",
    val content: String = "",
    val created_at: String = ""
)
