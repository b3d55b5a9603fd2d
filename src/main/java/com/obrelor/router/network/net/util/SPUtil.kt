/*
 * Stores and reads app settings in the default MMKV store through a singleton that get() creates
 * lazily. Typed wrappers return fixed defaults for missing keys. A few helpers read login, account
 * and device entries under fixed key names.
 */
package com.obrelor.router.network.net.util

import android.util.Log
import com.tencent.mmkv.MMKV

class SPUtil private constructor() {

    companion object {
        const val PLATFORM_TEST = "test"
        const val PLATFORM_RELEASE = "release"

        private var instance: SPUtil? = null
        /**
         * Opened when the companion object is first loaded, so MMKV must already be initialized by
         * then.
         */
        private val mv: MMKV = MMKV.defaultMMKV()
        private fun getInstance(): SPUtil? {
            if (instance == null) {
                instance = SPUtil()
            }
            return instance
        }

        /**
         * Synchronized, so concurrent first calls still create only one instance through the
         * unsynchronized getInstance.
         */
        @Synchronized
        fun get(): SPUtil {
            return getInstance()!!
        }
    }

    /**
     * Only String, Int, Boolean and Long values are written; a value of any other type is dropped
     * without error.
     */
    fun encode(key: String, any: Any) {
        if (any is String){
            mv.encode(key, any)
        }else if (any is Int){
            mv.encode(key, any)
        }else if (any is Boolean){
            mv.encode(key, any)
        }else if (any is Long){
            mv.encode(key, any)
        }
    }


    fun getStrValue(key: String): String {
        return mv.decodeString(key, "")!!
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    fun getIntValue(key: String): Int {
        return mv.decodeInt(key, 0)
    }

    fun getBoolValue(key: String): Boolean {
        return mv.decodeBool(key)
    }

    fun removeKey(key: String) {
        mv.removeValueForKey(key)
    }

    fun clearAll(){
        mv.clearAll()
    }

    fun setReleaseFlag(flag: Boolean) {
        encode("release_flag",flag)
    }

    fun isReleaseFlag():Boolean{
        Log.d("tenda","is release : true")
        return true
    }

    fun isLogin(): Boolean {
        return mv.decodeBool("login_status")
    }


    fun getAccountId(): String {
        return mv.decodeString("account_id", "")!!
    }


    fun getDeviceId(): String {
        return mv.decodeString("device_id", "")!!
    }



}
