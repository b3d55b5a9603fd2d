/*
 * Handles a tap on the router option of the sub-node work-mode sheet. It marks router as chosen
 * and resets the wireless, wired, third-party wireless, sub-node and mesh options, then, after 200
 * ms on the main looper, reports code 4 and dismisses the dialog. The listener holds the same
 * eighteen views as the other option listeners and only changes colors and check visibility.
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
 * 显示子节点路由模式-路由器选项点击事件
 * */
class ShowWorkModeSubNodeRouterClickListener(
    private val routerTitle: AppCompatTextView,
    private val context: Context,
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
    private val confirmClick: ((index:Int) -> Unit),
    private val dialog: CustomDialog?
) : FastClickListener() {
    /**
     * Router is marked first with the highlight color on both texts and a visible check. Every
     * later option is then reset, so exactly one check is visible once this method returns.
     */
    override fun onFastClick(v: View) {
        routerTitle.setTextColor(context.resources.getColor(R.color.red_ff6905))
        routerContent.setTextColor(context.resources.getColor(R.color.red_ff6905))
        imageRouter.visibility = View.VISIBLE

        wirelessTitle.setTextColor(context.resources.getColor(R.color.black_192029))
        wirelessContent.setTextColor(context.resources.getColor(R.color.gray_99a2ad))
        imageWireless.visibility = View.INVISIBLE

        wiredTitle.setTextColor(context.resources.getColor(R.color.black_192029))
        wiredContent.setTextColor(context.resources.getColor(R.color.gray_99a2ad))
        imageWired.visibility = View.INVISIBLE

        wispTitle.setTextColor(context.resources.getColor(R.color.black_192029))
        wispContent.setTextColor(context.resources.getColor(R.color.gray_99a2ad))
        imageWisp.visibility = View.INVISIBLE

        subNodeTitle.setTextColor(context.resources.getColor(R.color.black_192029))
        subNodeContent.setTextColor(context.resources.getColor(R.color.gray_99a2ad))
        imageSubNode.visibility = View.INVISIBLE

        // Mesh is reset like the others even though it can only be visible on A33 devices. Hidden
        // views still accept the color change.
        meshTitle.setTextColor(context.resources.getColor(R.color.black_192029))
        meshContent.setTextColor(context.resources.getColor(R.color.gray_99a2ad))
        imageMesh.visibility = View.INVISIBLE

        // A new main-looper Handler is created per tap. After 200 ms, confirmClick(4) runs before
        // the dismiss, and a null dialog only skips the dismiss.
        val mHandler = Handler(Looper.getMainLooper())
        mHandler.postDelayed({
            confirmClick.invoke(4)
            dialog?.dismiss()
        },200)
    }
}
