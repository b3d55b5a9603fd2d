package com.obrelor.base.widget

import android.content.Context
import android.view.Gravity
import com.obrelor.resource.R
import razerdp.basepopup.BasePopupWindow

/**
 * Tip shown under the page title while a router managed through the cloud is still loading: the
 * link to it is encrypted. The screen dismisses it once its data is shown.
 */
class PopupSafeDialog(context: Context) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.popup_safe_tip)
        popupGravity = Gravity.BOTTOM
        setBackground(0)
        setOutSideDismiss(true)
    }
}
