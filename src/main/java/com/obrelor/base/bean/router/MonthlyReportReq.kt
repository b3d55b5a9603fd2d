/*
 * Request parameters for a monthly report; every field has a default value.
 */
package com.obrelor.base.bean.router

data class MonthlyReportReq(
    val group_type:Int = 0,
    val month:String ="--",
    val sn:String = "",
    val type:Int =0,
)
