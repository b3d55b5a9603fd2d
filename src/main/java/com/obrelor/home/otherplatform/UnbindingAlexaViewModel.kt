/*
 * Sends the unlink request and maps the response code onto mAppUnLinkAlex. Code 0 posts true and
 * 100001 posts false. Any other code only shows a tip and posts nothing, so the screen's observer
 * does not fire.
 */
package com.obrelor.home.otherplatform

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.http.repository.RouterRepository
import kotlinx.coroutines.launch

import java.util.HashMap

class UnbindingAlexaViewModel : BaseViewModel() {
    private val _appUnLinkAlex = MutableLiveData<Boolean>()
    val mAppUnLinkAlex: MutableLiveData<Boolean>
        get() = _appUnLinkAlex

    fun unLinkAlexa() {
        // The request is sent with this map left empty; no parameters are added.
        val hashMap = HashMap<String, String>()
        viewModelScope.launch {
            RouterRepository.instant.unlinkAlexa(hashMap).apply {
                when (code) {
                    0 -> _appUnLinkAlex.postValue(true)
                    100001 -> _appUnLinkAlex.postValue(false)

                    else -> {
                        showToastTip(code)
                    }
                }
                // Runs after every branch, including the unmatched codes, so the load dialog never
                // stays up.
                hideLoadDialog()
            }
        }
    }
}
