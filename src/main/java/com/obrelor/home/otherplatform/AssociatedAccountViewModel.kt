/*
 * Runs the network requests behind the Alexa account-linking screen and hands each result to a
 * SingleLiveEvent exposed as LiveData or MutableLiveData. getAppCode, uploadAlexaCode and
 * getAlexaAppUrl all follow the same path: stop if judgeNet() returns true, show the load dialog,
 * read the account id from SPUtil, call RouterRepository inside launch, post the result, then hide
 * the dialog. Non-zero response codes usually go to ErrorHandle.handleErrorCode and nothing is
 * posted. The binding query runs on every onResume without the dialog, and on failure it posts
 * null instead of calling ErrorHandle. uploadAlexaCode also keeps a timestamp in SPUtil to drop
 * repeat uploads.
 */
package com.obrelor.home.otherplatform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrelor.base.base.BaseViewModel
import com.obrelor.base.base.SingleLiveEvent
import com.obrelor.base.bean.router.AlexaAppInfo
import com.obrelor.base.bean.router.AlexaBindInfo
import com.obrelor.base.bean.router.AppAuthorizeAlexa
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.ErrorHandle
import com.obrelor.base.utils.SPUtil

class AssociatedAccountViewModel : BaseViewModel() {


    private val _bindInfo = SingleLiveEvent<AlexaBindInfo>()


    /**
     * Alexa binding info of the current account, null when the query fails
     */
    val mBindInfo: LiveData<AlexaBindInfo>
        get() = _bindInfo


    /**
     * Runs the binding query on every onResume call, so mBindInfo is refreshed each time without
     * any explicit request from the view.
     */
    override fun onResume() {
        super.onResume()
        getBindAlexaPermission()
    }


    private val _alexaAppInfo = SingleLiveEvent<AlexaAppInfo>()


    /**
     * Alexa app info returned by the app url query
     */
    val mAlexaAppInfo: MutableLiveData<AlexaAppInfo> = _alexaAppInfo


    private val _appLinkAlex = SingleLiveEvent<Boolean>()


    /**
     * Result of linking the Alexa app
     */
    val mAppLinkAlex: MutableLiveData<Boolean> = _appLinkAlex


    private val _alexaAppUrl = SingleLiveEvent<String>()


    /**
     * Alexa app url returned by the authorization request
     */
    val mAlexaAppUrl: MutableLiveData<String> = _alexaAppUrl


    /**
     * Requests the Alexa app authorization url
     */
    fun getAppCode(appAuthorizeAlexa: AppAuthorizeAlexa) {
        if (judgeNet()) {
            return
        }
        showLoadDialog()
        // The stored account id always replaces whatever uuid the caller set on the request
        // object.
        appAuthorizeAlexa.uuid = SPUtil.get().getAccountId()
        launch {
            val response = RouterRepository.getInstant().getAppCode(appAuthorizeAlexa)
            if (response.code == 0) {

                // Only a non-null alexa_app_url is posted, so a success code without that key
                // posts nothing, but the dialog is still hidden.
                response.data?.get("alexa_app_url")?.let {
                    _alexaAppUrl.postValue(it)
                }
            } else {
                ErrorHandle.handleErrorCode(response.code)
            }
            hideLoadDialog()
        }
    }


    /**
     * Uploads the Alexa authorization code, ignoring repeats within 4 seconds
     */
    fun uploadAlexaCode(authorizationCode: String, state: String, scope: String) {
        // Example: a last upload at 10000 ms and a call at 13500 ms give 3500 < 4000, so the
        // method returns before the network check or the dialog.
        if (System.currentTimeMillis() - SPUtil.get().getLastUploadAlexaCodeTime() < 4000) {
            return
        }
        if (judgeNet()) {
            return
        }
        showLoadDialog()
        // The time is saved before the request starts, so a repeat within 4000 ms is dropped even
        // when this upload fails.
        SPUtil.get().saveLastUploadAlexaCodeTime(System.currentTimeMillis())
        val accountId: String = SPUtil.get().getAccountId()
        val map = HashMap<String, String>()
        map["authorization_code"] = authorizationCode
        map["state"] = state
        map["scope"] = scope
        map["uuid"] = accountId
        launch {
            val response = RouterRepository.getInstant().uploadAlexaCode(map)
            if (response.code == 0) {
                _appLinkAlex.postValue(true)
            } else {
                // Code 102132 goes only to ErrorHandle and mAppLinkAlex receives no value; every
                // other non-zero code posts false.
                if (response.code == 102132){
                    ErrorHandle.handleErrorCode(response.code)
                }else{
                    _appLinkAlex.postValue(false)
                }
            }
            hideLoadDialog()
        }
    }

    /**
     * Requests the Alexa app url info
     */
    fun getAlexaAppUrl() {
        if (judgeNet()) {
            return
        }
        showLoadDialog()
        val accountId: String = SPUtil.get().getAccountId()
        val map = HashMap<String, String>()
        map["uuid"] = accountId
        launch {
            val response = RouterRepository.getInstant().getAlexaAppUrl(map)
            if (response.code == 0) {
                _alexaAppInfo.postValue(response.data)
            } else {
                ErrorHandle.handleErrorCode(response.code)
            }
            hideLoadDialog()
        }
    }

    /**
     * Queries the Alexa binding info of the current account
     */
    private fun getBindAlexaPermission() {
        if (judgeNet()) {
            return
        }
        val accountId: String = SPUtil.get().getAccountId()

        launch {
            val response = RouterRepository.getInstant().getBindAlexaPermission(accountId)
            if (response.code == 0) {
                _bindInfo.postValue(response.data)
            } else {
                // Posting null instead of calling ErrorHandle lets observers of mBindInfo handle a
                // failed query themselves.
                _bindInfo.postValue(null)
            }
        }

    }


}
