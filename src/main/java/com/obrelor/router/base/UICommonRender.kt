/*
 * Holds a view binding, view model and activity for subclasses to render with, and cleans up when
 * the given lifecycle is destroyed. Construction registers it as a lifecycle observer, and
 * onDestroy clears the weak activity reference and then unregisters it.
 */
package com.obrelor.router.base

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.obrelor.base.base.BaseViewModel
import java.lang.ref.WeakReference

open class UICommonRender<T : ViewBinding,M : BaseViewModel, C : Activity>(
    protected val mBinding: T,
    protected val viewModel : M,
    protected val lifecycle: Lifecycle,
    protected val context: C
) : UiRender , DefaultLifecycleObserver {

    private val contextRef: WeakReference<C>

    init {
        contextRef = WeakReference<C>(context)
        lifecycle.addObserver(this)
    }

    /**
     * Returns null once onDestroy has cleared the reference.
     */
    override fun context(): C? {
        return contextRef.get()
    }

    override fun init(intent: Intent) {
    }

    override fun bindView() {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        contextRef.clear()
        lifecycle.removeObserver(this)
    }
}
