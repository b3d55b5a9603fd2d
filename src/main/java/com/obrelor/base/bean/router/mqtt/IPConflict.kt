package com.obrelor.base.bean.router.mqtt

/**
 * Reply of /sys/ip_conflict/get: the segments the LAN address must not overlap.
 */
data class IPConflict(
    var ip_conflict_list: MutableList<ConflictInfo> = ArrayList()
)
