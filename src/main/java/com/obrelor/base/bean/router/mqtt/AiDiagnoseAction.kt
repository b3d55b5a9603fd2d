/*
 * Pairs an operation name, "check" by default, with a required operation action.
 */
package com.obrelor.base.bean.router.mqtt

data class AiDiagnoseAction(
    var operation_name: String = "check",
    var operation_action: String
)
