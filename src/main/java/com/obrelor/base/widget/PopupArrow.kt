package com.obrelor.base.widget

import android.content.Context
import android.view.View
import razerdp.basepopup.BasePopupWindow
import com.obrelor.base.R

/**
 * A small bubble with an arrow, shown at a view, holding one action (delete in the message list).
 * A click on the bubble calls the listener and closes the bubble.
 */
class PopupArrow(context: Context) : BasePopupWindow(context) {

    interface BubbleClickListener {
        fun onBubbleClick(v: View)
    }

    private var clickListener: BubbleClickListener? = null

    init {
        setContentView(R.layout.pop_arrow_layout)
        contentView.findViewById<View>(R.id.tv_content).setOnClickListener {
            clickListener?.onBubbleClick(it)
            dismiss()
        }
    }

    fun setClickListener(listener: BubbleClickListener): PopupArrow {
        clickListener = listener
        return this
    }
}
