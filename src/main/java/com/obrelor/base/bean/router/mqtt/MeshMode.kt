package com.obrelor.base.bean.router.mqtt

/**
 * Mesh onboarding state; triggered is 1 while the router is being onboarded.
 */
data class MeshMode(
    var triggered: Int = 0
)
