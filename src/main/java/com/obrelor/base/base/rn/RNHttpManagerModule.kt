/*
 * Exposes native HTTP settings and the device ID to React Native JavaScript through promises.
 * getHttpHeaders combines the server domain, a uid and a header map from getRequestHeaders, and
 * resolves with all three. Any exception while building them rejects with HTTP_CONFIG_ERROR. The
 * header map is rebuilt on every call, so the timestamp, signature and Authorization header always
 * come from the current clock and stored values.
 */
package com.obrelor.base.base.rn

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils

/**
 * RN HTTP配置管理模块
 * 提供统一的HTTP配置获取和管理
 */
class RNHttpManagerModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val TAG = "RNHttpManagerModule"
    }

    override fun getName(): String {
        return "RNHttpManagerModule"
    }

    /**
     * 获取HTTP配置信息
     */
    @ReactMethod
    fun getHttpHeaders(promise: Promise) {
        try {
            val result: WritableMap = Arguments.createMap()

            // 获取服务器基础URL
            val baseUrl = BusinessUtil.getServerUrl()
            result.putString("domain", baseUrl)

            result.putString("uuid", Utils.getUid())

            // The headers are built inside the try block, so a failure in storage or hashing
            // rejects the whole promise and no partial config is returned.
            result.putMap("headers", getRequestHeaders())

            Log.d(TAG, "获取HTTP配置: domain=$baseUrl")
            promise.resolve(result)
        } catch (e: Exception) {
            Log.e(TAG, "获取HTTP配置失败", e)
            promise.reject("HTTP_CONFIG_ERROR", "获取HTTP配置失败: ${e.message}", e)
        }
    }

    private fun getRequestHeaders(): WritableMap {
        val headers = Arguments.createMap()
        val deviceId = SPUtil.get().getDeviceId()
        // The timestamp is in whole seconds, so for example 12345678 ms becomes 12345. The
        // Timestamp header and the signature input use this same value.
        val timestamp = System.currentTimeMillis() / 1000
        val key = "SIGN_SALT_PLACEHOLDER"
        // Sig is the MD5 of deviceId, the seconds timestamp and key joined with no separator, in
        // that order. Changing the order, the unit or the key changes every signature.
        val sig = EncryptUtil.md5Encrypt("$deviceId$timestamp$key")

        headers.putString("Content-Type", "application/json")
        headers.putString("Terminal", deviceId)
        headers.putString("Sig", sig)
        headers.putString("Timestamp", timestamp.toString())
        headers.putString("Platform", "android")
        headers.putString("Version", "4.7.8")

        // 如果有token，添加到请求头
        val token = SPUtil.get().getAccessToken()
        // An empty or whitespace-only token leaves out Authorization entirely rather than sending
        // a bare "Bearer ".
        if (token.isNotBlank()) {
            headers.putString("Authorization", "Bearer $token")
        }

        return headers
    }

    /**
     * 获取设备ID
     */
    @ReactMethod
    fun getDeviceId(promise: Promise) {
        try {
            val deviceId = SPUtil.get().getDeviceId()
            Log.d(TAG, "获取设备ID: $deviceId")
            promise.resolve(deviceId)
        } catch (e: Exception) {
            Log.e(TAG, "获取设备ID失败", e)
            promise.reject("DEVICE_ID_ERROR", "获取设备ID失败: ${e.message}", e)
        }
    }
}
