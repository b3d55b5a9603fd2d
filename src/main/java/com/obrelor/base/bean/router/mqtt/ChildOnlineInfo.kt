/*
 * Holds an integer enable value and a mutable list of ChildRule entries.
 */
package com.obrelor.base.bean.router.mqtt

data class ChildOnlineInfo(
    var enable: Int,
    var child_list: MutableList<ChildRule>
)
