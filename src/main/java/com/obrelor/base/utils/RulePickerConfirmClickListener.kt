/*
 * Confirms a time-range rule by passing "start-end", built from the two time suppliers, to the
 * callback. When weeks is non-empty, a comma-separated choiceList string goes with it. The dialog
 * is dismissed after the callback only if clickConfirmDismiss is true.
 */
package com.obrelor.base.utils

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R

class RulePickerConfirmClickListener(
    private val weeks: List<String>?,
    private val confirmClick: (String, String) -> Unit,
    private val mStartTime: () -> String,
    private val mEndTime: () -> String,
    private val clickConfirmDismiss: Boolean,
    private val dialog: CustomDialog?,
    private val choiceList: List<Int>,
) : FastClickListener() {

    override fun onFastClick(v: View) {
        if (!weeks.isNullOrEmpty()) {
            // At least one entry must be 1; otherwise it warns and returns without calling back.
            if (!choiceList.contains(1)) {
                TToast.showToastWarning(R.string.common_week_select_tip)
                return
            } else {
                val sb = StringBuffer()
                choiceList.forEach {
                    sb.append("$it,")
                }
                // Drops the trailing comma: [1,0,1] yields "1,0,1," and then "1,0,1". Here the
                // list holds a 1, so the buffer is never empty.
                sb.delete(sb.length - 1, sb.length)
                confirmClick("${mStartTime()}-${mEndTime()}", sb.toString())
                if (clickConfirmDismiss)
                    dialog?.dismiss()
            }
            return
        } else {
            // Without weeks, the second argument is empty and choiceList is ignored.
            confirmClick("${mStartTime()}-${mEndTime()}", "")
            if (clickConfirmDismiss)
                dialog?.dismiss()
        }
    }
}
