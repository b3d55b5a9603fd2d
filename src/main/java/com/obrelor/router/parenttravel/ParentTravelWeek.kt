package com.obrelor.router.parenttravel

/**
 * Every helper here yields exactly seven day flags, so callers can index 0..6 safely.
 */
object ParentTravelWeek {
    /** 周一到周日：Mon Tue Wed Thu Fri Sat Sun */
    const val WORKDAYS = "1111100"

    /**
     * 把原始 repeat 规范化为 7 位二进制（0/1），不足右补0，超出截断。
     * 例如 "11111000" -> "1111100"
     */
    fun encode(repeat: String): String =
        repeat.filter { it == '0' || it == '1' }.padEnd(7, '0').take(7)

    /**
     * 把 repeat 转为固定 7 项选择数组（按 Mon..Sun 顺序）。
     */
    fun choices(date: String): MutableList<Int> =
        encode(date).map { it.digitToInt() }.toMutableList()
}
