/*
 * Confirms a reboot schedule: passes the current start time and, only when the date row is shown,
 * a day string built from dateChoice, then dismisses the dialog.
 */
package com.obrelor.base.utils

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R

class RebootConfirmClickListener(
    private val showDate: Boolean,
    private val confirmClick: (String, String) -> Unit,
    private val mStartTime: () -> String,
    private val dialog: CustomDialog?,
    private val dateChoice: List<Int>
) : FastClickListener() {

    override fun onFastClick(v: View) {
        if (showDate) {
            // At least one entry must equal 1; otherwise a warning appears and the dialog stays
            // open.
            if (!dateChoice.contains(1)) {
                TToast.showToastWarning(R.string.common_week_select_tip)
                return
            } else {
                val sb = StringBuffer()
                // Digits are joined with no separator, e.g. [1,0,1] becomes "101".
                dateChoice.forEach {
                    sb.append(it)
                }
                confirmClick(mStartTime(), sb.toString())
                dialog?.dismiss()
            }
            return
        } else {
            confirmClick(mStartTime(), "")
        }
        dialog?.dismiss()
    }
}
