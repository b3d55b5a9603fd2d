/*
 * Checks a duration rule before confirming it. At least one entry of choiceList must equal 1, and
 * the hour and minute pickers must give a total from 0 to 1440 minutes. The dialog is dismissed
 * only when confirmClick returns true, so the caller can keep it open by returning false.
 */
package com.obrelor.base.utils

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.FastClickListener
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R

internal class DurationRuleConfirmListener(
    private val choiceList: List<Int>,
    private val selectedHour: () -> Int,
    private val selectedMinute: () -> Int,
    private val confirmClick: (Int, String) -> Boolean,
    private val dialog: CustomDialog?
) : FastClickListener() {
    override fun onFastClick(v: View) {
        // An empty list leaves existSel false, so it gets the same warning toast as a list with no
        // 1.
        var existSel = false
        choiceList.let { list ->
            if (list.isEmpty()) return@let
            for (sel in list) {
                if (sel == 1) {
                    existSel = true
                    break
                }
            }
        }
        if (!existSel) {
            TToast.showToastWarning(R.string.common_week_select_tip)
            return
        }
        // The whole list is sent, zeros included: for example, [1,0,1] becomes "1,0,1".
        val weekStr = choiceList.joinToString(",")
        // For example, hour 1 and minute 30 give 90, while 24 and 0 give 1440, which is still
        // accepted.
        val duration = selectedHour() * 60 + selectedMinute()
        if (duration < 0 || duration > 24 * 60) {
            return
        }
        if (confirmClick(duration, weekStr)) {
            dialog?.dismiss()
        }
    }
}
