/*
 * Dismisses the dialog when present, then always runs the required confirm callback, in that
 * order.
 */
package com.obrelor.base.utils

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener

class PrivacyConfirmClickListener(
    private val dialog: CustomDialog?,
    private val confirmClick: () -> Unit
) : FastClickListener() {

    override fun onFastClick(v: View) {
        dialog?.dismiss()
        confirmClick()
    }
}
