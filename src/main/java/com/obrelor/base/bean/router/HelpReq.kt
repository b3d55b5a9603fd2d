/*
 * Paging and category fields default to zero or empty; scan_sort may be null.
 */
package com.obrelor.base.bean.router

data class HelpReq(
    val category_id: Long = 0,
    val lang: String = "",
    val page_num: Int = 0,
    val page_size: Int = 0,
    val scan_sort: String? = null
)
