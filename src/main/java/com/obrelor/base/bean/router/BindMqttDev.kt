/*
 * Serializable holder of eight nullable strings (uuid, sn, mesh_id, dev_type, product, mac, alias,
 * location), each null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class BindMqttDev(
    var uuid: String? = null,
    var sn: String? = null,
    var mesh_id: String? = null,
    var dev_type: String? = null,
    var product: String? = null,
    var mac: String? = null,
    var alias: String? = null,
    var location: String? = null
) : Serializable
