package com.obrelor.base.bean.router

/**
 * One device shared with this account.
 */
data class AcceptList(
    val sn: String = "",
    val alias: String = "",
    val account: String = ""
)
