/*
 * Fetches the Alexa link info for an account and publishes it through mBindInfo, posting null on
 * any non-zero code so the screen falls back to its empty state.
 */
package com.obrelor.home.otherplatform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.bean.router.AlexaBindInfo
import com.obrelor.base.http.repository.RouterRepository
import kotlinx.coroutines.launch

class OtherPlatformViewModel : BaseViewModel() {
    private val _bindInfo = MutableLiveData<AlexaBindInfo?>()
    val mBindInfo: LiveData<AlexaBindInfo?> = _bindInfo

    fun getBindAlexaPermission(uuid: String) {
        viewModelScope.launch {
            // The value is posted, not set, so observers get it later on the main thread; the load
            // dialog is hidden after either outcome.
            RouterRepository.instant.getBindAlexaPermission(uuid).apply {
                if (code == 0) _bindInfo.postValue(data)
                else _bindInfo.postValue(null)
                hideLoadDialog()
            }
        }
    }
}
