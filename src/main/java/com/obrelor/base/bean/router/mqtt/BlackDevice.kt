/*
 * Wraps a required black_list of TerminalBlack entries.
 */
package com.obrelor.base.bean.router.mqtt

data class BlackDevice(
    var black_list: List<TerminalBlack>
)
