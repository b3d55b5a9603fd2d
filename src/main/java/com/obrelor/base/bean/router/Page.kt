package com.obrelor.base.bean.router

/**
 * Paging of a list answer.
 */
data class Page(
    val page_count: Int = 0,
    val page_number: Int = 0,
    val page_size: Int = 0,
    val total: Int = 0
)
