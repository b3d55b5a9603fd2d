package com.obrelor.base.bean.router.mqtt

/**
 * Router admin login: the encoded admin password.
 */
data class AdminLogin(
    var password: String
)
