package com.obrelor.base.bean.router

import java.io.Serializable

/**
 * One device shared with this account.
 */
data class AcceptList(
    val sn: String = "",
    val alias: String = "",
    val account: String = ""
) : Serializable
