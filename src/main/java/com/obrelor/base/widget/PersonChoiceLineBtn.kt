/*
 * Builds a horizontal row in code from two text views and lets callers update only the end-side
 * text. No method here sets the start-side view's text.
 */
package com.obrelor.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

/**
 * One choice row: a title on the start side and the chosen value on the end side.
 */
class PersonChoiceLineBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mTvLeft = AppCompatTextView(context)
    private val mTvRight = AppCompatTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // A width of 0 with weight 1 lets the start text take all the space the end text leaves,
        // which pushes the end text to the far edge.
        addView(mTvLeft, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(mTvRight, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTvRightText(text: CharSequence?) {
        mTvRight.text = text
    }

    fun setTvRightText(@StringRes resId: Int) {
        mTvRight.setText(resId)
    }
}
