/*
 * Sends scanMsg for an id through the shared repository and returns the response without checking
 * its code.
 */
package com.obrelor.home.helpandfeedback

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.http.repository.RouterRepository

internal suspend fun FeedbackDetailViewModel.scanMsgRequest(  id: Long): BaseResponse<Any> {
    val instant = RouterRepository.getInstant()
    return instant.scanMsg(id)
}
