/*
 * Selects confirm and deselects cancel, then 180 ms later via postDelayed dismisses the dialog and
 * calls confirmClick, letting the selected state show before closing.
 */
package com.obrelor.base.utils

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener

class ScoreConfirmClickListener(
    private val btnConfirm: AppCompatButton,
    private val btnCancel: AppCompatButton,
    private val dialog: CustomDialog?,
    private val confirmClick: () -> Unit
) : FastClickListener() {

    override fun onFastClick(v: View) {
        btnConfirm.isSelected = true
        btnCancel.isSelected = false
        btnConfirm.postDelayed({
            dialog?.dismiss()
            confirmClick()
        }, 180)
    }
}
