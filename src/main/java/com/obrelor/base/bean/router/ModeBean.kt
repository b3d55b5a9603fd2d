package com.obrelor.base.bean.router

/**
 * Mesh agent mode to set (0 leaves the agent mode).
 */
data class ModeBean(
    var mode: Int
)
