/*
 * Carries one upgrade-progress query result, including its device list, session flags and upgrade
 * id. The page property derives which screen applies from those flags.
 */
package com.obrelor.router.upgrade

import com.obrelor.base.bean.router.BatchUpgradePage
import com.obrelor.base.bean.router.BatchUpgradeProcess
import com.obrelor.base.bean.router.BatchUpgradeSnapshot
import com.obrelor.base.bean.router.page

data class BatchProcessResult(
    val initial: Boolean,
    val success: Boolean,
    val devices: List<BatchUpgradeProcess> = ArrayList(),
    val monitoring: Boolean = false,
    val generation: String = "",
    val accepted: Boolean = false,
    val unread: Boolean = false,
    val upgradeId: String = "",
) {
    /**
     * Recomputed on every read from a snapshot of accepted, monitoring, unread, devices and
     * upgradeId.
     */
    val page: BatchUpgradePage
        get() = BatchUpgradeSnapshot(accepted, monitoring, unread, devices, upgradeId).page()
}
