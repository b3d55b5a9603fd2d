/*
 * Passes each debug, info, warning and error message to the same-named KeyLogger method, with
 * Utils.getPhoneId() as the first argument.
 */
package com.obrelor.router.network.net.util

object KeyLoggerWrapper {
    @JvmStatic
    fun d(logString: String) {
        KeyLogger.d(Utils.getPhoneId(), logString)
    }

    @JvmStatic
    fun i(logString: String) {
        KeyLogger.i(Utils.getPhoneId(), logString)
    }

    @JvmStatic
    fun w(logString: String) {
        KeyLogger.w(Utils.getPhoneId(), logString)
    }
    @JvmStatic
    fun e(logString: String) {
        KeyLogger.e(Utils.getPhoneId(), logString)
    }

}
