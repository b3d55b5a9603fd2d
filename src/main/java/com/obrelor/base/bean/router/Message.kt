/*
 * One message group: type, name, unread count, description and optional latest message.
 */
package com.obrelor.base.bean.router

data class Message(
    val group_type: Long = 0L,
    val group_name: String = "",
    val new_msg_count: Int = 0,
    val group_desc: String = "",
    val latest_msg: LatestMsg? = null
)
