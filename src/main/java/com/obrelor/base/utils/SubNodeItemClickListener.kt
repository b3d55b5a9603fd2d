/*
 * Highlights the sub-node row of a six-row work-mode picker inside a CustomDialog and reports the
 * choice. On a click, onFastClick repaints all six rows it was given, the sub-node row in red with
 * its image shown and the other five in the default colours with their images hidden. About 200 ms
 * later it passes 3 to confirmClick and closes the dialog. The listener keeps no state beyond the
 * views and callback handed to its constructor.
 */
package com.obrelor.base.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener
import com.obrelor.resource.R

/**
 * All arguments are positional, and mContext sits second, between routerTitle and routerContent.
 * Callers must keep this order, because swapping two views of the same type still compiles but
 * repaints the wrong row.
 */
class SubNodeItemClickListener(private val routerTitle: AppCompatTextView,
                               private val mContext: Context,
                               private val routerContent: AppCompatTextView,
                               private val imageRouter: AppCompatImageView,
                               private val wirelessTitle: AppCompatTextView,
                               private val wirelessContent: AppCompatTextView,
                               private val imageWireless: AppCompatImageView,
                               private val wiredTitle: AppCompatTextView,
                               private val wiredContent: AppCompatTextView,
                               private val imageWired: AppCompatImageView,
                               private val wispTitle: AppCompatTextView,
                               private val wispContent: AppCompatTextView,
                               private val imageWisp: AppCompatImageView,
                               private val subNodeTitle: AppCompatTextView,
                               private val subNodeContent: AppCompatTextView,
                               private val imageSubNode: AppCompatImageView,
                               private val meshTitle: AppCompatTextView,
                               private val meshContent: AppCompatTextView,
                               private val imageMesh: AppCompatImageView,
                              private val confirmClick: (workMode: Int) -> Unit,
                              private val dialog: CustomDialog?):FastClickListener() {

    // Every row is reset explicitly, not just the one highlighted before, so the result never
    // depends on the previous selection. INVISIBLE hides the other images while keeping their
    // layout space, so the rows do not shift.
    override fun onFastClick(v: View) {
        routerTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        routerContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageRouter.visibility = View.INVISIBLE
        wirelessTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        wirelessContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageWireless.visibility = View.INVISIBLE
        wiredTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        wiredContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageWired.visibility = View.INVISIBLE
        wispTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        wispContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageWisp.visibility = View.INVISIBLE
        subNodeTitle.setTextColor(mContext.resources.getColor(R.color.red_ff6905))
        subNodeContent.setTextColor(mContext.resources.getColor(R.color.red_ff6905))
        imageSubNode.visibility = View.VISIBLE
        meshTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        meshContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageMesh.visibility = View.INVISIBLE

        // The delay runs on the main looper, so the callback and dismiss happen on the UI thread
        // after the new highlight has been visible for about 200 ms. confirmClick runs before
        // dismiss, and when dialog is null only the callback happens.
        Handler(Looper.getMainLooper()).postDelayed({
            confirmClick(3)
            dialog?.dismiss()
        }, 200)
    }

}
