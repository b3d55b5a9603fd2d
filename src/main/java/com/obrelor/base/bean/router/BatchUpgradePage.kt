/*
 * Three values whose ordinals follow declaration order: DEVICES 0, PROGRESS 1, RESULT 2.
 */
package com.obrelor.base.bean.router

enum class BatchUpgradePage {
    DEVICES,
    PROGRESS,
    RESULT
}
