// Stand-in for StateLayout (com.github.liangjingkanji:StateLayout, served by no registry here).
// A frame whose children are the content; showEmpty/showError/showLoading hide them and show the layout of
// that state (set with setEmptyLayout/..., else StateConfig, else the app's layout_empty/layout_error/
// layout_loading), running the state's onEmpty/onError/onLoading block on it; showContent shows them again.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

enum class Status { LOADING, EMPTY, ERROR, CONTENT }

/** Layouts used by every StateLayout that sets none of its own. */
object StateConfig {
    @LayoutRes var emptyLayout: Int = View.NO_ID
    @LayoutRes var errorLayout: Int = View.NO_ID
    @LayoutRes var loadingLayout: Int = View.NO_ID
}

open class StateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentViews = mutableListOf<View>()
    private val stateViews = mutableMapOf<Status, View>()
    private val layouts = mutableMapOf<Status, Int>()
    private val blocks = mutableMapOf<Status, View.(Any?) -> Unit>()

    var status = Status.CONTENT
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) contentViews.add(getChildAt(i))
    }

    fun setEmptyLayout(@LayoutRes layout: Int) = setLayout(Status.EMPTY, layout)
    fun setErrorLayout(@LayoutRes layout: Int) = setLayout(Status.ERROR, layout)
    fun setLoadingLayout(@LayoutRes layout: Int) = setLayout(Status.LOADING, layout)

    private fun setLayout(status: Status, layout: Int) {
        if (layouts[status] == layout) return
        layouts[status] = layout
        stateViews.remove(status)?.let { removeView(it) }
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit) = apply { blocks[Status.EMPTY] = block }
    fun onError(block: View.(tag: Any?) -> Unit) = apply { blocks[Status.ERROR] = block }
    fun onLoading(block: View.(tag: Any?) -> Unit) = apply { blocks[Status.LOADING] = block }

    open fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)
    open fun showError(tag: Any? = null) = show(Status.ERROR, tag)
    open fun showLoading(tag: Any? = null) = show(Status.LOADING, tag)
    open fun showContent(tag: Any? = null) = show(Status.CONTENT, tag)

    private fun layoutOf(status: Status): Int {
        layouts[status]?.let { if (it != View.NO_ID) return it }
        val configured = when (status) {
            Status.EMPTY -> StateConfig.emptyLayout
            Status.ERROR -> StateConfig.errorLayout
            Status.LOADING -> StateConfig.loadingLayout
            Status.CONTENT -> View.NO_ID
        }
        if (configured != View.NO_ID) return configured
        val name = "layout_" + status.name.lowercase()
        return resources.getIdentifier(name, "layout", context.packageName)
    }

    protected fun show(status: Status, tag: Any?) {
        this.status = status
        // If no layout is found for the state (getIdentifier gives 0), this stub inflates nothing.
        // The content is still hidden, so the state shows no view at all. StateLayout instead
        // throws Resources.NotFoundException when a state has no layout.
        val stateView = if (status == Status.CONTENT) null else stateViews[status] ?: layoutOf(status).takeIf { it != 0 }?.let {
            LayoutInflater.from(context).inflate(it, this, false).also { view ->
                addView(view)
                stateViews[status] = view
            }
        }
        contentViews.forEach { it.visibility = if (status == Status.CONTENT) View.VISIBLE else View.GONE }
        stateViews.forEach { (s, v) -> v.visibility = if (s == status) View.VISIBLE else View.GONE }
        if (stateView != null) blocks[status]?.invoke(stateView, tag)
    }
}
