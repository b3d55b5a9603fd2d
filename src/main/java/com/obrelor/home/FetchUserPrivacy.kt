/*
 * Fetches the privacy policy and then the user agreement for a language and version. Each response
 * with code 0 and non-null data is stored in the local database under the given domain. The two
 * requests run one after the other, and only the agreement response is returned, so callers never
 * see the policy request's code.
 */
package com.obrelor.home

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.UserProtocol
import com.obrelor.base.database.TendaDatabase
import com.obrelor.base.database.bean.UserAgreement
import com.obrelor.base.database.bean.UserPolicy
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.Utils

suspend fun fetchUserPrivacy(
    lan: String,
    privacyVer: String,
    protoVer: String,
    domain: String
): BaseResponse<UserProtocol> {
    RouterRepository.getInstant().getUserPrivacy(lan, privacyVer).also { response ->
        if (response.code == 0) {
            // A code-0 response with null data stores nothing.
            response.data?.let { privacy ->
                val userPolicy = UserPolicy(domain, privacy.privacy_version, privacy.privacy_url)
                TendaDatabase.getInstance(Utils.getApp()).userPolicyDao.insert(userPolicy)
            }
        }
    }
    return RouterRepository.getInstant().getUserProtocol(lan, protoVer).also { response ->
        if (response.code == 0) {
            response.data?.let { protocol ->
                val userAgreement =
                    UserAgreement(domain, protocol.protocol_version, protocol.protocol_url)
                TendaDatabase.getInstance(Utils.getApp()).userAgreementDao.insert(userAgreement)
            }
        }
    }
}
