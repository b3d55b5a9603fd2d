package com.obrelor.base.bean.router.mqtt

/**
 * Reply of /child_online/get: the child-control rules, absent when none was ever set.
 */
data class ChildOnlineResp(
    var child_online_info: ChildOnlineInfo? = null
)
