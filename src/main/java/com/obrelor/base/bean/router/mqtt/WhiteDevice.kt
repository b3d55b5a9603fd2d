/*
 * Wraps a list of TerminalBlack entries under the white_list field.
 */
package com.obrelor.base.bean.router.mqtt

data class WhiteDevice(
    var white_list: List<TerminalBlack>
)
