package com.obrelor.base.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.obrelor.base.widget.TToast

/**
 * A BaseActivity with a view model: the model is made before initValues runs, its loading
 * requests show this screen's dialog, and it learns when the screen is in front.
 */
abstract class BaseVMActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB>() {
    lateinit var mViewModel: VM

    abstract fun viewModelClass(): Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        // initValues (called by super.onCreate) already uses mViewModel.
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        super.onCreate(savedInstanceState)
        mViewModel.mNetStatus.observe(this) {
            if (!it) TToast.showToastWarning(com.obrelor.resource.R.string.common_network_disable)
        }
        mViewModel.mLoading.observe(this) {
            if (it == null) hideDialog() else showMsgDialog(it.first ?: "", it.second)
        }
        mViewModel.onInitData()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        mViewModel.onPause()
    }
}
