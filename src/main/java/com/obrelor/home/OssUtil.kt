/*
 * Builds OSS-style signed PUT requests by hand. For each byte array it forms an object key, signs
 * a canonical string with HMAC-SHA1 using the temporary secret, and sends the request with OkHttp
 * on an IO coroutine. Files are uploaded one after another, and the first error aborts the rest
 * and calls onFailure; otherwise onSuccess receives every address. Both callbacks run on an IO
 * thread, not the main thread.
 */
package com.obrelor.home

import android.content.Context
import android.util.Base64
import com.obrelor.base.constants.router.CODE_TIMEOUT
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** System property with the object storage's bucket address (no address is known in the app). */
const val OSS_URL_PROPERTY = "obrelor.oss.url"

/**
 * Uploads files to the object storage with the temporary credentials from the cloud
 * (oss-bridge/sts-token): one signed HTTP PUT per file to <bucket address>/<base path><file name>,
 * which is then the file's address.
 */
class OssUtil(
    context: Context,
    private val accessKeyId: String,
    private val accessKeySecret: String,
    private val securityToken: String
) {
    interface UploadListener {
        /** the addresses of the files, in the order given */
        fun onSuccess(urls: List<String>)
        fun onFailure(errorCode: Int)
    }

    private val appContext = context.applicationContext
    /**
     * Prefixed to every key exactly as given, and empty by default. "logs/" and "a.txt" give
     * "logs/a.txt"; without the slash they would join as "logsa.txt".
     */
    private var basePath = ""

    fun setUploadBasePath(path: String) {
        basePath = path
    }

    fun uploadByteArray(byteArrays: List<ByteArray>, fileNames: List<String>, callback: UploadListener) {
        // Each call starts its own coroutine in a fresh scope, so several uploads can run at the
        // same time.
        CoroutineScope(Dispatchers.IO).launch {
            // Read on every upload; a trailing slash is dropped, so joining with "/" gives exactly
            // one. An unset property gives an empty bucket, and building the request URL then
            // throws, which is reported through onFailure.
            val bucket = System.getProperty(OSS_URL_PROPERTY).orEmpty().trimEnd('/')
            val urls = ArrayList<String>()
            try {
                byteArrays.forEachIndexed { i, bytes ->
                    val key = basePath + fileNames[i].substringAfterLast('/')
                    // RFC 1123 date in GMT with US day and month names; the same string is used in
                    // the signature and in the Date header.
                    val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date())
                    val type = "application/octet-stream"
                    // The canonical resource is "/", the host label before the first dot, "/",
                    // then the key; for a host starting "files." this is "/files/" followed by the
                    // key.
                    val resource = "/" + bucket.substringAfter("://").substringBefore('.') + "/" + key
                    // The signed fields, each on its own line, are: the verb, an empty
                    // Content-MD5, the content type, the date, the security-token header, and the
                    // resource.
                    val toSign = "PUT\n\n$type\n$date\nx-oss-security-token:$securityToken\n$resource"
                    val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(accessKeySecret.toByteArray(), "HmacSHA1")) }
                    // NO_WRAP keeps the Base64 signature on one line, as a header value requires.
                    val signature = Base64.encodeToString(mac.doFinal(toSign.toByteArray()), Base64.NO_WRAP)
                    val request = Request.Builder().url("$bucket/$key")
                        .header("Date", date)
                        .header("x-oss-security-token", securityToken)
                        .header("Authorization", "OSS $accessKeyId:$signature")
                        .put(bytes.toRequestBody(null))
                        .build()
                    // A non-2xx status is turned into an exception carrying the code, and use
                    // closes the response either way.
                    client.newCall(request).execute().use { if (!it.isSuccessful) throw IllegalStateException("${it.code}") }
                    urls.add("$bucket/$key")
                }
            } catch (e: Exception) {
                // Every error, whether from the network, an HTTP status or signing, is reported as
                // CODE_TIMEOUT, and the addresses of files already uploaded are not passed on.
                callback.onFailure(CODE_TIMEOUT)
                return@launch
            }
            // Reached only when all files succeeded, so the list matches the order of byteArrays.
            callback.onSuccess(urls)
        }
    }

    private companion object {
        /**
         * A single client is shared by all instances, so connections can be reused across uploads.
         */
        val client = OkHttpClient()
    }
}
