package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * 共享列表数据
 */
data class SharedList(
    val share_uuid: String = "",
    val share_name: String = "",
    val is_temporary: Int = 0,
    val share_id: String = "",
    val share_icon: String = "",
    val bindtime: String = "",
    var isMain: Boolean = false,
    var dev_list: List<DevList>? = null
) : Serializable
