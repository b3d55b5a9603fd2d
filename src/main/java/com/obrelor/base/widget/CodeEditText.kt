/*
 * Intercepts the context-menu paste of this box when a listener is registered: it reads the first
 * clipboard item as text and hands that text and its length to the listener instead of inserting
 * it. Without a listener, every menu action, paste included, takes the stock AppCompatEditText
 * path.
 */
package com.obrelor.base.widget

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * One box of a verification-code field. A paste is offered to the listener first with the
 * clipboard text; when the listener returns true the box does nothing more.
 */
class CodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var mPasteListener: TextPasteListener? = null

    fun setPasteListener(listener: TextPasteListener?) {
        mPasteListener = listener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Both paste variants are caught here; other menu ids, such as cut or copy, always fall
        // through to the superclass.
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            val listener = mPasteListener
            if (listener != null) {
                val content = clipboardText()
                // A missing clipboard or an empty clip gives null content and length 0; a clip
                // holding "A1B2" gives length 4.
                listener.onTextValue(content?.length ?: 0, content)
                return true
            }
        }
        return super.onTextContextMenuItem(id)
    }

    private fun clipboardText(): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = clipboard.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        // Only the first clip item is read; coerceToText renders it as text, so a non-text item
        // can still yield a string.
        return clip.getItemAt(0).coerceToText(context)?.toString()
    }

    interface TextPasteListener {
        fun onTextValue(length: Int, content: String?): Boolean
    }
}
