/*
 * Marks cancel as selected and confirm as unselected. Then, after 180 ms via the cancel button's
 * postDelayed, it dismisses the dialog and runs the optional cancel callback, so the selected
 * state is visible briefly.
 */
package com.obrelor.base.utils

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener

class ScoreCancelClickListener(
    private val btnConfirm: AppCompatButton,
    private val btnCancel: AppCompatButton,
    private val dialog: CustomDialog?,
    private val cancelClick: (() -> Unit)?,
) : FastClickListener() {

    override fun onFastClick(v: View) {
        btnConfirm.isSelected = false
        btnCancel.isSelected = true
        btnCancel.postDelayed({
            dialog?.dismiss()
            cancelClick?.invoke()
        }, 180)
    }
}
