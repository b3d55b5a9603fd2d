package com.obrelor.base.bean.router.mqtt

/**
 * One parent-control operation ("add", "set", "del") over the given rules.
 */
data class ParentSetData(
    var operateType: String,
    var list: List<ParentControlInfo>
)
