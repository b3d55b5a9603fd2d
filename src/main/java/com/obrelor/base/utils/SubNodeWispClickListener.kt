/*
 * Highlights the wisp row of the six-row work-mode picker and reports it as work mode 2.
 * onFastClick sets the wisp title and content to red and shows its image, resets router, wireless,
 * wired, sub-node and mesh to the default colours with hidden images, and then posts a 200 ms
 * delayed call. That call hands 2 to confirmClick and dismisses the dialog if one was supplied.
 * Each click repaints all rows, so the state shown depends only on the last click.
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
 * The parameters follow the same six-row order as SubNodeItemClickListener and
 * SubNodeWirelessClickListener, so the same argument list can be reused with only the class name
 * changed.
 */
class SubNodeWispClickListener(private val routerTitle: AppCompatTextView,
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
    // Colours come from mContext's resources on each call, so whatever theme or configuration
    // applies at click time decides the exact shades.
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
        wispTitle.setTextColor(mContext.resources.getColor(R.color.red_ff6905))
        wispContent.setTextColor(mContext.resources.getColor(R.color.red_ff6905))
        imageWisp.visibility = View.VISIBLE
        subNodeTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        subNodeContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageSubNode.visibility = View.INVISIBLE
        meshTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        meshContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageMesh.visibility = View.INVISIBLE

        // The 200 ms pause gives the user time to see wisp turn red. confirmClick(2) then runs on
        // the main thread, and the dialog closes only afterwards, so the callback can still use
        // the dialog's views.
        Handler(Looper.getMainLooper()).postDelayed({
            confirmClick(2)
            dialog?.dismiss()
        }, 200)
    }
}
