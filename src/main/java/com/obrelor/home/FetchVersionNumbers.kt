package com.obrelor.home

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.bean.router.AppVersion
import com.obrelor.base.constants.router.CODE_TIMEOUT
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.SPUtil

suspend fun fetchVersionNumbers(language: String, model: TendaMainViewModel): BaseResponse<AppVersion> {
    return RouterRepository.getInstant().getVersionNumbers("V4.7.8(222)", language).also { response ->
        if (response.code == 0) {
            model._appVersion.postValue(response.data)
        } else {
            // On failure the update flag is cleared, and CODE_TIMEOUT is passed as the code list to
            // showToastTip.
            SPUtil.get().saveIsNeedUpdate(false)
            model.showToastTip(response.code, arrayListOf(CODE_TIMEOUT))
        }
    }
}
