package com.obrelor.base.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.elvishew.xlog.XLog
import com.obrelor.base.utils.ErrorHandle
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the screens' view models. The screen (BaseVMActivity/BaseVMFragment) shows the loading
 * dialog and the network warning this model asks for, and tells it when it is visible.
 */
open class BaseViewModel : ViewModel() {

    private val _netStatus = MutableLiveData<Boolean>()
    /** false when an action found no network. */
    open val mNetStatus: LiveData<Boolean> = _netStatus

    /** A message and a close time (ms) to show the loading dialog with; null hides it. */
    private val _loading = SingleLiveEvent<Pair<String?, Long>?>()
    val mLoading: LiveData<Pair<String?, Long>?> = _loading

    private var mVisibleUser = false

    /**
     * Runs [block] in this model's scope. A failed request closes the loading dialog and shows
     * the request-failed warning instead of ending the app.
     */
    fun <T> launch(block: suspend CoroutineScope.() -> T): Job = viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            XLog.e("request failed: $e")
            hideLoadDialog()
            TToast.showToastWarning(R.string.common_request_failed)
        }
    }

    /**
     * @return true when there is no network (the screen then shows its warning)
     */
    fun judgeNet(): Boolean {
        if (!NetworkUtils.isConnected()) {
            _netStatus.postValue(false)
            return true
        }
        return false
    }

    fun showLoadDialog(msg: String? = null, time: Long = 0L) {
        _loading.postValue(Pair(msg, time))
    }

    fun hideLoadDialog() {
        _loading.postValue(null)
    }

    /**
     * Shows the warning for a server error code, unless it is one of [ignoreCodes].
     */
    fun showToastTip(code: Int, ignoreCodes: List<Int> = emptyList()) {
        if (code in ignoreCodes) return
        if (!ErrorHandle.handleErrorCode(code)) {
            TToast.showToastWarning(R.string.common_request_failed)
        }
    }

    /** Called once the screen has set itself up, to load its first data. */
    open fun onInitData() {
    }

    /** Whether the screen of this model is in front of the user. */
    fun isVisibleUser(): Boolean = mVisibleUser

    open fun onResume() {
        mVisibleUser = true
    }

    open fun onPause() {
        mVisibleUser = false
    }
}
