package com.obrelor.home

/** The phase of the cloud's stop-update window: before it begins, or while it runs. */
enum class StopUpdatePhase {
    BEFORE,
    DURING
}

/**
 * The stop-update notice the main screen shows, worked out by TendaMainViewModel from the cloud's
 * window. One window is one event: its key is the pair of times, so a dismissal or an
 * acknowledgement stays with that window.
 */
data class StopUpdateNotice(
    val phase: StopUpdatePhase,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val content: String
) {
    val eventKey: String
        get() = "$startTimeMillis-$endTimeMillis"
}
