/*
 * Serializable record of a node's sn, model and mac strings, all required.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class FreeNode(
    var sn: String,
    var model: String,
    var mac: String
) : Serializable
