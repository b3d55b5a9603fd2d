package com.obrelor.base.bean.router

import java.io.Serializable

/** The account a device is bound to (getBindAccount): its uid and account name, blank when none. */
class BindAccountResp(
    var uuid: String? = null,
    var account: String? = null
) : Serializable
