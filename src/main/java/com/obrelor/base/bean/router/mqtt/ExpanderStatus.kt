/*
 * Carries the expander's internet and connection flags as Ints, plus optional 2G and 5G SSIDs.
 */
package com.obrelor.base.bean.router.mqtt

data class ExpanderStatus(var isInternet: Int,
                          var isConnected: Int,
                          var extend_ssid_2g: String? = null,
                          var extend_ssid_5g: String? = null)
