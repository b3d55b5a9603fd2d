/*
 * Serializable filter state: an enable flag with a required list of strings.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class WebsiteFilter(
    //是否启用
    var enable: Boolean,
    //黑名单列表
    var forbidlist: List<String>
) : Serializable
