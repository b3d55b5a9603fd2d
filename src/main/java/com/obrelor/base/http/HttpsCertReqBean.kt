package com.obrelor.base.http

/**
 * Body of app_domain_pubkey/check: the https domain and the MD5 of the public key stored for it.
 */
data class HttpsCertReqBean(
    val domain: String,
    val pubkey_md5: String
)
