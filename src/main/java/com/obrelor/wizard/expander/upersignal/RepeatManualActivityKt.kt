/*
 * Band codes for the repeat setup: 0 means 2.4G and 1 means 5G.
 */
package com.obrelor.wizard.expander.upersignal

const val BAND_24G = 0
const val BAND_5G = 1
