/*
 * Downloads an APK through the system DownloadManager, repeatedly checks its status through
 * timeFlow, reports progress to a single listener, and on success hands the file to the package
 * installer as a FileProvider content URI. One process-wide instance from get() holds the current
 * download id, the manager and the last installable URI. On API 26 and up, init should run from an
 * activity before a download finishes, so the permission and settings launchers exist to request
 * unknown-source install rights. downLoad enqueues the request and runs the first check.
 * checkDownloadStatus schedules another check while the download is pending or running, and stops
 * scheduling on paused, failed or successful.
 */
package com.obrelor.base.utils

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.StringUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseApplication
import com.obrelor.base.base.timeFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.io.File
import java.net.URI

/**
 * The constructor is private, so callers obtain the shared instance through get().
 */
class APPDownloader private constructor() {
    
    /**
     * Only one listener is kept: a later setDownloadListener replaces the earlier one. Every
     * callback goes through a null-safe call, so a download proceeds without a listener.
     */
    private var mProListener: IDownloadListener? = null
    /**
     * Id of the most recent enqueue. Status checks and cancelDownload act only on this id, so
     * starting a second download points them away from the first.
     */
    private var downloadId: Long = 0
    private var downloadManager: DownloadManager? = null
    private val LOADING_TEXT = "正在下载"
    private val APK_MIME_TYPE = "application/vnd.android.package-archive"
    /**
     * Content URI of the last finished APK. It is cleared on each new download so the permission
     * callback has nothing stale to install.
     */
    private var currentUri: Uri? = null
    
    /**
     * Assigned only inside init on API 26 and up; otherwise it stays null and the
     * install-permission request is skipped by the null-safe call.
     */
    private var installLauncher: ActivityResultLauncher<String>? = null
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Maps each requested URL to its download id; requesting the same URL again overwrites the
     * earlier id.
     */
    private val runningTask: MutableMap<String, Long> = mutableMapOf()
    
    
    
