/*
 * Serializable pairing of a country name with its time zone string.
 */
package com.obrelor.router.network.net.data

import java.io.Serializable

data class SystemTimezone(var country: String, var timeZone: String) : Serializable {

}
