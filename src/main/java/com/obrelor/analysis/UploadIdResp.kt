/*
 * Holds an API reply carrying a message, a code and an optional uploaded id.
 */
package com.obrelor.analysis

data class UploadIdResp(
    var msg: String,
    var code: Int,
    var data: UploadId?
) {
    data class UploadId(
        var id: String?
    )
}
