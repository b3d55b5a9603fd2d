/*
 * Serializable record of an operation code, an sn and a mesh_id, all nullable.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class UpdateAlexaDevice(
    var operation: Int? = null,
    var sn: String? = null,
    var mesh_id: String? = null
) : Serializable
