package com.obrelor.base.utils

internal class SingleNewContentClickListener(private val contentClick: (() -> Unit)?) :
    SpannableText.ITextListener {
    /**
     * Every clickable span of the content runs the same callback.
     */
    override fun onClickText(position: Int) {
        contentClick?.invoke()
    }
}
