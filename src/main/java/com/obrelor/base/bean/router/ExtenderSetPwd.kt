/*
 * Carries is_none plus two optional integers that stay null unless supplied.
 */
package com.obrelor.base.bean.router

data class ExtenderSetPwd(
    var is_none: Int,
    var left_count: Int? = null,
    var left_times: Int? = null
)
