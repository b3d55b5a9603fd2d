/*
 * Pairs a product string with a count, defaulting to empty and zero.
 */
package com.obrelor.base.bean.router

data class DeviceProductCount(
    var product: String = "",
    var count: Int = 0
)
