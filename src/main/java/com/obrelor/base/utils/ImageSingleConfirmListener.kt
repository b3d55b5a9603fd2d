/*
 * Confirm-button handler for a single-button image dialog: dismisses the dialog if present, then
 * runs the optional callback.
 */
package com.obrelor.base.utils

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener

internal class ImageSingleConfirmListener(
    private val dialog: CustomDialog?,
    private val confirmClick: (() -> Unit)?
) : FastClickListener() {
    override fun onFastClick(v: View) {
        dialog?.dismiss()
        confirmClick?.invoke()
    }
}
