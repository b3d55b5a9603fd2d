/*
 * Holds one batch upgrade's flags and per-device processes, and derives completion from them.
 */
package com.obrelor.base.bean.router

data class BatchUpgradeSnapshot(
    val accepted: Boolean = false,
    val active: Boolean = false,
    val unread: Boolean = false,
    val devices: List<BatchUpgradeProcess> = ArrayList(),
    val upgradeId: String = "",
) {
    /**
     * Never true while active; otherwise it follows hasCompletedBatchUpgrade on devices.
     */
    val completed: Boolean
        get() = !active && devices.hasCompletedBatchUpgrade()
}
