/*
 * Runs messages on the main looper and hands each one, with its target, to the callback. Once the
 * weakly held target is gone, all pending work is cleared instead.
 */
package com.obrelor.base.base

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.lang.ref.WeakReference

class WeakHandler<T: Any> (outer: T, val callback: Callback<T>?): Handler(Looper.getMainLooper()) {
    private val weakRef = WeakReference(outer)
    interface Callback<T> {
        fun onHandle(target: T, msg: Message)
    }

    override fun handleMessage(msg: Message) {
        val t = weakRef.get()
        if (t == null) {
            removeCallbacksAndMessages(null)
            return
        }
        callback?.onHandle(t, msg)
    }
}
