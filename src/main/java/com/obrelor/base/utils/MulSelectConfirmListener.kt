/*
 * Confirm-button handler for a multi-select dialog: dismisses the dialog, then reads the current
 * position from selectPos at click time and passes it to confirmClick.
 */
package com.obrelor.base.utils

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener

/**
 * 底部多选按钮的确认按钮事件
 */
internal class MulSelectConfirmListener(
    private val dialog: CustomDialog?,
    private val confirmClick: (pos: Int) -> Unit,
    private val selectPos: () -> Int
) : FastClickListener() {
    override fun onFastClick(v: View) {
        dialog?.dismiss()
        confirmClick(selectPos())
    }
}
