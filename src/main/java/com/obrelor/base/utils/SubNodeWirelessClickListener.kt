/*
 * Highlights the wireless row of a six-row work-mode picker and reports it as work mode 0, the
 * lowest of the values the sibling listeners send. A click recolours every row passed to the
 * constructor: wireless is shown in red with its marker image visible, and router, wired, wisp,
 * sub-node and mesh return to the default colours with their images hidden. After 200 ms the
 * posted block calls confirmClick and then closes the optional CustomDialog.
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
 * The constructor takes the same order as the sub-node, wisp and item listeners, with mContext in
 * second place after routerTitle. Each row is described by three views, title, content and image,
 * and confirmClick receives the chosen mode as an Int.
 */
class SubNodeWirelessClickListener(private val routerTitle: AppCompatTextView,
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
                                            private val dialog: CustomDialog?): FastClickListener() {


    // The router and mesh rows are always reset here, so a row highlighted earlier by any listener
    // loses its red state. Unchosen content text gets gray_99a2ad while unchosen titles get
    // black_192029, which keeps the title and content contrast the same on every row.
    override fun onFastClick(v: View) {
        routerTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        routerContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageRouter.visibility = View.INVISIBLE
        wirelessTitle.setTextColor(mContext.resources.getColor(R.color.red_ff6905))
        wirelessContent.setTextColor(mContext.resources.getColor(R.color.red_ff6905))
        imageWireless.visibility = View.VISIBLE
        wiredTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        wiredContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageWired.visibility = View.INVISIBLE
        wispTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        wispContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageWisp.visibility = View.INVISIBLE
        subNodeTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        subNodeContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageSubNode.visibility = View.INVISIBLE
        meshTitle.setTextColor(mContext.resources.getColor(R.color.black_192029))
        meshContent.setTextColor(mContext.resources.getColor(R.color.gray_99a2ad))
        imageMesh.visibility = View.INVISIBLE
        // A fresh Handler on the main looper is created per click, so two quick clicks that get
        // past FastClickListener would queue two callbacks. The order inside the block reports the
        // mode to the caller before the dialog goes away.
        Handler(Looper.getMainLooper()).postDelayed({
            confirmClick(0)
            dialog?.dismiss()
        }, 200)
    }


}
