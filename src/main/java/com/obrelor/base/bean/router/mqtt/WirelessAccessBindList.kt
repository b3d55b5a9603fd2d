/*
 * Wraps a list of device bindings in one serializable object, with no operation code.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

data class WirelessAccessBindList(
    var bindList: List<WirelessAccessBindData>,
): Serializable
