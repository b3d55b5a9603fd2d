/*
 * Server reply to an analytics upload: a message and a numeric code.
 */
package com.obrelor.analysis

data class UploadAnalysisResp(
    var msg: String,
    var code: Int,
)
