/*
 * Wraps one SharedPreferences file behind a process-wide singleton that stores and reads string,
 * int and boolean values. getInstance must be called first. Its first call picks the file from
 * isUmeng and creates the instance, and both stay in the companion object for the rest of the
 * process. Every write goes through apply(), so values are saved to disk asynchronously after the
 * call returns.
 */
package com.obrelor.analysis

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesUtil private constructor(context: Context){
    companion object {
        private var prefs: SharedPreferences? = null
        private var sInstance: SharedPreferencesUtil? = null
        private var writeCount = 0L
        private const val MODE = Context.MODE_PRIVATE
        private const val PREF_NAME_TENDA = "tendaAnalysis"
        private const val PREF_NAME_UMENG = "umengAnalysis"
        /**
         * Synchronized, so concurrent first calls create only one instance. Later calls return
         * that instance and keep the first file, ignoring their context and isUmeng; for example,
         * calling with true after an earlier call with false still uses "tendaAnalysis".
         */
        @Synchronized
        fun getInstance(context: Context,isUmeng:Boolean): SharedPreferencesUtil {
            // 使用单例模式，获得一个实例
            //使用友盟渠道为true
            if (sInstance == null) {
                prefs = context.getSharedPreferences(if(isUmeng){ PREF_NAME_UMENG}else{PREF_NAME_TENDA}, MODE)
                sInstance = SharedPreferencesUtil(context)
            }
            return sInstance!!
        }
    }

    fun getAllData():MutableMap<String,*>? {
        return prefs?.all
    }
    fun getString(key: String, defaultValue: String = ""): String? {
        return prefs?.getString(key, defaultValue)
    }

    fun putString(key: String?, value: String?) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    /**
     * The key is the current time in milliseconds and a count of this process's writes, so two
     * writes in the same millisecond keep both values.
     */
    fun putString(value: String?) {
        prefs?.edit()?.putString("${System.currentTimeMillis()}_${++writeCount}", value)?.apply()
    }

    fun deleteString(key: String){
        prefs?.edit()?.remove(key)?.apply()
    }

    fun clearData(){
        prefs?.edit()?.clear()?.apply()
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return prefs?.getInt(key, defaultValue) ?: defaultValue
    }

    fun putInt(key: String, value: Int) {
        prefs?.edit()?.putInt(key, value)?.apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return prefs?.getBoolean(key, defaultValue) ?: defaultValue
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }
}
