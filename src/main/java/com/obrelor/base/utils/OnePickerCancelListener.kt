/*
 * Cancel-button handler for a picker dialog: dismisses the dialog if present, then runs the
 * optional cancel callback.
 */
package com.obrelor.base.utils

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener

internal class OnePickerCancelListener(
    private val dialog: CustomDialog?,
    private val cancelClick: (() -> Unit)?
) : FastClickListener() {
    override fun onFastClick(v: View) {
        dialog?.dismiss()
        cancelClick?.invoke()
    }
}
