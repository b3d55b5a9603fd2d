/*
 * Wraps a single integer counts field in a data class, giving value equality and copy.
 */
package com.obrelor.base.bean.router.mqtt

data class PageChildOnline (
    var counts:Int
)
