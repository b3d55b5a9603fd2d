/*
 * Singleton that inflates one of three toast layouts and puts the message into its
 * android.R.id.message text view. It shows the result as a short custom-view Toast on the
 * application context. The string-resource overloads resolve the text first, and calls made from
 * other threads repost themselves to the main looper. Only the latest toast is kept, and it is
 * cancelled before the next one is shown.
 */
package com.obrelor.base.widget

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.obrelor.base.R
import com.blankj.utilcode.util.Utils

/**
 * The app's toasts: a short message with a warning, success or error mark. Callable from any
 * thread; blank messages show nothing.
 */
object TToast {
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Read and written only inside show, after the looper check, so it is touched only on the main
     * thread.
     */
    private var mToast: Toast? = null

    @JvmStatic
    fun showToastWarning(@StringRes resId: Int) = showToastWarning(Utils.getApp().getString(resId))

    @JvmStatic
    fun showToastWarning(msg: CharSequence?) = show(R.layout.layout_toast_warning, msg)

    @JvmStatic
    fun showToastSuccess(@StringRes resId: Int) = showToastSuccess(Utils.getApp().getString(resId))

    @JvmStatic
    fun showToastSuccess(msg: CharSequence?) = show(R.layout.layout_toast_success, msg)

    @JvmStatic
    fun showToastError(@StringRes resId: Int) = showToastError(Utils.getApp().getString(resId))

    @JvmStatic
    fun showToastError(msg: CharSequence?) = show(R.layout.layout_toast_error, msg)

    private fun show(layout: Int, msg: CharSequence?) {
        if (msg.isNullOrBlank()) return
        // Reposting keeps every Toast and view call on the main thread; the blank check has
        // already run by this point.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post { show(layout, msg) }
            return
        }
        val app = Utils.getApp()
        val view = LayoutInflater.from(app).inflate(layout, null)
        // Each toast layout needs a TextView with id android.R.id.message, or this line throws.
        view.findViewById<TextView>(android.R.id.message).text = msg
        // A new toast replaces the one still showing.
        mToast?.cancel()
        mToast = Toast(app).apply {
            duration = Toast.LENGTH_SHORT
            @Suppress("DEPRECATION")
            setView(view)
            show()
        }
    }
}
