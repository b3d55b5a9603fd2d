/*
 * Pairs a list of device bindings with an operation code; operateType is a plain String, so
 * nothing limits it to the add and del constants.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class WirelessAccessBindDataSet(
    var operateType: String,
    var bindList: List<WirelessAccessBindData>
): Serializable {

    companion object {
        const val OPERATION_ADD = "add"
        const val OPERATION_DEL = "del"
    }

}
