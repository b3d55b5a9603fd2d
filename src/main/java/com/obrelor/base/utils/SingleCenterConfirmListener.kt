/*
 * Confirm-button handler for a single centered-button dialog: dismisses the dialog if present,
 * then runs the optional callback.
 */
package com.obrelor.base.utils

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener

internal class SingleCenterConfirmListener(
    private val dialog: CustomDialog?,
    private val confirmClick: (() -> Unit)?
) : FastClickListener() {
    override fun onFastClick(v: View) {
        dialog?.dismiss()
        confirmClick?.invoke()
    }
}
