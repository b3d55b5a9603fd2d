/*
 * Pairs a mac string with an integer status; equality compares both values.
 */
package com.obrelor.base.bean.router.mqtt

data class CareSet(var mac: String, var status: Int)
