/*
 * Sends a HelpAndFeedback body to the router cloud API and returns its list of QuestionClassify
 * entries, leaving all response handling to the caller.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.HelpAndFeedback
import com.obrelor.base.bean.router.QuestionClassify
import com.obrelor.base.http.RetrofitManager

suspend fun getQuestionsRequest(body: HelpAndFeedback):BaseResponse<List<QuestionClassify>> {
    val api =RetrofitManager.getRouterCloudImp()
    return api.getQuestions(body)
}
