package com.obrelor.base.bean.router

/**
 * One help question of a category.
 */
data class HelpList(
    val id: Long = 0L,
    val title: String = ""
)
