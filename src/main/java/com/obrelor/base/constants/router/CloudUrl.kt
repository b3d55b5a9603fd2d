package com.obrelor.base.constants.router

/** System property that points the app at another dispatch (domain) server. */
const val CLOUD_URL_PROPERTY = "obrelor.cloud.url"

/**
 * Dispatch (domain) server of the cloud: the setting [CLOUD_URL_PROPERTY] when set, else the
 * release address.
 */
val CLOUD_URL: String
    get() = System.getProperty(CLOUD_URL_PROPERTY) ?: "https://app-cloud.vendor.example:4433"
