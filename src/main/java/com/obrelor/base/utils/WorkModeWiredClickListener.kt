/*
 * Handles the wired option of a two-row work-mode picker that offers only wireless and wired. A
 * click shows wired in red with its image visible, resets wireless to the default colours with a
 * hidden image, and after 200 ms on the main thread passes 1 to confirmClick and closes the dialog
 * if one was given. It sends the same mode value as SubNodeWiredClickListener.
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
 * mContext is the second argument, after wirelessTitle and before wirelessContent.
 */
class WorkModeWiredClickListener(private val wirelessTitle: AppCompatTextView,
                                 private val mContext: Context,
                                 private val wirelessContent: AppCompatTextView,
                                 private val imageWireless: AppCompatImageView,
                                 private val wiredTitle: AppCompatTextView,
                                 private val wiredContent: AppCompatTextView,
                                 private val imageWired: AppCompatImageView,
                                 private val confirmClick: (workMode: Int) -> Unit,
                                 private val dialog: CustomDialog?):FastClickListener() {
    override fun onFastClick(v: View) {
        wirelessTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        wirelessContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageWireless.visibility = View.INVISIBLE
        wiredTitle.setTextColor(mContext.resources.getColor(R.color.red_ff6905))
        wiredContent.setTextColor(mContext.resources.getColor(R.color.red_ff6905))
        imageWired.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({
            confirmClick(1)
            dialog?.dismiss()
        }, 200)
    }
}
