/*
 * Immutable pair of sn and upgradeId strings; neither has a default value.
 */
package com.obrelor.base.bean.router

data class BatchUpgradeCompletionNotice(
    val sn: String,
    val upgradeId: String
)
