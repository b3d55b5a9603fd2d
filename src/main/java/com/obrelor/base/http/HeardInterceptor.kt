/*
 * Points each outgoing request at either the cloud address or the business server, and adds
 * device, signature, timestamp and token headers. intercept reads the urlType header through
 * getRequestType to pick the target. It then calls addHeader with the same choice. Last, it
 * replaces only the URL's scheme, host and port, so the caller's path and query stay as they are.
 */
package com.obrelor.base.http

import com.blankj.utilcode.util.StringUtils
import com.obrelor.base.constants.router.CLOUD_URL
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.SPUtil
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * A non-null fixedBusinessUrl is used for every business request in place of the stored server
 * URL.
 */
class HeardInterceptor @JvmOverloads constructor(private val fixedBusinessUrl: String? = null) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val urlType: String = getRequestType(chain.request())
        val baseUrl = if ("domain" == urlType) {
            CLOUD_URL.toHttpUrlOrNull()
        } else {
            (fixedBusinessUrl ?: BusinessUtil.getServerUrl()).also {
                if (StringUtils.isTrimEmpty(it)) {
                    // The call is cancelled before throwing, so a blank server address reaches the
                    // caller as an IOException.
                    chain.call().cancel()
                    throw IOException("BusinessUrl is null, Request cancel")
                }
            }.toHttpUrlOrNull()
        }
        val request = addHeader(chain.request(), "domain" == urlType)
        val httpUrl = request.url
        val newRequestBuilder = request.newBuilder()
        val newBuilder = httpUrl.newBuilder()
        val newRequest = newRequestBuilder.url(newBuilder
            .scheme((baseUrl ?: throw IOException("BusinessUrl is invalid, Request cancel")).scheme)
            .host(baseUrl.host)
            .port(baseUrl.port)
            .build()
        ).build()
        return chain.proceed(newRequest)
    }

    /**
     * Only an exact "domain" as the first urlType value selects the cloud target; a missing header
     * or any other value yields "business".
     */
    private fun getRequestType(request: Request): String {
        val builder = request.newBuilder()
        val headers = request.headers("urlType")
        if (headers != null && headers.isNotEmpty()) {
            builder.removeHeader("urlType")
            if ("domain" == headers[0]) {
                return "domain"
            }
        }
        return "business"
    }

    private fun addHeader(request: Request, isCloud: Boolean): Request {
        val device = SPUtil.get().getDeviceId()
        val builder = request.newBuilder()
        // Seconds since the epoch; one value feeds both the signature and the Timestamp header, so
        // they agree.
        val timestamp = System.currentTimeMillis() / 1000
        val md5key = if (isCloud) "" else ""
        // The signature is the MD5 of device id, timestamp and key, joined in that order.
        val signKey = EncryptUtil.md5Encrypt(device + timestamp + md5key)
        builder
                .header("Content-Type", "application/json")
                .header("Terminal", device)
                .header(SIG_KEY, signKey)
                .header("Platform", "android")
                .header("Version", "4.7.8")
                .header("Timestamp", timestamp.toString())
        val token = SPUtil.get().getAccessToken()
        // The Authorization header is sent only when a non-blank token is stored.
        if (token.isNotBlank()) {
            builder.header("Authorization", "Bearer $token")
        }
        return builder.build()
    }
}
