/*
 * Writes per-client log entries to size-rolled files as JSON and packs those files into zip
 * archives in the same folder. init must run first. Before it, keyLogPrinter is null, so every
 * logging call does nothing, and keyLogPath is blank, so packing returns null and the delete
 * methods return false. Files are named by KeyLogFileNameSizeGenerator, and any file not modified
 * for seven days is removed by the printer's clean strategy. Zips are named with the same prefix
 * but end in .zip, so the name generator and every .log listing here ignore them.
 */
package com.obrelor.router.network.net.util

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object KeyLogger {
    const val TAG = "KeyLog"
    private var keyLogPrinter: Printer? = null
    private var keyLogPath: String = ""

    fun init(context: Context) {
        // Falls back to internal storage when getExternalFilesDir returns null.
        val dir = context.getExternalFilesDir("KeyLog") ?: File(context.filesDir, "KeyLog")
        keyLogPath = dir.absolutePath
        val fileNameGenerator = KeyLogFileNameSizeGenerator(keyLogPath)

        // The clean age is 7×24×60×60×1000 = 604,800,000 ms.
        keyLogPrinter = FilePrinter.Builder(keyLogPath)
            .fileNameGenerator(fileNameGenerator)
            .cleanStrategy(
                FileLastModifiedCleanStrategy(
                    7 * 24 * 60 * 60 * 1000L
                )
            )
            .flattener(JsonOnlyFlattener2())
            .build()
    }

    /**
     * Appends a comma, so the entries in a file form a comma-separated run of JSON objects.
     */
    private fun toKeyJsonLog(clientId: String, msg: String): String {
        val keyLogBean = KeyLogBean(uuid = clientId, log_string = msg)
        return GsonUtils.toJson(keyLogBean) + ","
    }

    /**
     * A throwable produces a second entry at the same level, holding its stack trace text.
     */
    private fun logInternal(level: Int, clientId: String, msg: String, tr: Throwable? = null) {
        keyLogPrinter?.println(level, TAG, toKeyJsonLog(clientId, msg))
        tr?.let {
            keyLogPrinter?.println(level, TAG, toKeyJsonLog(clientId, Log.getStackTraceString(it)))
        }
    }

    fun d(clientId: String, msg: String) = logInternal(Log.DEBUG, clientId, msg)
    fun i(clientId: String, msg: String) = logInternal(Log.INFO, clientId, msg)
    fun w(clientId: String, msg: String) = logInternal(Log.WARN, clientId, msg)
    fun e(clientId: String, msg: String, tr: Throwable? = null) =
        logInternal(Log.ERROR, clientId, msg, tr)

    /**
     * Returns the zip's absolute path, or null when not initialised, when there are no .log files,
     * when their total size is below minTotalSizeBytes, on an empty zip, or on any exception.
     */
    fun packLogsToZip(
        deleteOriginal: Boolean = true,
        minTotalSizeBytes: Long = 50 * 1024 // 默认50KB
    ): String? {
        if (keyLogPath.isBlank()) return null

        val logDir = File(keyLogPath)
        if (!logDir.exists() || !logDir.isDirectory) {
            return null
        }

        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US)
        val timestamp = dateFormat.format(Date(System.currentTimeMillis()))
        val zipFile = File(logDir, "TendaWiFi_$timestamp.zip")
        val logFiles = logDir
            .listFiles { file -> file.isFile && file.name.endsWith(".log") } ?: emptyArray()

        if (logFiles.isEmpty()) {
            return null
        }

        // The directory is listed again for the size check. With the 50 KB default, two 20 KB
        // files total 40,960 bytes, which is under 51,200, so no zip is made.
        val totalSize = getTotalLogFilesSize()
        if (totalSize < minTotalSizeBytes) {
            return null
        }

        // Holds the byte count copied for each file; the deletion step compares it with the file's
        // current length.
        val zippedSizes = mutableMapOf<File, Long>()
        try {
            ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zos ->
                for (file in logFiles) {
                    BufferedInputStream(FileInputStream(file)).use { bis ->
                        val zipEntry = ZipEntry(file.name)
                        zos.putNextEntry(zipEntry)
                        // copyTo returns the number of bytes it copied.
                        zippedSizes[file] = bis.copyTo(zos, bufferSize = 1024)
                        zos.closeEntry()
                    }
                }
            }

            // An empty or missing archive is removed, and no path is returned.
            if (!zipFile.exists() || zipFile.length() == 0L) {
                zipFile.delete()
                return null
            }

            // Originals are deleted only after the zip is written. A file that grew after it was
            // zipped is kept so its newer lines survive. Failed deletes are logged, but
            // the zip path is still returned.
            if (deleteOriginal) {
                var allDeleted = true
                for (file in logFiles) {
                    if (file.length() != zippedSizes[file]) continue
                    if (!file.delete()) {
                        Log.w(TAG, "Failed to delete log file: ${file.name}")
                        allDeleted = false
                    }
                }
                if (!allDeleted) {
                    Log.w(TAG, "Some log files were not deleted")
                }
            }

            return zipFile.absolutePath
        } catch (e: Exception) {
            // The partial zip is removed. Originals are untouched because deletion happens only
            // after a successful write.
            e.printStackTrace()
            zipFile.delete()
            return null
        }
    }

    /**
     * Sums only regular files ending in .log; zips are not counted.
     */
    private fun getTotalLogFilesSize(): Long {
        if (keyLogPath.isBlank()) return 0L

        val logDir = File(keyLogPath)
        if (!logDir.exists() || !logDir.isDirectory) {
            return 0L
        }

        return logDir
            .listFiles { file -> file.isFile && file.name.endsWith(".log") }
            ?.sumOf { it.length() } ?: 0L
    }

    /**
     * Deletes every .zip file in the log folder and keeps going after a failure. Returns true only
     * if every delete succeeded.
     */
    fun deleteAllZipFiles(): Boolean {
        if (keyLogPath.isEmpty()) return false

        val logDir = File(keyLogPath)
        if (!logDir.exists() || !logDir.isDirectory) {
            return false
        }

        return try {
            var allDeleted = true
            logDir.listFiles()?.forEach { file ->
                if (file.isFile && file.name.endsWith(".zip")) {
                    if (!file.delete()) {
                        Log.w(TAG, "Failed to delete zip file: ${file.name}")
                        allDeleted = false
                    }

                }
            }
            allDeleted
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Deletes every .log file, including the one the printer is currently writing. The result is
     * true only if all deletes succeeded.
     */
    fun deleteAllLogFiles(): Boolean {
        if (keyLogPath.isEmpty()) return false

        val logDir = File(keyLogPath)
        if (!logDir.exists() || !logDir.isDirectory) {
            return false
        }

        return try {
            var allDeleted = true
            logDir.listFiles()?.forEach { file ->
                if (file.isFile && file.name.endsWith(".log")) {
                    if (!file.delete()) {
                        Log.w(TAG, "Failed to delete log file: ${file.name}")
                        allDeleted = false
                    }
                }
            }
            allDeleted
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
