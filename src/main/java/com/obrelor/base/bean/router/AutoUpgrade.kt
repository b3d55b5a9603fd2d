/*
 * Holds an auto-upgrade switch as an Int with start and end time strings.
 */
package com.obrelor.base.bean.router

data class AutoUpgrade(
    var autoUpgradeEnabled:Int,
    var autoUpgradeStartTime:String,
    var autoUpgradeEndTime:String,
)
