/*
 * Describes one function entry, which by default has no tip, no new label and is enabled.
 */
package com.obrelor.base.bean.router.mqtt

data class UsualFunction(
    var resId: Int,
    var funcName: String,
    var funcTip: String = "",
    var isNewLabel: Boolean = false,
    var enabled: Boolean = true
)
