/*
 * Confirm-button handler for a single-button HTML dialog: dismisses the dialog if present, then
 * runs the optional confirm callback.
 */
package com.obrelor.base.utils

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener

/**
 * 单按钮 HTML 弹窗的确认按钮事件
 */
internal class SingleHtmlConfirmListener(
    private val dialog: CustomDialog?,
    private val confirmClick: (() -> Unit)?
) : FastClickListener() {
    override fun onFastClick(v: View) {
        dialog?.dismiss()
        confirmClick?.invoke()
    }
}
