/*
 * Groups four integer fields, none with a default, so each must be passed when constructing.
 */
package com.obrelor.base.bean.router.mqtt

data class PageWiFi (
    var counts:Int,
    var status:Int,
    var wifi_sched_enable:Int,
    var time:Int
)
