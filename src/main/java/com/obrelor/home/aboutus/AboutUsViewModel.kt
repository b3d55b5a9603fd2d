/*
 * Fetches version information once, when the view model is created. It calls RouterRepository with
 * a fixed version string and the device language. Code 0 posts the data and any other code posts
 * null, through a SingleLiveEvent that is exposed read-only.
 */
package com.obrelor.home.aboutus

import androidx.lifecycle.LiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.AppVersion
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.PhoneUtil

class AboutUsViewModel : BaseViewModel() {

    private val _appVersion = SingleLiveEvent<AppVersion?>()
    val mAppVersion: LiveData<AppVersion?>
        get() =  _appVersion

    /**
     * The fetch runs only on construction, so the same view model instance never reloads.
     */
    init {
        getVersionNumbers()
    }

    private fun getVersionNumbers(){
        val language = PhoneUtil.getLanguage()
        launch{
            val mResult = RouterRepository.getInstant().getVersionNumbers("V4.7.8(222)",language)
            // A nonzero code posts null, and the activity then shows its built-in version.
            if (mResult.code ==0){
                _appVersion.postValue(mResult.data)
            }else{
                _appVersion.postValue(null)
            }
        }
    }
}
