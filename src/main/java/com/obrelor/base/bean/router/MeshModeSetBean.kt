/*
 * Carries a single integer tip flag used when setting mesh mode.
 */
package com.obrelor.base.bean.router

data class MeshModeSetBean(
    var isNeedTip: Int
)
