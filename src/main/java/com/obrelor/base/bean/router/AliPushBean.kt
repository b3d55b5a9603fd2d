package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * A push message as the app handles it: its title and summary, its extra fields, and whether it
 * came as a system notification or asks for the share invitation dialog.
 */
data class AliPushBean(
    var title: String = "",
    var summary: String = "",
    var isSystemPush: Boolean = false,
    var isShowInviteDialog: Boolean = false,
) : Serializable {
    var extraMap: ExtraMap? = null
}
