/*
 * Serializable pair of phone and email, both null unless set.
 */
package com.obrelor.base.bean.router

import java.io.Serializable

data class AccountCheck(
    var phone: String? = null,
    var email: String? = null
) : Serializable
