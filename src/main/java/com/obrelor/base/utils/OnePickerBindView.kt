/*
 * Binds a one-column wheel picker dialog: it fills the title, loads the options into the wheel,
 * and tracks which index the user lands on. Cancel is handled by OnePickerCancelListener with the
 * dialog and the optional callback. Confirm runs through FastClickListener's onFastClick,
 * optionally dismisses, and then reports the tracked index to confirmClick.
 */
package com.obrelor.base.utils

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.obrelor.base.R
import com.obrelor.base.base.FastClickListener

class OnePickerBindView(
    private val title: String?,
    private val choiceList: List<String>,
    private val choicePosition: Int,
    private val cancelClick: (() -> Unit)?,
    private val clickConfirmDismiss: Boolean,
    private val confirmClick: (Int) -> Unit,
    layoutId: Int
) : OnBindView<CustomDialog>(layoutId) {

    /**
     * Looks up four views by id, so the bound layout must contain text_header, wheel_option,
     * btn_cancel and btn_confirm, or the later calls on them fail.
     */
    override fun onBind(dialog: CustomDialog?, mViewHolder: View) {
        val tvTitle = mViewHolder.findViewById<AppCompatTextView>(R.id.text_header)
        val wlSelect = mViewHolder.findViewById<OptionWheelLayout>(R.id.wheel_option)
        val btnCancel = mViewHolder.findViewById<AppCompatButton>(R.id.btn_cancel)
        val btnConfirm = mViewHolder.findViewById<AppCompatButton>(R.id.btn_confirm)

        tvTitle.text = title
        wlSelect.apply {
            setData(choiceList)
            setDefaultPosition(choicePosition)
        }
        // Holds the index the wheel shows first (the preselected one when it is in range), then the
        // last index reported by the wheel's selection listener, and confirm passes this value on.
        var selectPos = wlSelect.wheelView.currentPosition
        wlSelect.setOnOptionSelectedListener { position, item ->
            selectPos = position
        }

        btnCancel.setOnClickListener(OnePickerCancelListener(dialog, cancelClick))

        btnConfirm.setOnClickListener(object : FastClickListener() {
            override fun onFastClick(v: View) {
                // Dismissal comes before the callback; with clickConfirmDismiss false the dialog
                // stays open after confirm, and the caller must close it.
                if (clickConfirmDismiss)
                    dialog?.dismiss()
                confirmClick(selectPos)
            }
        })
    }
}
