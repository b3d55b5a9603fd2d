/*
 * Carries mesh mode web-enabled flag, sync status code and integer tip flag.
 */
package com.obrelor.base.bean.router

data class MeshModeStatusBean(
    var webEn: Boolean,
    var syncStatus: Int,
    var isNeedTip: Int
)
