/*
 * Records uncaught exceptions to text files under the app's external "crash" directory, then
 * passes each one on to the handler that was installed earlier. get() hands out a single, lazily
 * created instance, and init() must be called to install it. Every crash file holds the app
 * version, device model, SDK level and full stack trace. When the trace mentions React Native
 * classes or JavaScript, a second file holding the cause's trace is also written.
 */
package com.obrelor.base.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.HashMap

/**
 * Description: 应用崩溃时捕捉异常信息并保存到文件的工具类
 */
class CrashManager private constructor() : Thread.UncaughtExceptionHandler {
    private val TAG = "CrashManager"
    /**
     * Handler in place before init; when it is null, the exception ends here after being saved.
     */
    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null

    companion object {
        private var instance: CrashManager? = null
        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @Synchronized
        fun get(): CrashManager {
            if (instance == null) {
                instance = CrashManager()
            }
            return instance!!
        }
    }

    /**
     * 初始化
     */
    fun init() {
        // Read before the default handler is replaced, so this holds the handler in place before init.
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // The identity check keeps a repeated init from storing this instance as its own delegate,
        // which would make uncaughtException call itself without end.
        if (current !== this) mDefaultHandler = current
        // Installed as the default, so every thread without its own handler reaches this one.
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Files are written before delegating, because the previous handler may end the process.
        val fileName = saveCatchInfo2File(e)
        Log.e(TAG, "fileName --> $fileName")

        // 检查是否是 React Native 相关的错误
        if (isReactNativeError(e)) {
            Log.e(TAG, "React Native error detected: ${e.message}")
            saveReactNativeErrorInfo(e)
        }

        if (mDefaultHandler != null) {
            mDefaultHandler!!.uncaughtException(t, e)
        }
    }

    /**
     * 检查是否是 React Native 相关的错误
     */
    private fun isReactNativeError(throwable: Throwable): Boolean {
        // The full trace is searched, which includes the trace of any cause.
        val stackTrace = throwable.stackTraceToString()
        // These are plain substring checks, so "JavaScript" in an exception message also counts.
        return stackTrace.contains("com.facebook.react") ||
               stackTrace.contains("com.facebook.jni") ||
               stackTrace.contains("JavaScript") ||
               stackTrace.contains("JSBundle")
    }

    /**
     * 保存 React Native 错误信息
     */
    private fun saveReactNativeErrorInfo(throwable: Throwable) {
        try {
            val sb = StringBuilder()
            sb.append("=== React Native Native Error ===\n")
            sb.append("Error: ${throwable.javaClass.simpleName}\n")
            sb.append("Message: ${throwable.message}\n")
            // When a cause exists, only the cause's trace goes here; the main crash file already
            // holds the full trace.
            sb.append("Stack Trace:\n${(throwable.cause ?: throwable).stackTraceToString()}\n")
            sb.append("================================")

            // Null when external storage is unavailable; then nothing is written and nothing is
            // thrown.
            val path = Utils.getApp().getExternalFilesDir("crash")?.absolutePath
            path?.let {
                val dir = File(it)
                if (!dir.exists()) {
                    dir.mkdir()
                }
                // Names have minute resolution, so two such errors in the same minute share a name
                // and the later writeText replaces the earlier file.
                val fileName = "RN_Native_Error_${getAssignTime("yyyy_MM_dd_HH_mm")}.txt"
                val file = File(dir, fileName)
                file.writeText(sb.toString())
                Log.e(TAG, "RN Native error saved to: ${file.absolutePath}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to save RN native error: ${e.message}")
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名
     */
    private fun saveCatchInfo2File(ex: Throwable): String {
        val simpleInfo = obtainSimpleInfo(Utils.getApp())
        val sb = StringBuffer()
        // A HashMap gives no fixed key order, so the lines may appear in any order in the file.
        for ((key, value) in simpleInfo) {
            sb.append("$key = $value\n")
        }
        sb.append(obtainExceptionInfo(ex))
        var _dir = ""
        // Writes only when external storage is mounted; otherwise the returned name stays empty.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val path = Utils.getApp().getExternalFilesDir("crash")?.absolutePath
            val dir = File(path.toString())
            if (!dir.exists()) {
                dir.mkdir()
            }
            try {
                val time = getAssignTime("yyyy_MM_dd_HH_mm")
                _dir = dir.toString() + File.separator + "Crash_" + time + ".txt"
                val fos = FileOutputStream(_dir)
                // use closes the stream even if the write throws.
                fos.use {
                    it.write(sb.toString().toByteArray())
                    it.flush()
                }
                return _dir
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return _dir
    }

    /**
     * 保存手机硬件或是应用简略信息
     */
    private fun obtainSimpleInfo(context: Context): HashMap<String, String> {
        val map = HashMap<String, String>()
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        map["versionName"] = packageInfo?.versionName ?: ""
        // If the package lookup failed, packageInfo is null and this stores the string "null".
        map["versionCode"] = "" + packageInfo?.versionCode
        map["MODEL"] = "" + Build.MODEL
        map["SDK_INT"] = "" + Build.VERSION.SDK_INT
        return map
    }

    /**
     * 保存系统错误日志
     */
    private fun obtainExceptionInfo(throwable: Throwable): String {
        val mStringWriter = StringWriter()
        val mPrintWriter = PrintWriter(mStringWriter)
        throwable.printStackTrace(mPrintWriter)
        // Closing flushes the PrintWriter into the StringWriter before the text is read.
        mPrintWriter.close()
        return mStringWriter.toString()
    }

    /**
     * 获取手机厂商,版本等信息
     */
    private fun getMobileInfo(): String {
        val sb = StringBuffer()
        try {
            // 利用反射获取Build的所有属性
            val fields = Build::class.java.declaredFields
            for (field in fields) {
                field.isAccessible = true
                sb.append(field.name + "=" + field[null].toString())
                sb.append("\n")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sb.toString()
    }

    /**
     * 删除文件夹
     */
    private fun deleteDir(dir: File): Boolean {
        if (dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 按指定格式返回当前时间
     */
    private fun getAssignTime(str: String): String {
        // A new formatter is built on each call and uses the default locale and time zone.
        val dateFormat = SimpleDateFormat(str)
        return dateFormat.format(System.currentTimeMillis())
    }

}
