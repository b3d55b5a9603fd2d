/*
 * Holds group, uuid, type and result values; every field has a default, so it can be built with no
 * arguments.
 */
package com.obrelor.base.bean.router

data class MsgContentExt(
    val group_type: Int = 0,
    val main_uuid: String = "",
    val share_uuid: String = "",
    val type: Long = 0L,
    val result: Int = 0
)
