/*
 * Describes an operation request: uuid, name, action, and optional optimize items, which default
 * to null.
 */
package com.obrelor.base.bean.router.mqtt

data class DiagnoseStart(var uuid: String,
                         var operation_name: String,
                         var operation_action: String,
                         var optimize_items: List<String>? = null)
