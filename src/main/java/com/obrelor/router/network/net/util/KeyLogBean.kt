/*
 * Serializable log record whose source and OS default to fixed strings and whose log_time defaults
 * to the moment it is built.
 */
package com.obrelor.router.network.net.util

import java.io.Serializable

data class KeyLogBean(
    val source: String = "tenda-wifi", val uuid: String = "",
    val terminal_os: String = "android", val log_time: Long = System.currentTimeMillis(),
    val log_string: String = ""
) : Serializable
