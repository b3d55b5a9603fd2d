package com.obrelor.router.bean

/**
 * The accounts a device is shared with.
 */
data class SharedAccountBean(
    var accounts: List<String>? = null
)
