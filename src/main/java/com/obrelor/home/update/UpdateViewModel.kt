/*
 * Downloads the new app version through the APPDownloader singleton. The downloader's callbacks
 * become three LiveData events: whether the download started, its progress in percent, and whether
 * it finished or failed. Calls made with no network or an empty address post false at once and do
 * not start a download.
 */
package com.obrelor.home.update

import androidx.lifecycle.LiveData
import com.obrelor.base.utils.Utils
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.utils.APPDownloader

/**
 * Download of the new app version: whether it started, its progress in percent, and its end.
 */
class UpdateViewModel : BaseViewModel() {

    private val _isDownload = SingleLiveEvent<Boolean>()
    val mIsDownload: LiveData<Boolean> = _isDownload

    private val _downLoadProgress = SingleLiveEvent<Int>()
    val mDownLoadProgress: LiveData<Int> = _downLoadProgress

    private val _downLoadResult = SingleLiveEvent<Boolean>()
    val mDownLoadResult: LiveData<Boolean> = _downLoadResult

    fun downloadApk(version: String, fileUrl: String) {
        // No network or an empty address reports "not started" without touching the downloader.
        if (judgeNet() || fileUrl.isEmpty()) {
            _isDownload.postValue(false)
            return
        }
        // The singleton's listener is set again on each call before the download starts, so
        // callbacks reach this view model.
        APPDownloader.get().setDownloadListener(object : APPDownloader.IDownloadListener {
            override fun onPrepare() = _isDownload.postValue(true)
            // The value is passed on unchanged as a percentage.
            override fun onDownProgress(pro: Int) = _downLoadProgress.postValue(pro)
            override fun onDownFinish() = _downLoadResult.postValue(true)
            override fun onDownFailed() = _downLoadResult.postValue(false)
        }).downLoad(Utils.getApp(), fileUrl)
    }

    /**
     * Stops the shared downloader whichever view model started it.
     */
    fun cancelDownload() {
        APPDownloader.get().cancelDownload()
    }
}
