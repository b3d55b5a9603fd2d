/*
 * Suspends for delayMillis, raised to at least 1 ms, then has the model re-evaluate stop-update
 * state.
 */
package com.obrelor.home

import kotlinx.coroutines.delay

suspend fun scheduleStopUpdateEvaluation(delayMillis: Long, model: TendaMainViewModel) {
    delay(delayMillis.coerceAtLeast(1L))
    model.evaluateStopUpdate()
}
