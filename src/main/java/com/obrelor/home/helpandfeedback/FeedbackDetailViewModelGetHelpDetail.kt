/*
 * Fetches a help entry by id and language. Code 0 posts the data to _helpDetail, any other code
 * goes to ErrorHandle, and the loading dialog is hidden in both cases.
 */
package com.obrelor.home.helpandfeedback

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.HelpDetail
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.ErrorHandle

internal suspend fun FeedbackDetailViewModel.getHelpDetailRequest( id: Long ,lan:String):BaseResponse<HelpDetail> {
    val instant = RouterRepository.getInstant()
    val response = instant.getHelpDetail(id,lan)
    if (response.code == 0) {
        _helpDetail.postValue(response.data)
    } else {
        ErrorHandle.handleErrorCode(response.code)
    }
    hideLoadDialog()
    return response
}
