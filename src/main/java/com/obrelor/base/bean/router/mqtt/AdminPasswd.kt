package com.obrelor.base.bean.router.mqtt

/**
 * New admin password and the old one ("" when none is asked for).
 */
data class AdminPasswd(
    var new_password: String,
    var old_password: String
)
