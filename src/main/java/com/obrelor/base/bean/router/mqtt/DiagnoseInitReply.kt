/*
 * Lists supported check items (default null) and an optimize-items Int (default 0).
 */
package com.obrelor.base.bean.router.mqtt

data class DiagnoseInitReply(
    var support_check_items: MutableList<String>? = null,
    var support_optimize_items: Int = 0,
)
