/*
 * Pairs a count with an AcceptList list that starts as null.
 */
package com.obrelor.base.bean.router

data class MyAccept(
    val main_count: Int = 0,
    var main_list: MutableList<AcceptList>? = null
)
