package com.obrelor.base.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base of the pages: inflates the binding named by the first type argument (mBinding, null once
 * the view is gone) and calls lazyInit the first time the page comes to the front.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    var mBinding: VB? = null
        protected set

    private var isLoaded = false

    // Registered in a field initializer: launchers must be registered before the page is created.
    private val launcherActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            launchActivityResult(result.resultCode, result.data)
        }

    /**
     * Sets the page up; runs once, the first time the page is resumed and not hidden.
     */
    abstract fun lazyInit()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The first type argument of the direct superclass is the binding class, as in BaseActivity.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val vbClass = type.actualTypeArguments[0] as Class<*>
            val method = vbClass.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            mBinding = method.invoke(null, inflater, container, false) as VB
        }
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            isLoaded = true
            lazyInit()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !isLoaded && isResumed) {
            isLoaded = true
            lazyInit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view (back from the back stack) sets the page up again.
        isLoaded = false
        mBinding = null
    }

    protected open fun launchActivityResult(code: Int, data: Intent?) {
    }

    /**
     * 简单的跳转Activity
     */
    protected fun toNextActivity(activity: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(requireContext(), activity)
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
    }

    /**
     * 跳转Activity，结果回到launchActivityResult
     */
    protected fun toNextActivityForResult(activity: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(requireContext(), activity)
        bundle?.let { intent.putExtras(it) }
        launcherActivity.launch(intent)
    }
}
