package com.obrelor.home.helpandfeedback

import com.obrelor.base.bean.router.MyFeedback
import com.obrelor.home.OssUtil

/**
 * After the upload of the feedback's pictures (and the log, last): the feedback goes out with
 * their addresses; a failed upload is reported with its code.
 */
class UploadCallback(
    private val fileNames: List<String>,
    private val myFeedback: MyFeedback,
    private val viewModel: FeedbackViewModel,
    private val byteArrays: List<ByteArray>
) : OssUtil.UploadListener {

    override fun onSuccess(urls: List<String>) {
        val images = ArrayList<String>()
        urls.forEachIndexed { i, url ->
            if (fileNames[i].endsWith(".zip")) myFeedback.log_addr = url else images.add(url)
        }
        myFeedback.img_url = images.toTypedArray()
        viewModel.goFeedback(myFeedback)
    }

    override fun onFailure(errorCode: Int) {
        viewModel._uploadFile.postValue(errorCode)
        viewModel.hideLoadDialog()
    }
}
