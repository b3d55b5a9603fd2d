/*
 * Compares a server version string with the local version code, downloads a new APK through the
 * system DownloadManager, and opens the package installer for a downloaded file. These are
 * separate calls. downloadNewVersion only enqueues the download and reports no completion, so the
 * caller must find the finished file and pass it to installApk.
 */
package com.obrelor.base.utils

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.obrelor.base.base.BaseApplication
import java.io.File

object UpdateUtils {

    @JvmStatic
    fun judgeNeedUpdate(localVersion: Int, softwareVersion: String): Boolean {
        try {
            if (softwareVersion.contains("(") && softwareVersion.contains(")")) {
                // The server code is the text between the first '(' and the first ')'. "2.1.0(45)"
                // returns true against local 44 and false against 45; non-numeric text, or a ')'
                // before the '(', throws here and ends in false.
                val serverVersionString =
                    softwareVersion.substring(softwareVersion.indexOf("(") + 1, softwareVersion.indexOf(")"))
                if (serverVersionString.toInt() > localVersion) {
                    return true
                }
            }
        } catch (e: Exception) {

        }
        return false
    }

    /**
     * 下载最新版本到缓存目录 TendaWiFi.apk
     * @param appUrl apk下载地址
     */
    @JvmStatic
    fun downloadNewVersion(appUrl: String) {
        // The APK goes to the external cache, or to the internal files directory when there is no
        // external cache; any earlier file at that path is deleted before the new download is
        // enqueued.
        val downloadFile = File(
            BaseApplication.get().externalCacheDir ?: BaseApplication.get().filesDir,
            "TendaWiFi.apk"
        )
        if (downloadFile.exists() && downloadFile.isFile) {
            downloadFile.delete()
        }
        val downloadManager = BaseApplication.get().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(appUrl))
        request.setAllowedOverRoaming(false)
        // The download may use Wi-Fi or mobile data, but not roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setDestinationUri(Uri.fromFile(downloadFile))
        downloadManager.enqueue(request)
    }

    @JvmStatic
    fun installApk(installFile: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // getUriForFile needs a FileProvider declared under this authority whose paths cover
        // installFile. The read grant lets the installer open the content URI, and NEW_TASK is
        // needed because the activity starts from the application context.
        intent.setDataAndType(
            FileProvider.getUriForFile(
                BaseApplication.get(),
                "com.obrelor.home.provider",
                installFile
            ), "application/vnd.android.package-archive"
        )
        BaseApplication.get().startActivity(intent)
    }

}
