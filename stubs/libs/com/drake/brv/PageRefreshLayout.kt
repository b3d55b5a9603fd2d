// Stand-in for BRV's PageRefreshLayout: a StateLayout (empty/error/loading/content) that also refreshes on
// a pull down at the top of its content and loads more on a pull up at the end, calling the listeners set
// with setOnRefreshListener/setOnLoadMoreListener until finishRefresh/finishLoadMore.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.drake.statelayout.StateLayout

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : StateLayout(context, attrs) {

    private var onRefresh: ((PageRefreshLayout) -> Unit)? = null
    private var onLoadMore: ((PageRefreshLayout) -> Unit)? = null
    private var enableRefresh = true
    private var enableLoadMore = false
    private var header: View? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f

    var isRefreshing = false
        private set
    var isLoading = false
        private set

    fun setOnRefreshListener(listener: (PageRefreshLayout) -> Unit) = apply { onRefresh = listener }
    fun setOnLoadMoreListener(listener: (PageRefreshLayout) -> Unit) = apply { onLoadMore = listener }
    fun setEnableRefresh(enabled: Boolean) = apply { enableRefresh = enabled }
    fun setEnableLoadMore(enabled: Boolean) = apply { enableLoadMore = enabled }

    /** A view shown at the top while refreshing. */
    fun setRefreshHeader(view: View) = apply {
        header?.let { removeView(it) }
        header = view
        view.visibility = if (isRefreshing) View.VISIBLE else View.GONE
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Starts a refresh as a pull would. */
    fun autoRefresh() {
        if (isRefreshing || !enableRefresh) return
        isRefreshing = true
        header?.visibility = View.VISIBLE
        onRefresh?.invoke(this)
    }

    @JvmOverloads
    fun finishRefresh(delay: Int = 0) = apply {
        postDelayed({
            isRefreshing = false
            header?.visibility = View.GONE
        }, delay.toLong())
    }

    @JvmOverloads
    fun finishLoadMore(delay: Int = 0) = apply { postDelayed({ isLoading = false }, delay.toLong()) }

    /** Shows the error state; with refresh it first ends a running refresh. */
    fun showError(tag: Any? = null, refresh: Boolean = false) {
        if (refresh) finishRefresh()
        super.showError(tag)
    }


    private fun content(): View? = (0 until childCount).map { getChildAt(it) }
        .firstOrNull { it.visibility == View.VISIBLE && it !== header }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                val target = content()
                if (dy > touchSlop * 3 && enableRefresh && !isRefreshing && target?.canScrollVertically(-1) != true) {
                    autoRefresh()
                    return true
                }
                if (-dy > touchSlop * 3 && enableLoadMore && !isLoading && target?.canScrollVertically(1) != true) {
                    isLoading = true
                    onLoadMore?.invoke(this)
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
