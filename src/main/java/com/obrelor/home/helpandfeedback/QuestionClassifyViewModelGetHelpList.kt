/*
 * Fetches one page of help entries and posts the entries, plus whether more pages remain, to the
 * view model's live data. It hides the loading dialog once the response arrives and returns that
 * response.
 */
package com.obrelor.home.helpandfeedback

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.HelpReq
import com.obrelor.base.bean.router.HelpRes
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.ErrorHandle

internal suspend fun QuestionClassifyViewModel.getHelpList(helpReq: HelpReq): BaseResponse<HelpRes> {
    var baseResponse: BaseResponse<HelpRes> =
        RouterRepository.instant.getHelpList(helpReq)
    // Only code 0 posts values; any other code goes to ErrorHandle.
    when (baseResponse.code) {
        0 -> {
            baseResponse.data?.apply {
                if (this.list != null) {
                    _helpList.postValue(this.list!!)
                } else {
                    //列表为空时也通知观察者
                    _helpList.postValue(ArrayList())
                }

                val page = this.page
                page?.let {
                    // Example: pageNumber 2 with page_count 3 posts true, and pageNumber 3 posts
                    // false. A null page posts nothing.
                    _noMoreData.postValue(pageNumber < page.page_count)
                }
            }
        }
        else -> ErrorHandle.handleErrorCode(baseResponse.code)
    }
    // Runs after both the success and the error paths.
    hideLoadDialog()
    return baseResponse
}
