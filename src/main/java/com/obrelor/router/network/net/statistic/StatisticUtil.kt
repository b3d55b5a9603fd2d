/*
 * Forwards analytics events to TendaAnalysis and attaches the connected device's model to every
 * call. The three entry points differ only in which TendaAnalysis method receives the event.
 */
package com.obrelor.router.network.net.statistic

import com.obrelor.analysis.TendaAnalysis
import com.obrelor.router.network.net.NetWorkUtils
import kotlin.jvm.JvmStatic

object StatisticUtil {
    @JvmStatic
    fun statisticSaveEvent(eventId: String, eventSecond: String = "NA", eventDes: String = "NA") {
        TendaAnalysis.saveEvent(
            eventId,
            eventSecond,
            eventDes = eventDes,
            tendaModel = getTcpDevModel()
        )
    }

    @JvmStatic
    fun statisticEventStart(eventId: String, eventSecond: String = "NA", eventDes: String = "NA") {
        TendaAnalysis.eventStart(
            eventId,
            eventSecond,
            eventDes,
            getTcpDevModel()
        )
    }

    @JvmStatic
    fun statisticEventEnd(eventId: String, eventSecond: String = "NA", eventDes: String = "NA") {
        TendaAnalysis.eventEnd(eventId, eventSecond, eventDes, getTcpDevModel())
    }

    /** Model of the currently connected device, or "NA" when unknown. */
    private fun getTcpDevModel(): String {
        // A null baseInfo and a null model both give "NA", so the model passed on is never null.
        return if (NetWorkUtils.getInstence().baseInfo == null) {
            "NA"
        } else {
            NetWorkUtils.getInstence().baseInfo.model ?: "NA"
        }
    }
}
