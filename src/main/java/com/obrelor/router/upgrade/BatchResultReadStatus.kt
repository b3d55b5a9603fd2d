/*
 * Lists the outcomes of trying to mark a shown result read.
 */
package com.obrelor.router.upgrade

enum class BatchResultReadStatus {
    ACKNOWLEDGED,
    RETRY,
    STALE,
}
