/*
 * Travel-shape get response holding parent-control items, empty by default.
 */
package com.obrelor.base.bean.router.mqtt

data class ParentControlTravelGet(
    var parentControlList: List<ParentControlTravelInfo> = arrayListOf(),
)
