/*
 * Request body for an analytics upload: the identifying fields plus a list of events.
 */
package com.obrelor.analysis

data class UploadAnalysis(
    var id: String,
    var app_source: String,
    var version: String,
    var data: List<AnalysisData>,
)
