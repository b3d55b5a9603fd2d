/*
 * Holds the state and network calls behind the feedback screen: loading the feedback categories,
 * fetching OSS credentials, compressing the chosen images, optionally packing the key logs,
 * uploading the resulting bytes and submitting the feedback. Each result goes out to observers
 * through a SingleLiveEvent with a public LiveData view. The feedback, upload and category events
 * are internal so that UploadCallback, which receives this view model, can post to them. When
 * there is nothing to upload, uploadImagesOrLog calls goFeedback directly. Otherwise the upload
 * and its follow-up are left to the callback.
 */
package com.obrelor.home.helpandfeedback

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.elvishew.xlog.XLog
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.HelpAndFeedback
import com.obrelor.base.bean.router.MyFeedback
import com.obrelor.base.bean.router.OSSToken
import com.obrelor.base.bean.router.QuestionClassify
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.ErrorHandle
import com.obrelor.base.utils.FileUtil
import com.obrelor.base.utils.ImageUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.home.OssUtil
import com.obrelor.router.network.net.util.KeyLogger
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.launch

class FeedbackViewModel : BaseViewModel() {

    /**
     * A value is posted only when the token request returns code 0. On failure, observers get
     * nothing, and the loading dialog is hidden here instead.
     */
    private val _ossToken = SingleLiveEvent<OSSToken>()
    val mOssToken: LiveData<OSSToken> = _ossToken

    /**
     * Receives true only when the response code is 0 and data is exactly true. Every other outcome
     * posts false.
     */
    internal val _feedback = SingleLiveEvent<Boolean>()
    val mFeedback: LiveData<Boolean> = _feedback

    // 图片上传状态 - 共享给UploadCallback使用
    internal val _uploadFile = SingleLiveEvent<Int>()
    val mUploadFile: LiveData<Int> = _uploadFile

    internal val _feedbackCategoryList = SingleLiveEvent<List<QuestionClassify>>()
    val mFeedbackCategoryList: LiveData<List<QuestionClassify>> = _feedbackCategoryList

    private val mImageUtil by lazy {
        ImageUtil()
    }

    /** 获取反馈类型列表 */
    fun getFeedbackCategoryList() {
        val language = SPUtil.get().getLanguage()
        // A missing language falls back to "zh", and any language other than "zh" or "en" becomes
        // "en". For example, "fr" is sent as "en".
        val local = when (language) {
            null -> "zh"
            "zh", "en" -> language
            else -> "en"
        }
        val helpAndFeedback = HelpAndFeedback("FEEDBACK", local)
        launch {
            val response = RouterRepository.instant.getQuestions(helpAndFeedback)
            if (response.code == 0) {
                // A null list on success becomes an empty list, so observers never receive null
                // from this path.
                val data = response.data ?: ArrayList()
                _feedbackCategoryList.postValue(data)
            } else {
                ErrorHandle.handleErrorCode(response.code)
            }
            response
        }
    }

    fun goFeedback(myFeedback: MyFeedback) {
        launch {
            val response = RouterRepository.instant.goFeedback(myFeedback)
            if (response.code == 0 && response.data == true) {
                _feedback.postValue(true)
            } else {
                _feedback.postValue(false)
                ErrorHandle.handleErrorCode(response.code)
            }
            // The dialog is hidden after either result has been posted.
            hideLoadDialog()
            response
        }
    }

    internal fun compressImage(imagePath: String): ByteArray? {
        val compressImage =
            mImageUtil.compressImage(imagePath)
        return compressImage?.let { bitmap ->
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            // The limit is in kilobytes, and integer division is used. A 1500 KB output at quality
            // 100 is re-encoded at 90, then 80 and so on. An output of 1024 KB plus up to 1023
            // bytes already passes.
            val limit = 1024
            var currentQuality = 90
            while (outputStream.toByteArray().size / 1024 > limit) {
                outputStream.reset()
                bitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, outputStream)
                currentQuality -= 10
            }
            outputStream.toByteArray()
        }
    }

    /**
     * 批量上传图片和日志
     * @param ossUtil OSS工具类
     * @param choicePics 选中的图片路径列表
     * @param myFeedback 反馈信息
     * @param isUploadLog 是否上传日志
     */
    fun uploadImagesOrLog(
        ossUtil: OssUtil,
        choicePics: ArrayList<String>,
        myFeedback: MyFeedback,
        isUploadLog: Boolean
    ) {
        // 复制路径列表并移除空字符串
        val imagesList: ArrayList<String> = ArrayList()
        imagesList.addAll(choicePics)
        imagesList.remove("")
        viewModelScope.launch {
            val bytesList = mutableListOf<ByteArray>()
            // 压缩图片，压缩失败的图片从 choicePics 中移除
            for (imagePath in imagesList.toList()) {
                val imageBytes = compressImage(imagePath)
                XLog.d("图片大小  ${imageBytes?.size}")
                if (imageBytes != null) {
                    bytesList.add(imageBytes)
                } else {
                    // This removes the path from the caller's list and from the local copy.
                    choicePics.remove(imagePath)
                    imagesList.remove(imagePath)
                }
            }
            if (isUploadLog) {
                // 获取日志文件路径
                val logFilePath = KeyLogger.packLogsToZip(false, 0L)
                if (!logFilePath.isNullOrBlank()) {
                    try {
                        // 使用 FileUtil 读取文件为字节数组
                        val logBytes = FileUtil.fileToBytes(logFilePath)
                        XLog.d("KeyLog日志大小  ${logBytes?.size}")
                        if (logBytes != null) {
                            bytesList.add(logBytes)
                            // The log path is appended at the same index as its bytes. This keeps
                            // fileNames aligned with byteArrays, just as the removal of failed
                            // images does above.
                            imagesList.add(logFilePath)
                        }
                    } finally {
                        // 无论是否成功，都删除文件
                        File(logFilePath).delete()
                    }
                }
            }
            // When no image compressed and no log was read, the feedback is submitted without any
            // upload.
            if (bytesList.isEmpty()) {
                goFeedback(myFeedback)
            } else {
                ossUtil.uploadByteArray(
                    byteArrays = bytesList,
                    fileNames = imagesList,
                    callback = UploadCallback(imagesList, myFeedback, this@FeedbackViewModel, bytesList)
                )
            }
        }
    }

    /** 获取OSS的认证信息 */
    fun getOssToken() {
        launch {
            val response = RouterRepository.instant.getOSSToken()
            if (response.code == 0)
                _ossToken.postValue(response.data)
            else {
                hideLoadDialog()
                ErrorHandle.handleErrorCode(response.code)
            }
            response
        }
    }

}
