/*
 * Pairs the 2.4G and 5G extension results with their SSIDs.
 */
package com.obrelor.base.bean.router.mqtt

data class ExtendResult(var result_24G: String, var result_5G: String, var ssid_24G: String, var ssid_5G: String) {
    /**
     * These are string codes "0" to "4", not Ints; being const, they are inlined at compile time.
     */
    companion object {
        const val EXT_STATE_OK = "0"
        const val EXT_STATE_PWD = "1"
        const val EXT_STATE_TIMEOUT = "2"
        const val EXT_STATE_EXTENDING = "3"
        const val EXT_STATE_NONE = "4"
    }
}
