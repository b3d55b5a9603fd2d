/*
 * Data holder for a switch flag, content text and two pairs of nullable start and end time
 * strings.
 */
package com.obrelor.base.bean.router

data class StopUpdateResp(
    var switch: Int = 0,
    var content: String = "", 
    var start_time: String? = null,
    var end_time: String? = null,
    var startTime: String? = null,
    var endTime: String? = null
)
