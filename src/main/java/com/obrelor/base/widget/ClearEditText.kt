/*
 * Keeps the end compound-drawable slot in step with focus and text. onTouchEvent reads that same
 * slot to decide whether an up event is a tap on the clear button or an ordinary tap on the field.
 */
package com.obrelor.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * Edit field with a clear button at its end: the button shows while the field has focus and
 * text, and a tap on it empties the field. A tap elsewhere on the field is reported to the edit
 * click listener.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Uses the end drawable set in the layout if there is one, else a system close icon. It is
     * kept so it can be taken out of the end slot and put back.
     */
    private val mClearDrawable: Drawable? =
        compoundDrawablesRelative[2] ?: ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)

    private var mEditClick: (() -> Unit)? = null

    init {
        // Drawables passed to setCompoundDrawablesRelative are drawn with the bounds they already
        // have, so the bounds are set once here.
        mClearDrawable?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        // Hidden at start, so a drawable from the layout only appears once focus and text allow
        // it.
        setClearIconVisible(false)
        setOnFocusChangeListener { _, hasFocus -> setClearIconVisible(hasFocus && !text.isNullOrEmpty()) }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Checks focus too, so text set from code while the field is unfocused does not
                // show the button.
                setClearIconVisible(hasFocus() && !s.isNullOrEmpty())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Read at event time: the slot is non-null only while the button is shown, so taps while
        // it is hidden take the normal path.
        val clear = compoundDrawablesRelative[2]
        if (clear != null && event.action == MotionEvent.ACTION_UP) {
            // The button sits at the end, which is the left edge in right-to-left layouts. For
            // example, with width 600 and totalPaddingEnd 80, a left-to-right tap counts when x >
            // 520.
            val touchable = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                event.x < totalPaddingEnd
            } else {
                event.x > width - totalPaddingEnd
            }
            if (touchable) {
                // Emptying the field fires the text watcher, which hides the button. Returning
                // true keeps this tap from reaching the edit click listener and the normal
                // handling.
                setText("")
                return true
            }
        }
        // Runs on every up event outside the button, before the field's normal touch handling.
        if (event.action == MotionEvent.ACTION_UP) mEditClick?.invoke()
        return super.onTouchEvent(event)
    }

    fun setEditClickListener(listener: () -> Unit) {
        mEditClick = listener
    }

    private fun setClearIconVisible(visible: Boolean) {
        val drawables = compoundDrawablesRelative
        // The start, top and bottom slots are passed back unchanged; only the end slot changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (visible) mClearDrawable else null, drawables[3])
    }
}
