package com.obrelor.base.utils

import android.graphics.Color
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.obrelor.router.network.R
import com.obrelor.router.network.net.util.FastClickListener

/**
 * 普通Dialog,配置两个按钮
 *
 * @param title 标题
 * @param content 内容描述
 * @param cancelStr 取消按钮文本
 * @param confirmStr 确认按钮文本
 * @param confirmClick 确认点击事件
 * @param cancelClick 取消点击事件，default = null
 * @param cancelAble 是否可以取消，default = true
 * @param isCenter 是否居中显示，default = false
 *
 */
fun buildNormalDialog(
    title: String,
    content: String,
    cancelStr: String,
    confirmStr: String,
    cancelAble: Boolean = true,
    isCenter: Boolean = false,
    confirmClick: () -> Unit,
    cancelClick: (() -> Unit)? = null
): CustomDialog {
    // Builds the dialog without showing it, so the caller must show it. cancelAble only sets
    // setCancelable, and both buttons dismiss either way. The mask is black at alpha 66 of 255,
    // about 26%.
    return CustomDialog.build()
        .setCancelable(cancelAble)
        .setAlign(CustomDialog.ALIGN.BOTTOM)
        .setMaskColor(Color.argb(66, 0, 0, 0))
        .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_normal_layout) {
            // The dialog here is nullable. When it is null, the button handlers skip dismiss but
            // still run their callbacks.
            override fun onBind(dialog: CustomDialog?, mViewHolder: View) {
                val titleView = mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                val contentView =
                    mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                val cancelButton = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                val confirmButton = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                titleView.text = title
                contentView.text = content
                // With isCenter, both gravity and textAlignment are set. When it is false, the
                // layout's own alignment is kept.
                if (isCenter) contentView.gravity = Gravity.CENTER_HORIZONTAL
                if (isCenter) contentView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                cancelButton.text = cancelStr
                confirmButton.text = confirmStr
                // cancelClick may be null, and then cancel only closes the dialog.
                cancelButton.setOnClickListener(object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        // Dismiss comes first, so the dialog is already closed even if the
                        // callback throws.
                        dialog?.dismiss()
                        cancelClick?.invoke()
                    }
                })
                confirmButton.setOnClickListener(object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        dialog?.dismiss()
                        confirmClick.invoke()
                    }
                })
            }

        })
}

/**
 * 带图标的单个按钮弹窗
 *
 * @param title 标题
 * @param content 内容描述
 * @param resId 图标id
 * @param confirmStr 确认按钮文本
 * @param confirmClick 确认点击事件
 * @param cancelAble 是否可以取消，default = true
 *
 */
fun buildImageSingleDialog(
    title: String,
    content: String,
    resId: Int,
    confirmStr: String,
    cancelAble: Boolean = true,
    confirmClick: (() -> Unit)? = null
): CustomDialog {
    // This single-button variant takes an optional confirmClick. When it is null, the button only
    // closes the dialog.
    return CustomDialog.build()
        .setCancelable(cancelAble)
        .setAlign(CustomDialog.ALIGN.BOTTOM)
        .setMaskColor(Color.argb(66, 0, 0, 0))
        .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_image_single_layout) {
            override fun onBind(dialog: CustomDialog?, mViewHolder: View) {
                val titleView = mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                val imageView = mViewHolder.findViewById<AppCompatImageView>(R.id.image_content)
                val contentView =
                    mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                val confirmButton = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                titleView.text = title
                contentView.text = content
                imageView.setImageResource(resId)
                confirmButton.text = confirmStr
                confirmButton.setOnClickListener(object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        dialog?.dismiss()
                        confirmClick?.invoke()
                    }
                })
            }

        })
}

/**
 * 带图标的两个按钮弹窗
 *
 * @param title 标题
 * @param content 内容描述
 * @param cancelStr 取消按钮文本
 * @param confirmStr 确认按钮文本
 * @param resId 图标id
 * @param confirmClick 确认点击事件
 * @param cancelClick 取消点击事件，default = null
 * @param cancelAble 是否可以取消，default = true
 * @param isCenter 是否居中显示，default = false
 *
 */
fun buildImageNormalDialog(
    title: String,
    content: String,
    cancelStr: String,
    confirmStr: String,
    resId: Int,
    cancelAble: Boolean = true,
    isCenter: Boolean = false,
    confirmClick: () -> Unit,
    cancelClick: (() -> Unit)? = null
): CustomDialog {
    // Same flow as buildNormalDialog, plus an image shown from resId.
    return CustomDialog.build()
        .setCancelable(cancelAble)
        .setAlign(CustomDialog.ALIGN.BOTTOM)
        .setMaskColor(Color.argb(66, 0, 0, 0))
        .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_image_normal_layout) {
            override fun onBind(dialog: CustomDialog?, mViewHolder: View) {
                val titleView = mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_title)
                val imageView = mViewHolder.findViewById<AppCompatImageView>(R.id.image_content)
                val contentView =
                    mViewHolder.findViewById<AppCompatTextView>(R.id.text_dialog_content)
                val cancelButton = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
                val confirmButton = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)
                titleView.text = title
                contentView.text = content
                // In this variant isCenter sets only gravity, not textAlignment.
                if (isCenter) contentView.gravity = Gravity.CENTER_HORIZONTAL
                cancelButton.text = cancelStr
                confirmButton.text = confirmStr
                imageView.setImageResource(resId)
                cancelButton.setOnClickListener(object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        // Dismiss comes before the callback here too, and a null cancelClick
                        // leaves cancel as a plain close.
                        dialog?.dismiss()
                        cancelClick?.invoke()
                    }
                })
                confirmButton.setOnClickListener(object : FastClickListener() {
                    override fun onFastClick(v: View) {
                        dialog?.dismiss()
                        confirmClick.invoke()
                    }
                })
            }

        })
}
