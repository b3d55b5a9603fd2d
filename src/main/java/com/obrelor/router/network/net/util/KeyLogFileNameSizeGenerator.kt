/*
 * Picks the file for each log write by scanning the directory for the most recently modified file
 * with the same prefix and suffix. It keeps returning that file until it reaches 50 KB, then
 * returns a new name stamped to the millisecond. The directory is created on demand, and each call
 * lists it again.
 */
package com.obrelor.router.network.net.util

import com.elvishew.xlog.printer.file.naming.FileNameGenerator
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class KeyLogFileNameSizeGenerator(
    private val logDir: String
) : FileNameGenerator {

    private val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).apply {
        timeZone = TimeZone.getDefault()
    }
    /**
     * 51,200 bytes: a file at or above this size starts a new file.
     */
    private val MAX_FILE_SIZE = 50 * 1024
    private val fileNamePrefix = "TendaWiFi_"
    private val fileNameSuffix = ".log"

    override fun isFileNameChangeable(): Boolean {
        return true
    }

    override fun generateFileName(logLevel: Int, timestamp: Long): String {
        val logDirFile = File(logDir)
        if (!logDirFile.exists()) {
            logDirFile.mkdirs()
        }

        // If listFiles returns null or nothing matches, latestFile is null and a new name is made.
        val latestFile = logDirFile.listFiles()
            ?.filter { it.name.startsWith(fileNamePrefix) && it.name.endsWith(fileNameSuffix) }
            ?.maxByOrNull { it.lastModified() }

        // For example, a 51,200-byte latest file gives a new name, while one of 51,199 bytes is
        // reused.
        return if (latestFile == null || latestFile.length() >= MAX_FILE_SIZE) {
            fileNamePrefix + dateFormat.format(Date(timestamp)) + fileNameSuffix
        } else {
            latestFile.name
        }
    }
}
