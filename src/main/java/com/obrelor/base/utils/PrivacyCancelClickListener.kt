/*
 * Dismisses the dialog when present, then runs the optional cancel callback; either null is simply
 * skipped.
 */
package com.obrelor.base.utils

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener

class PrivacyCancelClickListener(
    private val dialog: CustomDialog?,
    private val cancelClick: (() -> Unit)?
) : FastClickListener() {

    override fun onFastClick(v: View) {
        dialog?.dismiss()
        cancelClick?.invoke()
    }
}
