/*
 * Picks the batch upgrade screen when the topology function is supported, otherwise the
 * single-device screen.
 */
package com.obrelor.router.upgrade

import com.obrelor.base.utils.Utils

fun upgradeActivityClass(): Class<*> {
    return if (Utils.judgeSupportFunction("/net/Topology/get")) {
        BatchUpgradeDeviceActivity::class.java
    } else {
        UpgradeDeviceActivity::class.java
    }
}
