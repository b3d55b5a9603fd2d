/*
 * Wraps a list of ParentControlInfo rules that is empty, not null, by default.
 */
package com.obrelor.base.bean.router.mqtt

data class ParentControlGet(
    var parentControlList: List<ParentControlInfo> = arrayListOf()
)
