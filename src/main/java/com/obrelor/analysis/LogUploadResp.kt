/*
 * Log upload response: message, code, and optional name and url.
 */
package com.obrelor.analysis

data class LogUploadResp(var msg:String,var resp_code:Int,var data:UploadRes?) {
    data class UploadRes(var name:String?,var url:String?)
}
