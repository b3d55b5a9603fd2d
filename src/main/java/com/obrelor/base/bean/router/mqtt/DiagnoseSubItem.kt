package com.obrelor.base.bean.router.mqtt

/**
 * One line under a diagnosis item; subResult is "normal", "warn" or "error".
 */
data class DiagnoseSubItem(
    var subTitle: String,
    var subResult: String
)
