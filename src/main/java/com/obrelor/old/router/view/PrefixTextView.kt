/*
 * Shows a prefix in its own color in front of the text. The unprefixed text is kept in
 * originalText, and the last string this view displayed is kept in renderedText. When a setter
 * runs and the shown text differs from renderedText, that text came from outside, so it becomes
 * the new original before the prefix is added again.
 */
package com.obrelor.old.router.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import com.obrelor.old.router.R

class PrefixTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var prefix: String = ""
    private var prefixColor: Int = Color.BLACK
    private var originalText: String = ""
    private var renderedText: String = ""

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.PrefixTextView).apply {
                prefix = getString(R.styleable.PrefixTextView_prefix) ?: ""
                prefixColor = getColor(R.styleable.PrefixTextView_prefixColor, Color.BLACK)
                recycle()
            }
        }
        // The text set from XML at construction is captured as originalText.
        text?.let {
            originalText = it.toString()
            setText(formatText(originalText))
            renderedText = text?.toString() ?: ""
        }
    }

    private fun formatText(text: String): CharSequence {
        // Empty text or an empty prefix is shown unchanged, so empty text shows nothing even when
        // a prefix is set.
        return if (text.isNotEmpty() && prefix.isNotEmpty()){
            createColoredPrefixText(text)
        }else{
            text
        }
    }

    private fun createColoredPrefixText(text: String): SpannableString {
        val fullText = prefix + text
        return SpannableString(fullText).apply {
            setSpan(
                ForegroundColorSpan(prefixColor),
                0,
                prefix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun setPrefix(newPrefix: String) {
        prefix = newPrefix
        updateText()
    }

    fun setPrefixColor(color: Int) {
        prefixColor = color
        updateText()
    }

    fun setPrefixColorResource(@ColorRes colorRes: Int) {
        prefixColor = context.getColor(colorRes)
        updateText()
    }

    /**
     * For prefix "* " and text "Name", the view shows "* Name". After an outside setText("Age"),
     * the next setter sees that "Age" differs from "* Name", adopts it as originalText and shows
     * "* Age". Text set from outside stays unprefixed until a setter runs.
     */
    private fun updateText() {
        val current = text?.toString() ?: ""
        if (current != renderedText) {
            originalText = current
        }
        setText(formatText(originalText))
        renderedText = text?.toString() ?: ""
    }

    fun getOriginalText(): String = originalText

    fun getPrefix(): String = prefix

    fun getPrefixColor(): Int = prefixColor
}
