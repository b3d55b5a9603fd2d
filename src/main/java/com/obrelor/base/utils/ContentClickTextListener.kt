/*
 * Adapts a SpannableText click to a plain action and ignores which span position was clicked.
 */
package com.obrelor.base.utils

/**
 * 内容点击文本的监听
 */
internal class ContentClickTextListener(private val contentClick: (() -> Unit)?) :
    SpannableText.ITextListener {
    override fun onClickText(position: Int) {
        contentClick?.invoke()
    }

}
