/*
 * Wraps a mutable list of terminal records, empty by default.
 */
package com.obrelor.base.bean.router.mqtt

data class TerminalList(var hosts_list:MutableList<TerminalInfo> = arrayListOf())
