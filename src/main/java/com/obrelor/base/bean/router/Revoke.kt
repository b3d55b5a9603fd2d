/*
 * Serializable pair of uuid and share_id, both null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class Revoke(
    var uuid: String? = null,
    var share_id: String? = null
) : Serializable
