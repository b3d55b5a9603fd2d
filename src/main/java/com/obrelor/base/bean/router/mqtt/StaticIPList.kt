/*
 * Wraps a read-only list of StaticIP entries as one object's only property.
 */
package com.obrelor.base.bean.router.mqtt

data class StaticIPList(
 var staticIPList:List<StaticIP>
)
