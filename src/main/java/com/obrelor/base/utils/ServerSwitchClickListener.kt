/*
 * On click, closes the dialog and reads btn_switch from the given view holder. It stores the
 * toggle's checked state as the release flag through SPUtil only when it differs from isRelease,
 * so an unchanged choice writes nothing.
 */
package com.obrelor.base.utils

import android.view.View
import androidx.appcompat.widget.AppCompatToggleButton
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.R
import com.obrelor.base.base.FastClickListener
import com.obrelor.router.network.net.util.SPUtil

class ServerSwitchClickListener(
    private val dialog: CustomDialog?,
    private val mViewHolder: View,
    private val isRelease: Boolean
) : FastClickListener() {
    override fun onFastClick(v: View) {
        dialog?.dismiss()
        val btnSwitch = mViewHolder.findViewById<AppCompatToggleButton>(R.id.btn_switch)
        val checked = btnSwitch.isChecked
        if (isRelease != checked) {
            //与已有配置不同时
            SPUtil.get().setReleaseFlag(checked)
        }
    }

}
