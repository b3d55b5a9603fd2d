/*
 * Uploads one file as a multipart form POST on a shared OkHttp client and reports the outcome
 * through UploadCallback. uploadFile builds a form that holds the file under the part name "file"
 * plus any extra text fields, adds the headers and enqueues the call; the response body is parsed
 * with Gson into BaseResponse of the caller's reified type. Building the request, network I/O, a
 * non-2xx status and a parse error all report the same code, 5002, and both callbacks run on
 * OkHttp's background thread, not the main thread.
 */
package com.obrelor.base.utils

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.obrelor.base.base.BaseResponse
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

object FileUploader {
    @PublishedApi internal val client = OkHttpClient()

    interface UploadCallback<T> {
        fun onFailure(errorCode: Int)
        fun onSuccess(code: Int, response: BaseResponse<T>)
    }

    /**
     * Inline and reified so that T survives to runtime for the TypeToken; the call returns at once
     * and the result arrives later through callback.
     */
    inline fun <reified T> uploadFile(
        url: String,
        file: File,
        formParams: Map<String, String> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        callback: UploadCallback<T>
    ) {
        try {
            val multipartBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "file", file.name,
                    file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                )
            formParams.forEach {
                multipartBuilder.addFormDataPart(it.key, it.value)
            }
            val requestBody = multipartBuilder.build()
            val requestBuilder = Request.Builder()
                .url(url)

            requestBuilder.addHeader("Content-Type", "multipart/form-data")
            headers.forEach {
                requestBuilder.addHeader(it.key, it.value)
            }

            client.newCall(requestBuilder.post(requestBody).build())
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        callback.onFailure(5002)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The result is kept outside the try so that onSuccess runs after the
                        // response is closed, and an exception thrown by the caller's onSuccess is
                        // not turned into onFailure.
                        var parsed: BaseResponse<T>? = null
                        var parsedCode = 0
                        try {
                            val responseBody = response.body?.string() ?: ""
                            Log.i(TAG, "onResponse: $responseBody")
                            if (response.isSuccessful) {
                                // T is reified, so this token carries the caller's concrete
                                // class for the data field.
                                val apiResponse = GsonUtils.fromJson<BaseResponse<T>>(
                                    responseBody,
                                    object : TypeToken<BaseResponse<T>>() {}.type
                                )
                                parsedCode = apiResponse.code
                                parsed = apiResponse
                            } else {
                               callback.onFailure(5002)
                            }
                        } catch (e: Exception) {
                            callback.onFailure(5002)
                        } finally {
                            response.close()
                        }
                        // runCatching swallows anything onSuccess throws; the code passed is the
                        // server's code field, not the HTTP status.
                        parsed?.let { runCatching { callback.onSuccess(parsedCode, it) } }
                    }
                })
        } catch (e: Exception) {
            callback.onFailure(5002)
        }
    }

    const val TAG = "FileUploader"
}
