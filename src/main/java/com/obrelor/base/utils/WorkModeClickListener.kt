/*
 * Shows the wireless option as chosen by restyling two rows. The wired title and text revert to
 * black and gray and its image is hidden, while both wireless texts turn red and its image
 * appears. After 200 ms on the main looper it reports mode 0 to confirmClick and then closes the
 * dialog.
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

class WorkModeClickListener(
    private val wiredTitle: AppCompatTextView,
    private val mContext: Context,
    private val wiredContent: AppCompatTextView,
    private val imageWired: AppCompatImageView,
    private val wirelessTitle: AppCompatTextView,
    private val wirelessContent: AppCompatTextView,
    private val imageWireless: AppCompatImageView,
    private val confirmClick: (Int) -> Unit,
    private val dialog: CustomDialog?,
) : FastClickListener() {
    override fun onFastClick(v: View) {
        wiredTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        wiredContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageWired.visibility = View.INVISIBLE
        wirelessTitle.setTextColor(mContext.resources.getColor(R.color.red_ff6905))
        wirelessContent.setTextColor(mContext.resources.getColor(R.color.red_ff6905))
        imageWireless.visibility = View.VISIBLE
        // A new main-looper Handler is made on each click; the posted task holds the callback and
        // dialog until it runs, and nothing here removes it if the dialog closes earlier.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // The callback runs before dismiss, so it sees the dialog still open.
            confirmClick(0)
            dialog?.dismiss()
        }, 200)

    }

}
