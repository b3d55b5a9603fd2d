/*
 * Names log files by minute in the device's default time zone, giving names such as
 * TendaWifi_yyyyMMdd_HHmm.log. Every call within the same minute returns the same name, so writes
 * share one file until the minute changes.
 */
package com.obrelor.router.network.net.util

import com.elvishew.xlog.printer.file.naming.FileNameGenerator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class KeyLogFileNameGenerator : FileNameGenerator {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private val mLocalDateFormat = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("yyyyMMdd_HHmm", Locale.US)
        }
    }

    override fun isFileNameChangeable(): Boolean {
        return true
    }

    override fun generateFileName(logLevel: Int, timestamp: Long): String {
        val format = mLocalDateFormat.get()!!
        // The zone is set again on every call, so a change to the default time zone affects the
        // next name.
        format.timeZone = TimeZone.getDefault()
        return "TendaWifi_" + format.format(Date(timestamp)) + ".log"
    }
}
