package com.obrelor.base.http

/**
 * Answer of app_domain_pubkey/check: need_update tells whether pubkey_new replaces the stored key.
 */
data class HttpsCertResBean(
    val need_update: Boolean = false,
    val pubkey_new: String = ""
)
