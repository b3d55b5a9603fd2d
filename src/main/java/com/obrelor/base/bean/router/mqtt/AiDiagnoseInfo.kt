/*
 * Wraps one AiCheckInfo, created fresh by default when none is passed.
 */
package com.obrelor.base.bean.router.mqtt

data class AiDiagnoseInfo(
    var aicheck: AiCheckInfo = AiCheckInfo(),
)
