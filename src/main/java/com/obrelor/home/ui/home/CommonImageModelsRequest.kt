/*
 * Loads the shared image models into the caller's ObjectRef and always saves whatever that ref
 * holds.
 */
package com.obrelor.home.ui.home

import androidx.lifecycle.viewModelScope

import com.obrelor.base.base.BaseResponse
import com.obrelor.base.base.timeFlow
import com.obrelor.base.bean.router.RouterTypeSupport
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.SPUtil

import kotlin.jvm.internal.Ref

/**
 * @Description:  获取图片模型
 */
suspend fun HomeViewModel.getCommonImageModelsRequest(commonModels: Ref.ObjectRef<RouterTypeSupport>): BaseResponse<RouterTypeSupport> {
    val models =
        RouterRepository.instant.getCommonImageModels()
    // On failure the ref keeps its old element, which is saved anyway. getCommonImageModels is
    // retried after 2000 ms.
    if (models.code == 0 && models.data != null) {
        commonModels.element = models.data as RouterTypeSupport
    } else {
        viewModelScope.timeFlow(2000) {
            getCommonImageModels()
        }
    }
    SPUtil.get().saveDeviceCommonModels(commonModels.element)
    return models
}
