/*
 * Wraps a required nick_list of TerminalNick MAC and nickname pairs.
 */
package com.obrelor.base.bean.router.mqtt

data class TerminalNickBody(
    var nick_list: List<TerminalNick>
)
