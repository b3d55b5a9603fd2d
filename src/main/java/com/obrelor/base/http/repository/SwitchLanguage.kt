/*
 * Passes the chosen Language to the router cloud interface from RetrofitManager, suspending until
 * its string-map BaseResponse arrives.
 */
package com.obrelor.base.http.repository

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.Language
import com.obrelor.base.http.RetrofitManager

suspend fun switchLanguageRequest(language: Language): BaseResponse<Map<String, String>> =
    RetrofitManager.getRouterCloudImp().switchLanguage(language)
