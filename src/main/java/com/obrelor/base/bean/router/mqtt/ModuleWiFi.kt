/*
 * Constants for Wi-Fi radio bands, wireless modes and security types, held as integer codes and
 * protocol strings.
 */
package com.obrelor.base.bean.router.mqtt

const val WIFI_RADIO_24G = 0

const val WIFI_RADIO_5G = 1

const val WIFI_RADIO_6G = 2

/**
 * Value 3 stands for the 2.4G and 5G radios together.
 */
const val WIFI_RADIO_24G_5G = 3

// 无线模式
const val WIFI_MODE_A = "a"
const val WIFI_MODE_AC = "ac"
const val WIFI_MODE_AN = "an"
/**
 * Combined modes join single standards with "+".
 */
const val WIFI_MODE_AN_AC = "an+ac"
const val WIFI_MODE_AN_AC_AX = "an+ac+ax"
const val WIFI_MODE_AN_AC_AX_BE = "an+ac+ax+be"
const val WIFI_MODE_AX = "ax"
const val WIFI_MODE_B = "b"
const val WIFI_MODE_BG = "bg"
const val WIFI_MODE_BGN = "bgn"
const val WIFI_MODE_BGN_AC = "bgn+ac"
const val WIFI_MODE_BGN_AC_AX = "bgn+ac+ax"
const val WIFI_MODE_BGN_AX = "bgn+ax"
const val WIFI_MODE_BGN_AX_BE = "bgn+ax+be"
const val WIFI_MODE_G = "g"

// 无线加密方式
const val SEC_WPA = "WPA-PSK"
const val SEC_WPA2 = "WPA2-PSK"
const val SEC_WPA3 = "WPA3-SAE"
/**
 * Mixed security joins two types with "/".
 */
const val SEC_WPA_MIX = "WPA3-SAE/WPA2-PSK"

// 传统无线加密方式
const val SEC_NONE = "NONE"
const val SEC_WPA_WPA2 = "WPA/WPA2-PSK"
const val SEC_OWE = "OWE"
