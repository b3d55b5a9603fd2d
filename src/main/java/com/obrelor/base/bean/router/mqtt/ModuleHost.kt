package com.obrelor.base.bean.router.mqtt

/**
 * 有线
 */
const val WIRED=0
/**
 * 2.4G
 */
const val WIRELESS_24G=1

/**
 * 5G
 */
const val WIRELESS_5G=2


/**
 * 访客 2.4G
 */
const val GUEST_24G=3

/**
 * Guest 5G
 */
const val GUEST_5G=4


/**
 * Multi-link across 2.4G and 5G. Numbering jumps from 4 to 7.
 */
const val WIRELESS_MLO_2G5G = 7
