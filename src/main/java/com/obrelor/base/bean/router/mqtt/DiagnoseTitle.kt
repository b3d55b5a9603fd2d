/*
 * Holds mutable display state for one diagnosis row, which starts with the result "-" and the
 * status "unchecked".
 */
package com.obrelor.base.bean.router.mqtt

class DiagnoseTitle(
        var mResId: Int,
        var title: String,
        var mResult: String = "-",
        var status: String = "unchecked",
        var isCloseIpv6: Boolean = false,
        var isIpV6: Boolean = false,
        var itemName: String = "") {
    var itemExpand = false
    /**
     * Starts empty, and each instance gets its own list, so rows never share sub-items.
     */
    var itemSublist: MutableList<DiagnoseSubItem> = ArrayList()

    var optimizeSelectable = false
    var optimizeSelected = false
}
