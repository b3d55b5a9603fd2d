package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * One message of a message group. create_time is in seconds; content_ext carries the JSON of the
 * message's extra data (an invitation's MsgContentExt, a report's MonthlyReportReq). isCheck is the
 * list's own selection mark, not sent by the cloud.
 */
data class MsgGroupList(
    val id: String = "",
    val group_type: Long = 0L,
    val msg_type: Long = 0L,
    val title: String = "",
    val content: String = "",
    val content_ext: String = "",
    val create_time: Long = 0L,
    val is_read: Int = 0
) : Serializable {
    var isCheck: Boolean = false
}
