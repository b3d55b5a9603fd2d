/*
 * Pairs a terminal MAC with a nickname; both are required.
 */
package com.obrelor.base.bean.router.mqtt

data class TerminalNick(
    var mac: String,
    var nickname: String
)
