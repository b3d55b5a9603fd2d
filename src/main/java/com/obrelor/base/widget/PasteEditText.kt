/*
 * Replaces the context-menu paste with a callback. When a callback is registered, the first
 * clipboard item is read as text and passed on, and the box itself inserts nothing. With no
 * callback, the stock AppCompatEditText handling applies.
 */
package com.obrelor.base.widget

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit box that hands a paste to its callback (with the clipboard text) instead of inserting it.
 */
class PasteEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var mCallback: OnPasteCallback? = null

    fun setOnPasteCallback(callback: OnPasteCallback?) {
        mCallback = callback
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            val callback = mCallback
            if (callback != null) {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clip = clipboard?.primaryClip
                // A missing clipboard, an empty clip, or an item that cannot be rendered as text
                // passes null to the callback.
                val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(context)?.toString() else null
                callback.onPaste(text)
                // Returning true marks the menu item as handled, so the superclass does not paste.
                return true
            }
        }
        return super.onTextContextMenuItem(id)
    }

    interface OnPasteCallback {
        fun onPaste(pastedText: String?)
    }
}
