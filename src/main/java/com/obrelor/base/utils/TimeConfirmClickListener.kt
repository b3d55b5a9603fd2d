package com.obrelor.base.utils

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener

internal class TimeConfirmClickListener(
    private val confirmClick: (String) -> Unit,
    private val timeStr: () -> String,
    private val dialog: CustomDialog?
) : FastClickListener() {
    /**
     * Closes the dialog and reports the time picked at the moment of the click.
     */
    override fun onFastClick(v: View) {
        dialog?.dismiss()
        confirmClick(timeStr())
    }
}
