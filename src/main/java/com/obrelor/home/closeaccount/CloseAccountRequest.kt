/*
 * Suspending helper that sends an AccountClose through the RouterRepository instance and returns
 * its generic response.
 */
package com.obrelor.home.closeaccount

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.AccountClose
import com.obrelor.base.http.repository.RouterRepository

suspend fun closeAccountRequest(accountClose: AccountClose): BaseResponse<Any> =
    RouterRepository.getInstant().closeAccount(accountClose)