    /**
     * Registers both launchers once the activity reaches CREATED. The permission launcher installs
     * currentUri when the permission is granted. Otherwise it opens the unknown-sources settings
     * page for this package. The settings launcher, on return, installs from the URI saved in
     * SPUtil if the permission is now held and the saved path is not blank.
     */
    fun init(activity: AppCompatActivity) {
        activity.lifecycleScope.launchWhenCreated {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                installLauncher =
                    activity.registerForActivityResult(
                        ActivityResultContracts.RequestPermission()
                    ) { isGranted: Boolean ->
                        if (isGranted) {
                            //同意授予安装 APK 的权限
                            goInstallAct(activity, currentUri)
                        } else {
                            val packageURI: Uri = Uri.parse("package:" + activity.packageName)
                            val intent = Intent()
                            //注意这个是8.0新API
                            intent.setData(packageURI)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                intent.action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
                            } else {
                                intent.action = Settings.ACTION_SECURITY_SETTINGS
                            }
                            activityLauncher?.launch(intent)
                        }
                    }
                activityLauncher =
                    activity.registerForActivityResult(
                        ActivityResultContracts.StartActivityForResult()
                    ) { result: ActivityResult ->
                        if (activity.packageManager.canRequestPackageInstalls()) {
                            if (!StringUtils.isTrimEmpty(SPUtil.get().downloadApkFilePath)) {
                                goInstallAct(
                                    activity,
                                    Uri.parse(SPUtil.get().downloadApkFilePath)
                                )
                            }
                        } else {
                            //权限没有授予，可以根据项目实际场景进行展示引导弹窗，在重新请求授权
                            XLog.d("文件已下载,未授予未知来源应用安装权限")
                        }
                    }
                // Captured so that onDestroy clears the fields only if no later init from another
                // activity has replaced them, leaving the newer registration in place.
                val registeredInstall = installLauncher
                val registeredActivity = activityLauncher
                activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        if (installLauncher === registeredInstall) installLauncher = null
                        if (activityLauncher === registeredActivity) activityLauncher = null
                    }
                })
            }
        }
    }
    
    fun setDownloadListener(listener: IDownloadListener): APPDownloader {
        mProListener = listener
        return this
    }
    
    
    /**
     * Deletes any earlier file of the same fixed name in the external cache dir, or the internal
     * files dir when there is no external cache. It then enqueues the URL with that file as its
     * destination. mimeType only sets the request's declared type; the install step later depends
     * on the type DownloadManager reports for the finished file.
     */
    fun downLoad(context: Context, url: String, mimeType: String = APK_MIME_TYPE) {
        val apkFile =
            File(BaseApplication.get().externalCacheDir ?: BaseApplication.get().filesDir, "TendaWiFi.apk")
        if (apkFile.exists() && apkFile.isFile) {
            apkFile.delete()
        }
        currentUri = null
        // 下载管理器
        if (downloadManager == null) {
            downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }
        val request = DownloadManager.Request(
            Uri.parse(url)
        )
            // 设置允许使用的网络类型，这里是移动网络和wifi都可以
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            // 手机处于漫游状态是否可以下载
            .setAllowedOverRoaming(true) // 下载的文件类型
            .setMimeType(mimeType) // 下载时，通知栏显示途中
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE) // 通知栏标题
            .setTitle("Tenda WiFi")
            .setDescription(LOADING_TEXT)
        // 设置下载的文件位置和名称
        request.setDestinationUri(Uri.fromFile(apkFile))
        //将下载请求放入队列
        downloadId = downloadManager?.enqueue(request)!!
        runningTask[url] = downloadId
        // A nonzero id starts the checking chain with an immediate status check on the calling
        // thread.
        if (downloadId != 0L) {
            checkDownloadStatus(context)
        }
        
    }
    
    /**
     * A null URI is ignored. NEW_TASK lets a non-activity context start the installer, and the
     * grant flags let the installer open the content URI.
     */
    fun goInstallAct(context: Context, uri: Uri?) {
        if (uri == null) return
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(uri, APK_MIME_TYPE)
        intent.flags =
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
    
    /**
     * Removes every map entry whose id equals the current downloadId and cancels that download in
     * DownloadManager; entries holding other ids stay.
     */
    fun cancelDownload() {
        val it = runningTask.iterator()
        var entry: Map.Entry<String, Long>
        while (it.hasNext()) {
            entry = it.next()
            if (downloadId == entry.value) {
                it.remove()
                downloadManager?.remove(downloadId)
            }
        }
    }
    
    /**
     * Hands timeFlow a new IO scope with its own Job, plus the value 1000, and a block that runs
     * checkDownloadStatus again.
     */
    private fun delayCheckStatus(context: Context) {
        timeFlow(CoroutineScope(Dispatchers.IO + Job()), 1000) {
            checkDownloadStatus(context)
        }
    }
    
    /**
     * Reads the row for downloadId and branches on its status. A missing cursor, an empty result,
     * a missing status column or a null context ends the check with no callback.
     */
    private fun checkDownloadStatus(context: Context?) {
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val c = downloadManager?.query(query)
        if (c != null && c.moveToFirst()) {
            val columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
            if (columnIndex >= 0) {
                val status = c.getInt(columnIndex)
                if (context == null) {
                    c.close()
                    return
                }
                when (status) {
                    // A pause is treated as failure: the download flag is cleared, the download is
                    // cancelled, the listener gets onDownFailed and no further check is scheduled.
                    DownloadManager.STATUS_PAUSED -> {
                        XLog.d("下载暂停")
                        Utils.setAPPDownload(false)
                        cancelDownload()
                        c.close()
                        mProListener?.onDownFailed()
                    }
                    // Pending keeps the download flag set, tells the listener the download is
                    // preparing and schedules another check.
                    DownloadManager.STATUS_PENDING -> {
                        XLog.d("下载延迟")
                        Utils.setAPPDownload(true)
                        c.close()
                        mProListener?.onPrepare()
                        delayCheckStatus(context)
                    }
                    DownloadManager.STATUS_RUNNING -> {
                        /**
                         * 计算当前下载进度
                         */
                        val bytesDownloaded =
                            c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val bytesTotal =
                            c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        // Multiplying before dividing keeps integer precision. For example,
                        // 3,500,000 of 7,000,000 bytes gives 350,000,000 / 7,000,000 = 50. The
                        // total column is -1 until the size is known, and that case reports 0.
                        val pro: Int = if (bytesTotal > 0) (100 * bytesDownloaded / bytesTotal).toInt() else 0
                        c.close()
                        mProListener?.onDownProgress(pro)
                        XLog.d("下载进度 bytesDownloaded = $bytesDownloaded 总文件大小：bytesTotal = $bytesTotal")
                        XLog.d(">>>下载进度 pro = $pro")
                        delayCheckStatus(context)
                    }
                    // Failure clears the flag, notifies the listener, then cancels the download
                    // entry; no further check is scheduled.
                    DownloadManager.STATUS_FAILED -> {
                        XLog.d("下载失败")
                        Utils.setAPPDownload(false)
                        c.close()
                        mProListener?.onDownFailed()
                        cancelDownload()
                    }
                    // The listener gets 100 and then onDownFinish before any file checks, so it is
                    // notified even when no install follows.
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        Utils.setAPPDownload(false)
                        mProListener?.onDownProgress(100)
                        mProListener?.onDownFinish()
                        val mimeString =
                            downloadManager?.getMimeTypeForDownloadedFile(downloadId)
                        val vIt = runningTask.iterator()
                        var entry: Map.Entry<String, Long>
                        if (vIt.hasNext()) {
                            entry = vIt.next()
                            if (downloadId == entry.value) {
                                runningTask.remove(entry.key)
                            }
                        }
                        var uriString: String? = null
                        val uriIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                        if (uriIndex >= 0) {
                            uriString = c.getString(uriIndex)
                        }
                        // Installs only when DownloadManager reports the APK type and gives a
                        // local URI. That file URI is turned into a content URI with the fixed
                        // authority, which must match a provider the app declares.
                        if (mimeString == APK_MIME_TYPE && uriString != null) {
                            val apkFile = File(URI.create(uriString))
                            if (!apkFile.exists()) {
                                c.close()
                                return
                            }
                            val uri = FileProvider.getUriForFile(
                                context,
                                "com.obrelor.home.provider",
                                apkFile
                            )
                            currentUri = uri
                            //安装应用
                            SPUtil.get().saveDownloadApkFilePath(currentUri.toString())
                            // Below API 26 the installer is opened directly. From API 26, without
                            // the permission, the request goes through the launcher registered in
                            // init.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (context.packageManager.canRequestPackageInstalls()) {
                                    //有安装权限，开始安装应用程序
                                    goInstallAct(context, uri)
                                } else {
                                    //没有安装权限，请求用户开启未知来源安装权限
                                    installLauncher?.launch(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                                }
                            } else {
                                goInstallAct(context, uri)
                            }
                        }
                        c.close()
                        XLog.d("下载完成,文件 uri = $uriString 文件类型 = $mimeString")
                    }
                }
            }
        }
        c?.close()
    }
    
    /**
     * Callbacks are invoked from checkDownloadStatus. After the first check, calls come through
     * the IO scope handed to timeFlow, so listeners should not assume the main thread.
     */
    interface IDownloadListener {
        fun onDownFinish()
        fun onDownFailed()
        fun onDownProgress(pro: Int)
        fun onPrepare()
    }
    
    companion object {
        private var downloader: APPDownloader? = null
        var isForce: Boolean = false
        
        private fun getDownloader(): APPDownloader? {
            if (downloader == null) {
                downloader = APPDownloader()
            }
            return downloader
        }
        
        /**
         * Synchronized on the companion so concurrent first calls create a single instance;
         * getDownloader itself takes no lock and is reached only from here.
         */
        @Synchronized
        fun get(): APPDownloader {
            return getDownloader()!!
        }
    }
}
