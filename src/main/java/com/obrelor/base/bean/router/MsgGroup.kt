package com.obrelor.base.bean.router

/**
 * Paging query: an empty last_msg_id fetches the newest limit messages, 50 by default.
 */
data class MsgGroup(
    val group_type: Long = 0,
    val last_msg_id: String = "",//消息id，批量查询数据，会返回这条消息中， 时间之前的limit条数据 为空，表示最新的一个limit条数据
    val limit: Int = 50//查询分组消息条数
)
