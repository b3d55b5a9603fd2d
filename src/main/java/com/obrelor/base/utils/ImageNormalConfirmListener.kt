/*
 * Confirm-button handler for an image dialog: dismisses the dialog if present, then always runs
 * the required confirm callback.
 */
package com.obrelor.base.utils

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener

internal class ImageNormalConfirmListener(
    private val dialog: CustomDialog?,
    private val confirmClick: () -> Unit
) : FastClickListener() {
    override fun onFastClick(v: View) {
        dialog?.dismiss()
        confirmClick.invoke()
    }
}
