package com.obrelor.base.bean.router

import java.io.Serializable

/** Temporary (STS) credentials for uploading to the object storage. */
data class OSSToken(
    var access_key_id: String = "",
    var access_key_secret: String = "",
    var security_token: String = ""
) : Serializable
