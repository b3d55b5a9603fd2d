package com.obrelor.base.utils

import android.view.View

internal class SingleNewContentClickListener(private val contentClick: (() -> Unit)?) :
    View.OnClickListener {
    /**
     * A click on the content text runs the callback.
     */
    override fun onClick(v: View) {
        contentClick?.invoke()
    }
}
