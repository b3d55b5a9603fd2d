/*
 * Describes one device entry as a serializable record whose fields all have defaults.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * Only state and isAction can change after construction.
 */
data class DevList(
    val sn: String = "",
    val mark: String = "",
    var state: Int = 0,
    val dev_icon: String = "",
    val mesh_id: String = "",
    val dev_type: String = "",
    val is_old: Boolean = false,
    val product: String = "",
    val model_compatible_ver: String? = "",
    var isAction: Boolean = false,
) : Serializable
