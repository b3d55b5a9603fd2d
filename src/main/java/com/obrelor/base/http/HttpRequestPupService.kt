package com.obrelor.base.http

import com.blankj.utilcode.util.StringUtils
import com.obrelor.base.bean.router.DoMainReq
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.ErrorHandle
import com.obrelor.base.utils.SPUtil

/**
 * Asks the dispatch server which business server serves an account (or a country, or a third-party
 * identity) and points the business client at it.
 */
class HttpRequestPupService private constructor() {

    companion object {
        private val holder = HttpRequestPupService()

        @JvmStatic
        fun getInstant(): HttpRequestPupService = holder

        val instant: HttpRequestPupService
            @JvmName("instant") get() = holder
    }

    /**
     * @return true when the dispatch server named a business server, which is then stored with
     * SPUtil.saveBusinessUrl (which rebuilds the business client).
     */
    suspend fun getDomainByCountryCode(
        account: String?,
        countryCode: String?,
        thirdIdent: String?,
        showToast: Boolean = true
    ): Boolean {
        val result = RouterRepository.getInstant()
            .getDomainByCountryCode(DoMainReq(false, account, countryCode, thirdIdent))
        val domain = result.data?.get("domain")
        if (result.code != 0 || StringUtils.isTrimEmpty(domain)) {
            if (showToast) {
                ErrorHandle.handleErrorCode(result.code)
            }
            return false
        }
        val requestDomain = BusinessUtil.buildRequestUrl(domain!!, result.data?.get("port"))
        SPUtil.get().saveTempBusinessUrl(requestDomain)
        if (requestDomain != SPUtil.get().getBusinessUrl()) {
            SPUtil.get().saveBusinessUrl(requestDomain)
        }
        return true
    }
}
