/*
 * Serializable pair of uuid and account, both null by default.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class AccountInvite(
    var uuid: String? = null,
    var account: String? = null
) : Serializable
