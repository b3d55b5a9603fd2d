/*
 * Records analytics events by forwarding to TendaAnalysis, with the secondary id and description
 * defaulting to "NA". The Mqtt save, start and end calls also attach the current device model.
 * That model comes from the router basic info, then the managed device's product, then "NA".
 * Account attributes are read from SPUtil for callers that pass them in.
 */
package com.obrelor.base.statistic

import com.obrelor.analysis.TendaAnalysis
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import java.util.HashMap

object StatisticUtil {
    @JvmStatic
    fun statisticMqttCommonSaveEvent(
        eventId: String,
        eventSecond: String? = "NA",
        eventDes: String? = "NA"
    ) {
        // Passes no device model, unlike statisticMqttSaveEvent.
        TendaAnalysis.saveEvent(eventId, eventSecond, eventDes = eventDes)
    }

    @JvmStatic
    fun statisticMqttCommonSaveEventWithAttributes(
        eventId: String,
        eventSecond: String? = "NA",
        eventDes: String? = "NA",
        eventAttributes: HashMap<String, Any>
    ) {
        // The 0L and "NA" fill the positional parameters that sit between the description and the
        // attributes.
        TendaAnalysis.saveEvent(eventId, eventSecond, 0L, eventDes, "NA", eventAttributes)
    }

    @JvmStatic
    fun getAccountEventAttributes(): HashMap<String, Any> {
        val util = SPUtil.get()
        // Takes the first non-blank of login account, phone and email, else the account id as is.
        // For example, a blank login and phone with an email set gives the email.
        val account =
            util.getLoginAccount().ifBlank { util.getPhone().ifBlank { util.getEmail().ifBlank { util.getAccountId() } } }
        return hashMapOf(
            "account" to account,
            "country_code" to util.getLoginCountryCode()
        )
    }

    @JvmStatic
    fun statisticMqttSaveEvent(
        eventId: String,
        eventSecond: String? = "NA",
        eventDes: String? = "NA"
    ) {
        TendaAnalysis.saveEvent(eventId, eventSecond, eventDes = eventDes, tendaModel = getMqttDevModel())
    }

    @JvmStatic
    fun statisticMqttEventStart(
        eventId: String,
        eventSecond: String? = "NA",
        eventDes: String? = "NA"
    ) {
        TendaAnalysis.eventStart(eventId, eventSecond, eventDes, getMqttDevModel())
    }

    @JvmStatic
    fun statisticMqttEventEnd(
        eventId: String,
        eventSecond: String? = "NA",
        eventDes: String? = "NA"
    ) {
        TendaAnalysis.eventEnd(eventId, eventSecond, eventDes, getMqttDevModel())
    }

    private fun getMqttDevModel(): String {
        var devModel = if (Utils.getRouterBasic() != null) {
            Utils.getRouterBasic()!!.model
        } else {
            ""
        }
        // isNullOrBlank also covers a null model.
        if (devModel.isNullOrBlank() && Utils.getCurrentManageDevice() != null) {
            devModel = Utils.getCurrentManageDevice()!!.product
        }
        // "NA" is returned only when the result is null. With no router basic info and no managed
        // device, "" is returned, not "NA".
        return devModel ?: "NA"
    }
}
