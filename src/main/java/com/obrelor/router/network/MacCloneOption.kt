package com.obrelor.router.network

/**
 * Represents a MAC address cloning option.
 *
 * @property type The clone type identifier (`"default"`, `"clone"`, or `"manual"`).
 * @property labelRes The string resource ID for the option label.
 */
data class MacCloneOption(
    val type: String,
    val labelRes: Int
)
