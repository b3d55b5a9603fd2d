/*
 * Holds a mode integer, an option string, nullable maximum counts and nullable TerminalBlack
 * lists.
 */
package com.obrelor.base.bean.router.mqtt

data class BlackWhiteMode(
    var blackWhiteMode: Int,
    var option: String,
    var blackModeMaxCount: Int?,
    var whiteModeMaxCount: Int?,
    var blackList: List<TerminalBlack>?,
    var whiteList: List<TerminalBlack>?
)
