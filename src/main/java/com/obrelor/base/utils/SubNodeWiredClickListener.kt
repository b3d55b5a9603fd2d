/*
 * Highlights the wired row of a six-row work-mode picker in a CustomDialog and reports it as work
 * mode 1. onFastClick first repaints the rows: wired gets red title and content with its image
 * visible, and wireless, wisp, sub-node, router and mesh are reset to the default title and
 * content colours with hidden images. Then it schedules a 200 ms delayed step on the main thread
 * that calls confirmClick and dismisses the dialog.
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
 * The parameter order differs from the other sub-node listeners here: wirelessTitle comes first,
 * mContext second, and the router views follow the sub-node views. Positional calls copied from a
 * sibling class would therefore bind the wrong views without any compile error.
 */
class SubNodeWiredClickListener(private val wirelessTitle: AppCompatTextView,
                                     private val mContext: Context,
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
                                    private val routerTitle: AppCompatTextView,
                                    private val routerContent: AppCompatTextView,
                                    private val imageRouter: AppCompatImageView,
                                    private val meshTitle: AppCompatTextView,
                                    private val meshContent: AppCompatTextView,
                                    private val imageMesh: AppCompatImageView,
                                        private val confirmClick: (workMode: Int) -> Unit,
                                        private val dialog: CustomDialog?):
                                            FastClickListener() {
    // Example: if wireless was highlighted and the user taps wired, wireless is reset like every
    // other unchosen row, wired turns red, and 1 reaches confirmClick after the delay. Re-tapping
    // wired repaints the same state and reports 1 again.
    override fun onFastClick(v: View) {
        wirelessTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        wirelessContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageWireless.visibility = View.INVISIBLE
        wiredTitle.setTextColor(mContext.resources.getColor(R.color.red_ff6905))
        wiredContent.setTextColor(mContext.resources.getColor(R.color.red_ff6905))
        imageWired.visibility = View.VISIBLE
        wispTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        wispContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageWisp.visibility = View.INVISIBLE
        subNodeTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        subNodeContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageSubNode.visibility = View.INVISIBLE
        routerTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        routerContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageRouter.visibility = View.INVISIBLE
        meshTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        meshContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageMesh.visibility = View.INVISIBLE

        // Delaying the callback keeps the red highlight on screen briefly before the dialog
        // closes. If the dialog is dismissed by other means first, the posted block still runs,
        // and dialog?.dismiss() skips only a null dialog.
        Handler(Looper.getMainLooper()).postDelayed({
            confirmClick(1)
            dialog?.dismiss()
        }, 200)
    }
}
