package com.obrelor.router.upgrade

/**
 * Outcome of a batch result read, limited to these three values.
 */
internal enum class BatchResultReadStatus {
    ACKNOWLEDGED,
    RETRY,
    STALE,
}
