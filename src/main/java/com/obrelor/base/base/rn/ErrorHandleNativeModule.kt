/*
 * Receives JavaScript error reports over the bridge and turns each one into a single text report.
 * The report is logged through XLog and then written to its own file under the current activity's
 * external "crash" directory. Logging always comes first, so a report is still recorded when no
 * activity is available to give a file location. Failures in either step are caught and logged, so
 * they never reach the JavaScript caller.
 */
package com.obrelor.base.base.rn

import com.elvishew.xlog.XLog
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

import java.io.File

class ErrorHandleNativeModule(private var reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "ErrorHandleNativeModule"
    }


    /**
     * Expects a map holding "error" and "errorInfo" sub-maps and string fields "timestamp",
     * "userAgent" and "errorType". Any exception while reading or formatting them drops the whole
     * report, leaving only the failure message in the log.
     */
    @ReactMethod
    fun reportRNError(errorData: ReadableMap) {
        try {
            val error = errorData.getMap("error")
            val errorInfo = errorData.getMap("errorInfo")
            val timestamp = errorData.getString("timestamp")
            val userAgent = errorData.getString("userAgent")
            val errorType = errorData.getString("errorType")

            // 构建错误报告信息
            val errorReport = StringBuilder().apply {
                append("=== React Native Error Report ===\n")
                append("Timestamp: $timestamp\n")
                append("User Agent: $userAgent\n")
                append("Error Type: $errorType\n")
                append("Error Name: ${error?.getString("name")}\n")
                append("Error Message: ${error?.getString("message")}\n")
                append("Error Stack: ${error?.getString("stack")}\n")
                errorInfo?.let {
                    append("Component Stack: ${it.getString("componentStack")}\n")
                }
                // Prints "null" when no activity is in the foreground at the time of the report.
                append("Current Activity: ${getCurrentActivity()?.javaClass?.simpleName}\n")
                append("================================")
            }

            // 使用XLog打印错误信息
            XLog.e("RN_ERROR", errorReport.toString())

            // 将错误信息保存到本地文件
            saveRNErrorToFile(errorReport.toString())

        } catch (e: Exception) {
            // Only the exception message is logged here, not the partly built report.
            XLog.e("RN_ERROR", "Failed to process RN error: ${e.message}")
        }
    }

    /**
     * 将RN错误信息保存到本地文件
     */
    private fun saveRNErrorToFile(errorContent: String) {
        try {
            // Returns without writing when there is no current activity or its external files
            // directory is unavailable; the report then exists only in the log.
            val path = currentActivity?.getExternalFilesDir("crash")?.absolutePath ?: return
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            // Names are unique per millisecond, so two reports saved in the same millisecond share
            // one file and the later write replaces the earlier.
            val fileName = "RN_Error_${System.currentTimeMillis()}.txt"
            val file = File(dir, fileName)

            file.writeText(errorContent)
            XLog.i("RN_ERROR", "Error saved to: ${file.absolutePath}")

        } catch (e: Exception) {
            XLog.e("RN_ERROR", "Failed to save RN error to file: ${e.message}")
        }
    }
}
