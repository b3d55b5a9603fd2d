/*
 * Persists one batch-upgrade session per serial number as Moshi JSON in SPUtil, and every public
 * operation holds the object's lock. A generation string ties callers to a session: consume and
 * prepare act only when the caller's generation matches the stored one. prepare starts a new batch
 * under a fresh random generation and returns a ticket carrying the prior JSON. cancelStart can
 * restore that state while the session still reports awaitingNewBatch under the ticket's
 * generation.
 */
package com.obrelor.base.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.obrelor.base.bean.router.BatchUpgradeProcess
import com.obrelor.base.bean.router.BatchUpgradeProcessData
import com.obrelor.base.bean.router.BatchUpgradeSession
import com.obrelor.base.bean.router.BatchUpgradeSnapshot
import java.util.UUID

object BatchUpgradeSessionStore {
    private val adapter: JsonAdapter<BatchUpgradeSession> =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(BatchUpgradeSession::class.java)

    /**
     * Uppercasing makes serials that differ only in case share one stored session.
     */
    private fun key(sn: String): String = "batch_upgrade_session_${sn.uppercase()}"

    @Synchronized
    fun generation(sn: String): String = load(sn).generation

    @Synchronized
    fun snapshot(sn: String): BatchUpgradeSnapshot = load(sn).snapshot()

    @Synchronized
    fun consume(
        sn: String,
        data: BatchUpgradeProcessData,
        generation: String,
    ): BatchUpgradeSnapshot {
        val session = load(sn)
        // A stale generation gets the current snapshot without the data being applied or saved.
        if (session.generation != generation) return session.snapshot()
        val snapshot = session.consume(sn, data)
        // Only accepted data is persisted; rejected data leaves the stored state untouched.
        if (snapshot.accepted) save(sn, session)
        return snapshot
    }

    @Synchronized
    fun prepare(
        sn: String,
        data: BatchUpgradeProcessData,
        devices: List<BatchUpgradeProcess>,
        generation: String,
    ): StartTicket? {
        if (sn.isBlank() || devices.isEmpty()) return null
        val session = load(sn)
        if (session.generation != generation || session.awaitingNewBatch) return null
        val snapshot = session.consume(sn, data)
        // The incoming data must be accepted and leave no active batch before a new batch may
        // begin.
        if (!snapshot.accepted || snapshot.active) return null
        // Serialized after consume but before begin, so a cancel restores the session including
        // the data just applied.
        val restoreSnapshot = adapter.toJson(session)
        val newGeneration = UUID.randomUUID().toString()
        session.begin(devices, newGeneration)
        save(sn, session)
        return StartTicket(newGeneration, restoreSnapshot)
    }

    @Synchronized
    fun cancelStart(sn: String, ticket: StartTicket) {
        val session = load(sn)
        if (session.generation != ticket.generation || !session.awaitingNewBatch) return
        val restored = adapter.fromJson(ticket.previousJson) ?: return
        // A fresh generation makes consume() ignore callbacks from the cancelled attempt.
        restored.generation = UUID.randomUUID().toString()
        save(sn, restored)
    }

    private fun load(sn: String): BatchUpgradeSession {
        // Missing, blank or unparsable JSON falls back to a new default session.
        return runCatching {
            SPUtil.get().getStrValue(key(sn)).takeIf { it.isNotBlank() }?.let(adapter::fromJson)
        }.getOrNull() ?: BatchUpgradeSession()
    }

    private fun save(sn: String, session: BatchUpgradeSession) {
        SPUtil.get().encode(key(sn), adapter.toJson(session))
    }

    /**
     * Returned by prepare; pass it to cancelStart to undo that start.
     */
    data class StartTicket(
        val generation: String,
        val previousJson: String,
    )
}
