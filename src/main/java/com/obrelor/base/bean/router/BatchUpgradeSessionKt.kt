/*
 * Maps a session snapshot to the panel page to show and to whether a read report should be sent,
 * and matches device records by SN or MAC.
 */
package com.obrelor.base.bean.router

fun BatchUpgradeSnapshot.page() = when {
    active && devices.any { it.participatesInBatchUpgrade() } -> BatchUpgradePage.PROGRESS
    accepted && upgradeId.isNotBlank() && completed && unread -> BatchUpgradePage.RESULT
    else -> BatchUpgradePage.DEVICES
}

fun BatchUpgradeSnapshot.readDecision(displayedUpgradeId: String) = when {
    displayedUpgradeId.isBlank() || upgradeId != displayedUpgradeId -> BatchUpgradeReadDecision.STALE
    !accepted -> BatchUpgradeReadDecision.RETRY
    !completed -> BatchUpgradeReadDecision.STALE
    !unread -> BatchUpgradeReadDecision.ALREADY_READ
    else -> BatchUpgradeReadDecision.SEND
}

/**
 * Matches on non-blank SNs ignoring case, or else on the letters and digits of the MAC; e.g.
 * aa:bb:cc:dd:ee:01 matches AABBCCDDEE01.
 */
infix fun BatchUpgradeProcess.matchesUpgradeDevice(other: BatchUpgradeProcess) =
    sn.isNotBlank() && other.sn.isNotBlank() && sn.equals(other.sn, true) ||
        normalizeMac(mac).isNotEmpty() && normalizeMac(mac) == normalizeMac(other.mac)

private fun normalizeMac(value: String) = value.filter { it.isLetterOrDigit() }.uppercase()
