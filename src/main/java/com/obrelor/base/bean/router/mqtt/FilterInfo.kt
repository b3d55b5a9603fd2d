/*
 * Serializable filter setting: an enable switch with allow and forbid string lists.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class FilterInfo(
    //是否启用
    var enable: Boolean,
    //白名单列表
    var allowlist: List<String>,
    //黑名单列表
    var forbidlist: List<String>
) : Serializable
