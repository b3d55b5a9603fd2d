/*
 * Gives each fragment a view model of the class its subclass names, created before the base
 * fragment's view setup runs. Resume and pause are forwarded to that model. Once the view exists,
 * the fragment watches the model's network status and shows a warning toast 100 ms after it turns
 * false.
 */
package com.obrelor.base.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R

abstract class BaseVMFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB>() {
    /**
     * Assigned in onViewCreated, so reading it before then throws, since it is lateinit.
     */
    protected lateinit var mViewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ViewModel需在父类onViewCreated之前创建
        initViewModel()
        super.onViewCreated(view, savedInstanceState)
        subscribe()
    }

    private fun subscribe() {
        mViewModel.mNetStatus.observe(viewLifecycleOwner) {
            if (!it) {
                mBinding?.root?.postDelayed({
                    TToast.showToastWarning(com.obrelor.resource.R.string.common_network_disable)
                }, 100)
            }
        }
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(viewModelClass())
    }

    /**
     * The provider is scoped to this fragment and keyed by this class, so one fragment gets one
     * instance.
     */
    abstract fun viewModelClass(): Class<VM>

    override fun onResume() {
        super.onResume()
        mViewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        mViewModel.onPause()
    }
}
