package com.obrelor.base.utils

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener

internal class ChoiceFeedbackCancelClickListener(
    private val dialog: CustomDialog?,
    private val cancelClick: (() -> Unit)?
) : FastClickListener() {
    /**
     * Closes the dialog before the optional callback runs; either may be null.
     */
    override fun onFastClick(v: View) {
        dialog?.dismiss()
        cancelClick?.invoke()
    }
}
