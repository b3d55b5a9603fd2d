/*
 * Classifies batch upgrade node records by their read flag and upgrade status, and flattens a
 * nested node tree breadth-first so checks can run over every node.
 */
package com.obrelor.base.bean.router

import java.util.LinkedList

/**
 * Unread means false, numeric zero, or the string "0" or "false" ignoring case; null and other
 * types count as read.
 */
private fun isUnreadValue(value: Any?): Boolean = when (value) {
    is Boolean -> !value
    is Number -> value.toInt() == 0
    is String -> value == "0" || value.equals("false", ignoreCase = true)
    else -> false
}

val BatchUpgradeProcess.isUnread: Boolean
    get() = isUnreadValue(is_read)

val BatchUpgradeProcessData.isUnread: Boolean
    get() = isUnreadValue(is_read)

val BatchUpgradeProcess.isBatchUpgradeInProgress: Boolean
    get() = upgrade_status in 10..13

val BatchUpgradeProcess.isBatchUpgradeEnded: Boolean
    get() = upgrade_status == 20

fun BatchUpgradeProcess.participatesInBatchUpgrade(): Boolean = upgrade_status != null

fun List<BatchUpgradeProcess>.hasCompletedBatchUpgrade(): Boolean {
    // Null-status nodes are skipped; with no participating nodes the result is false, not
    // vacuously true.
    val participatingNodes = filter { it.participatesInBatchUpgrade() }
    return participatingNodes.isNotEmpty() && participatingNodes.all { it.isBatchUpgradeEnded }
}

/** Breadth-first flattening of the node tree. */
fun BatchUpgradeProcessData.flatten(): MutableList<BatchUpgradeProcess> {
    val result = mutableListOf<BatchUpgradeProcess>()
    val queue = LinkedList<BatchUpgradeProcess>()
    list.forEach { queue.offer(it) }
    while (queue.isNotEmpty()) {
        val node = queue.poll() ?: continue
        node.child_nodes?.forEach { queue.offer(it) }
        result.add(node.copy())
    }
    return result
}
