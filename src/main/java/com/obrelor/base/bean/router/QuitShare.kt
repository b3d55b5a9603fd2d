package com.obrelor.base.bean.router

import java.io.Serializable

/** This account (uuid) leaves the share of the owner whose account is main_account. */
data class QuitShare(
    var uuid: String? = null,
    var main_account: String? = null
) : Serializable
