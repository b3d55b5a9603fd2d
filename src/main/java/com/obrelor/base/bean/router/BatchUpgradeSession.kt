/*
 * Folds polled upgrade frames into one session and reports each result as a snapshot for the
 * panel. begin seeds the expected device list, consume filters each frame by ID and stamp and
 * merges it into lastDevices, and snapshot derives activity from that list.
 */
package com.obrelor.base.bean.router

/**
 * 批量升级会话状态机。按 upgrade_id 区分批次：
 *
 * ① 空 ID、已退役 ID 的帧直接丢弃，不推进会话
 * ② 等待新批时，与当前会话同 ID 的帧视为旧批回复 → 丢；
 *   当前会话仍在进行中时，不同 ID 的帧 → 丢
 * ③ 同 ID 帧的时间戳早于已接受的最大时间戳 → 丢；否则更新（lastStamp 取 max）
 * ④ 换到新 ID 时，旧 ID 记入 retiredIds，之后不再接受
 * ⑤ 完成判定**只有一个条件：本表不存在任何仍在升级中的设备**
 *   （[participatesInBatchUpgrade] 且未结束）
 */
data class BatchUpgradeSession(
    /** 当前批次的启动令牌，由 [begin] 写入。 */
    var generation: String = "",
    var currentId: String = "",
    var retiredIds: MutableList<String> = mutableListOf(),
    /** 是否正在等待新批的首个准入帧；[begin] 置位，接受帧后清除。 */
    var awaitingNewBatch: Boolean = false,
    /** 本批期望的设备列表：由 [begin] 建立，后续按此期望列表合并当前帧。 */
    var expected: MutableList<BatchUpgradeProcess> = mutableListOf(),
    /** 面板渲染用的最终列表；同批内已结束的设备不会被未结束的晚到帧覆盖。 */
    var lastDevices: MutableList<BatchUpgradeProcess> = mutableListOf(),
    /** 已接受帧的最大时间戳，防跨秒轮询的旧帧覆盖新帧。 */
    var lastStamp: Long = 0,
) {
    /**
     * Copies lastDevices into the snapshot; with default arguments the result is neither accepted
     * nor unread.
     */
    fun snapshot(accepted: Boolean = false, unread: Boolean = false) =
        // 完成 = 本表再无「仍在升级中」的设备；等待新批期间视为进行中
        BatchUpgradeSnapshot(
            accepted = accepted,
            active = awaitingNewBatch
                || lastDevices.any { it.participatesInBatchUpgrade() && !it.isBatchUpgradeEnded },
            unread = unread,
            devices = lastDevices.toMutableList(),
            upgradeId = currentId,
        )

    /** 用启动令牌开新批：标记等待新批，并以传入设备重建期望列表；已退役 ID 保留。 */
    fun begin(devices: List<BatchUpgradeProcess>, token: String) {
        generation = token
        awaitingNewBatch = true
        // Clears upgrade_status, upgrade_desc and upgrade_id so results from the previous batch do not count as
        // ended in the new batch.
        expected = devices.map { it.copy(upgrade_status = 0, upgrade_desc = "", upgrade_id = "") }.toMutableList()
        lastDevices = expected.toMutableList()
    }

    fun consume(mainSn: String, data: BatchUpgradeProcessData): BatchUpgradeSnapshot {
        // Prefers the entry whose sn matches mainSn ignoring case, then a lone entry. Otherwise
        // nothing is accepted, except that an empty list while idle yields a bare accepted
        // snapshot.
        val current = data.list.firstOrNull { it.sn.equals(mainSn, true) }
            ?: data.list.singleOrNull()
            ?: return if (data.list.isEmpty() && !snapshot().active)
                BatchUpgradeSnapshot(accepted = true) else snapshot()
        val id = current.upgrade_id.orEmpty().trim()
        if (id.isEmpty() || id in retiredIds) return snapshot()
        if (awaitingNewBatch && id == currentId) return snapshot()
        // A new ID is adopted only once no device is still upgrading; e.g. while a device under ID
        // A is still running, a frame for B is dropped.
        if (!awaitingNewBatch && snapshot().active && currentId.isNotEmpty() && id != currentId)
            return snapshot()
        // A frame stamp of 0 skips this check; e.g. with lastStamp 1700, a same-ID frame stamped
        // 1690 is dropped.
        if (id == currentId && current.last_stamp > 0 && lastStamp > current.last_stamp) return snapshot()
        val sameId = id == currentId
        if (!sameId) {
            if (currentId.isNotEmpty()) retiredIds.add(currentId)
            // The list from begin survives only the first ID switch after begin; later switches
            // start from an empty list.
            if (!awaitingNewBatch) expected.clear()
            currentId = id
            lastStamp = 0
        }
        val all = BatchUpgradeProcessData(list = mutableListOf(current)).flatten()
        val flat = all.filter { it.participatesInBatchUpgrade() }
        // Without an expected list, frame devices are taken as they are, but an ended record from
        // the same batch wins over an unfinished late frame.
        val next = if (expected.isEmpty()) flat.map { fresh ->
            (if (sameId) lastDevices.firstOrNull { it.matchesUpgradeDevice(fresh) } else null)
                ?.takeIf { it.isBatchUpgradeEnded && !fresh.isBatchUpgradeEnded } ?: fresh
        }.toMutableList() else expected.map { old ->
            val fresh = flat.firstOrNull { it.matchesUpgradeDevice(old) }
            val last = if (sameId) lastDevices.firstOrNull { it.matchesUpgradeDevice(old) } else null
            val terminalLast = last != null && last.isBatchUpgradeEnded
            // An ended device is replaced only by a frame that also reports it ended.
            if (terminalLast && (fresh == null || !fresh.isBatchUpgradeEnded)) last!!
            else when {
                // Blank identity fields in the frame fall back to the expected entry.
                fresh != null -> fresh.copy(
                    sn = fresh.sn.ifBlank { old.sn },
                    mac = fresh.mac.ifBlank { old.mac },
                    software_version = fresh.software_version.ifBlank { old.software_version },
                    model = fresh.model.ifBlank { old.model },
                )
                // A device absent from the frame keeps its last state from the same batch, or else
                // its expected entry.
                last != null -> last
                else -> old
            }
        }.toMutableList().apply {
            addAll(flat.filter { candidate -> expected.none { it.matchesUpgradeDevice(candidate) } })
        }
        awaitingNewBatch = false
        lastStamp = maxOf(lastStamp, current.last_stamp)
        lastDevices = next
        // 数据层或展开后的任一设备项标记未读，即视为未读
        val unread = data.isUnread || all.any { it.isUnread }
        return snapshot(accepted = true, unread = unread)
    }
}
