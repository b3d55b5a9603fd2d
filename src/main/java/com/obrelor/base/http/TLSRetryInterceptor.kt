package com.obrelor.base.http

import java.io.IOException
import javax.net.ssl.SSLException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request once more when its TLS connection fails (a handshake broken off by the network),
 * so a single failed handshake does not fail the call.
 */
class TLSRetryInterceptor(private val maxRetry: Int = 1) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var tries = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: SSLException) {
                if (tries++ >= maxRetry || chain.call().isCanceled()) {
                    throw e
                }
            }
        }
    }
}
