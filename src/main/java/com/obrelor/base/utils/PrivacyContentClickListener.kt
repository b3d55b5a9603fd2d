package com.obrelor.base.utils

class PrivacyContentClickListener(private val contentClick: (Int) -> Unit) : SpannableText.ITextListener {
    /**
     * Reports which link of the privacy text was tapped (its index among the click targets).
     */
    override fun onClickText(position: Int) {
        contentClick(position)
    }
}
