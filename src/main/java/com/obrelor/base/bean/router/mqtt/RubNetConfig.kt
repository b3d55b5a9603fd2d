/*
 * Serializable settings: a mode, three mutable RubNetClient lists and two count limits.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class RubNetConfig(
    var mode: Int = 0,
    var pending_list: MutableList<RubNetClient> = arrayListOf(),
    var authorized_list: MutableList<RubNetClient> = arrayListOf(),
    var white_list: MutableList<RubNetClient> = arrayListOf(),
    var whiteMaxCount: Int = 0,
    var authorizedMaxCount: Int = 0,
) : Serializable
