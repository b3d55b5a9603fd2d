package com.obrelor.base.bean.router.mqtt

/**
 * Reply of /syschk/get: the state of the running check.
 */
data class DiagnoseInfo(
    var syschkInfo: SysCheckInfo
)
