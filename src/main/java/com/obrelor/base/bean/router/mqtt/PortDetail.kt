/*
 * Groups four required Int fields into a data class with generated equals and copy.
 */
package com.obrelor.base.bean.router.mqtt

data class PortDetail(
    var index: Int, var status: Int, var type: Int, var port_spec: Int
)
