/*
 * Logs failed calls to a fixed set of endpoints and passes every response through unchanged. A
 * request whose path ends with one of TRACKED_PATHS is sent on. Its body is peeked up to 64 KiB
 * and parsed as JSON. A log line is written when the HTTP status is not 2xx or the JSON holds a
 * non-zero code. Exceptions from the chain are logged by class name and rethrown.
 */
package com.obrelor.base.http

import com.obrelor.router.network.net.util.KeyLoggerWrapper
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class HttpRequestErrorInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val encodedPath = request.url.encodedPath.trimStart(*charArrayOf())
        // Untracked paths skip all checks and go straight down the chain.
        TRACKED_PATHS.firstOrNull(encodedPath::endsWith) ?: return chain.proceed(request)

        return try {
            val response = chain.proceed(request)
            // peekBody reads a copy, so the caller can still read the body; a body that is not
            // JSON or is cut off parses to null, and then only the HTTP status counts.
            val json = runCatching { JSONObject(response.peekBody(MAX_RESPONSE_BYTES).string()) }.getOrNull()
            val businessCode = json
                ?.takeIf { it.has("code") }
                ?.optInt("code")

            val shouldLog = !response.isSuccessful || (businessCode != null && businessCode != 0)
            if (shouldLog) {
                // A non-blank message field comes first, then msg; the HTTP reason phrase is used
                // only when no JSON was parsed.
                val message = json?.optString("message")?.ifBlank { json.optString("msg") }
                    ?: response.message
                writeErrorLog(
                    request = response.request,
                    httpCode = response.code,
                    businessCode = businessCode,
                    message = message
                )
            }

            response
        } catch (e: Throwable) {
            // Neither code is known here, so both are logged as empty.
            writeErrorLog(request = request, message = e.javaClass.simpleName)
            throw e
        }
    }

    private fun writeErrorLog(
        request: Request,
        httpCode: Int? = null,
        businessCode: Int? = null,
        message: String? = null
    ) {
        val normalizedMessage = message
            .orEmpty()
            .replace(Regex(""), " ")
            .take(MAX_MESSAGE_LENGTH)
        // Fields are pipe-separated key=value pairs, and null codes print as empty.
        KeyLoggerWrapper.e(
            "HttpRequestError|path=${request.url.encodedPath.trimStart(*charArrayOf())}|host=${request.url.host}|http_code=${httpCode ?: ""}|business_code=${businessCode ?: ""}|message=$normalizedMessage"
        )
    }

    companion object {
        private const val MAX_RESPONSE_BYTES = 64L * 1024L
        private const val MAX_MESSAGE_LENGTH = 200
        private val TRACKED_PATHS = setOf(
            "td-app-disp/app_access/get/v1",
            "app_domain_pubkey/check/v1",
            "internal/index/check/v1",
            "internal/login/password/v1",
            "internal/code/send/v1",
            "internal/code/check/v1",
            "internal/login/forget/v1",
            "internal/register/v1"
        )
    }
}
