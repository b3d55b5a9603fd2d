package com.obrelor.base.http

import javax.net.ssl.HostnameVerifier
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * TLS helpers for the cloud clients.
 */
object SSLSocketManager {

    /**
     * Checks that the server certificate was issued for the host name (or IP address) requested.
     */
    @JvmStatic
    fun getHostnameVerifier(): HostnameVerifier {
        return HostnameVerifier { hostname, session -> OkHostnameVerifier.verify(hostname, session) }
    }
}
