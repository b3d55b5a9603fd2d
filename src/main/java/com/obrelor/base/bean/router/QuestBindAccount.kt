/*
 * Serializable holder of dev_type, sn and mesh_id, with is_old false by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class QuestBindAccount(
    var dev_type: String? = null,
    var is_old: Boolean = false,
    var sn: String? = null,
    var mesh_id: String? = null
) : Serializable
